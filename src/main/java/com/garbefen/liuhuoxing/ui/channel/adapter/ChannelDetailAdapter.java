/*
 * Binds ResNoteDetail items into item_channel_detail cells and builds the no-works view returned
 * by getNoDataView, whose texts, picture and create button are set in code.
 */
package com.garbefen.liuhuoxing.ui.channel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;

/**
 * Grid of note covers (channel detail tabs, a profile's works). uid is the owner of the listed works:
 * when it is the logged-in user, the empty view offers the create button.
 */
public class ChannelDetailAdapter extends BaseRecyclerAdapter<ResNoteDetail> {
    /**
     * Owner of the listed works; UserUtils.isMe compares it with the logged-in user.
     */
    String uid;
    View.OnClickListener onCreateClickListener;

    public ChannelDetailAdapter(Context context, String uid) {
        super(context, null);
        this.uid = uid;
    }

    public void setOnCreateClickListener(View.OnClickListener onCreateClickListener) {
        this.onCreateClickListener = onCreateClickListener;
    }

    @Override
    protected View getNoDataView(ViewGroup parent) {
        // Inflating without a parent drops the layout's root params, hence the MATCH_PARENT params
        // set below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout_persiondetail, null, false);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
        TextView btnCreate = (TextView) view.findViewById(R.id.btn_create);
        // The current onCreateClickListener is read here, so one set later does not reach a view
        // already built.
        btnCreate.setOnClickListener(onCreateClickListener);
        ViewCompatibleUtils.setDrawableTop(mContext, tv1, R.mipmap.homepage_pic_nodata);
        tv1.setText(R.string.channel_no_works);
        tv2.setText(R.string.channel_no_works_tip);
        btnCreate.setText(R.string.channel_go_shoot);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // For anyone but the owner only the picture and the no-works text stay; INVISIBLE keeps
        // the hidden views' space so the layout does not shift.
        if (!UserUtils.isMe(uid)) {
            tv2.setVisibility(View.INVISIBLE);
            btnCreate.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_detail, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResNoteDetail data = mBeans.get(position);
        GlidUtils.setImage(mContext, mViewHolder.iv_cover, data.cover, R.color.ucrop_color_grey);
        // The video badge is GONE for non-video notes, so it takes no room in the cell.
        mViewHolder.tv_video.setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
        // A null praise count shows as "0"; channel_praise formats the count into the label.
        mViewHolder.tv_praise.setText(mContext.getString(R.string.channel_praise, data.praise == null ? "0" : data.praise));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_video)
        TextView tv_video;
        @BindView(R.id.tv_praise)
        TextView tv_praise;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
