/*
 * Lists ResSpokesperson entries for the user whose id is passed in. onCreateView inflates
 * item_rank rows, and onBindData fills them from mBeans. getNoDataView builds an empty-state view.
 * It wires the create button to onCreateClickListener and hides the prompt and the button unless
 * the uid belongs to the current user.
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
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * 拥有的代言
 */

public class PersonalAdAdapter extends BaseRecyclerAdapter<ResSpokesperson> {
    public PersonalAdAdapter(final Context context, String uid) {
        super(context, null);
        this.uid = uid;
    }

    /**
     * Owner of the listed entries. Only getNoDataView reads it, to decide whether the create
     * controls show.
     */
    String uid;
    /**
     * Read once when the empty-state view is built, so set it before that. Setting it afterwards
     * does not change a button that already exists.
     */
    public View.OnClickListener onCreateClickListener;

    public void setOnCreateClickListener(View.OnClickListener onCreateClickListener) {
        this.onCreateClickListener = onCreateClickListener;
    }

    @Override
    protected View getNoDataView(ViewGroup parent) {
        // The view is inflated with no parent, so its root gets no layout params from a container.
        // That is why MATCH_PARENT params are set on it below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout_persiondetail, null, false);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
        TextView btnCreate = (TextView) view.findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(onCreateClickListener);
        ViewCompatibleUtils.setDrawableTop(mContext, tv1, R.mipmap.homepage_pic_nodata);
        tv1.setText(R.string.mydy);
        tv2.setText(R.string.kqdyms);
        btnCreate.setText(R.string.qdy);
        btnCreate.setBackgroundResource(R.drawable.btn_gocreate);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE rather than GONE keeps the space of the hidden text and button, so the layout
        // stays the same when viewing another user.
        if (!UserUtils.isMe(uid)) {
            tv2.setVisibility(View.INVISIBLE);
            btnCreate.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rank, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        final ViewHolder mViewHolder = (ViewHolder) holder;
        final ResSpokesperson data = mBeans.get(position);
        GlidUtils.setImage(mContext, mViewHolder.iv_cover, data.cover, R.color.ucrop_color_grey);
        GlidUtils.setImage(mContext, mViewHolder.iv_face, data.brand_face, R.color.ucrop_color_grey);
        mViewHolder.tv_1.setText(data.brand_name);
        // Plain string concatenation, so an mb_award of 5 gives "观看奖励5MMC".
        mViewHolder.tv_2.setText("观看奖励"+data.mb_award+"MMC");
        mViewHolder.tv_3.setText("收益：¥"+data.rmb);
        mViewHolder.tv_4.setText(data.viewer_num + "人看过");
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        RoundImageView iv_cover;

        @BindView(R.id.iv_face)
        RoundImageView iv_face;

        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.tv_2)
        TextView tv_2;
        @BindView(R.id.tv_3)
        TextView tv_3;
        @BindView(R.id.tv_4)
        TextView tv_4;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
