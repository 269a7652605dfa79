/*
 * Lists a profile's channels from item_personal_channel and builds its own empty view for when
 * there are none. The empty view's picture and texts are set in code. The create prompt and button
 * stay visible only when UserUtils.isMe says uid is the logged-in user; otherwise they become
 * invisible. Set the create listener before the empty view is built, because the button takes
 * whatever listener is set at that moment.
 */
package com.garbefen.liuhuoxing.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * 个人首页的频道: one row per channel (cover, title, members and works). uid is the profile's owner: when it
 * is the logged-in user, the empty view offers the create-channel button.
 */
public class PersonalChannelAdapter extends BaseRecyclerAdapter<ResChannelInfo> {
    /**
     * The profile owner's id; it is compared with the logged-in user only when the empty view is
     * built.
     */
    String uid;
    /**
     * Null until setOnCreateClickListener is called; a null value leaves the create button without
     * a handler.
     */
    View.OnClickListener onCreateClickListener;

    public PersonalChannelAdapter(Context context, String uid) {
        super(context, null);
        this.uid = uid;
    }

    public void setOnCreateClickListener(View.OnClickListener onCreateClickListener) {
        this.onCreateClickListener = onCreateClickListener;
    }

    @Override
    protected View getNoDataView(ViewGroup parent) {
        // Inflating with a null parent drops the layout root's params, so the explicit
        // MATCH_PARENT params set below make the view fill the list area.
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout_persiondetail, null, false);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
        TextView btnCreate = (TextView) view.findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(onCreateClickListener);
        ViewCompatibleUtils.setDrawableTop(mContext, tv1, R.mipmap.homepage_pic_nodata);
        tv1.setText(R.string.me_no_channel);
        tv2.setText(R.string.me_create_channel);
        btnCreate.setText(R.string.me_go_create);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE keeps the prompt's and button's space, so the no-channel text sits in the same
        // place for visitors as for the owner.
        if (!UserUtils.isMe(uid)) {
            tv2.setVisibility(View.INVISIBLE);
            btnCreate.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_personal_channel, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResChannelInfo data = mBeans.get(position);
        GlidUtils.setImage(mContext, mViewHolder.iv_cover, data.cover, R.color.ucrop_color_grey);
        mViewHolder.tv_title.setText(data.title);
        // Missing counts show as 0. For example, join_num 12 with note_num null fills the format
        // with 12 and 0.
        mViewHolder.tv_count.setText(mContext.getString(R.string.me_channel_count,
                data.join_num == null ? "0" : data.join_num, data.note_num == null ? "0" : data.note_num));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        RoundImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_count)
        TextView tv_count;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
