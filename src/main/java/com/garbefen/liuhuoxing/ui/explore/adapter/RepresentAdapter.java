/*
 * Binds spokesperson beans into horizontal cards, with every value read straight from the bean.
 * Each card loads the cover and brand images with a grey placeholder and fills three text slots in
 * a fixed order.
 */
package com.garbefen.liuhuoxing.ui.explore.adapter;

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
import com.garbefen.liuhuoxing.widget.RoundImageView;

/**
 * A user's spokesperson works as horizontal cards (cover, brand, income, watch reward).
 */
public class RepresentAdapter extends BaseRecyclerAdapter<ResSpokesperson> {
    /**
     * Starts with no data; beans are supplied later through the base adapter.
     */
    public RepresentAdapter(Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_represent, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResSpokesperson data = mBeans.get(position);
        // The grey colour is shown while an image loads.
        GlidUtils.setImage(mContext, mViewHolder.iv_cover, data.cover, R.color.ucrop_color_grey);
        GlidUtils.setImage(mContext, mViewHolder.iv_face, data.brand_face, R.color.ucrop_color_grey);
        // tv_1 holds the brand name, tv_2 the income and tv_3 the watch reward.
        mViewHolder.tv_1.setText(data.brand_name);
        // The income is prefixed with the yuan sign, so 12.5 shows as "¥12.5".
        mViewHolder.tv_2.setText("¥" + data.rmb);
        // mb_award is passed as the only argument to the format_gkjl_mmc resource string.
        mViewHolder.tv_3.setText(String.format(mContext.getString(R.string.format_gkjl_mmc), data.mb_award));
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

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
