/*
 * Shows a list of ResAd items as rows, each with a cover image loaded through GlidUtils, the total
 * amount after a yuan sign, and a button. Rows are created by onCreateView and filled by
 * onBindData from mBeans by position. The button passes the tapped ad and its position to the
 * listener given to setOnItemClick, which must be set before a row is bound to reach that row.
 */
package com.garbefen.liuhuoxing.ui.main.adapter;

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
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.widget.RoundImageView;

public class AdAdapter extends BaseRecyclerAdapter<ResAd> {
    public AdAdapter(Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ad, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResAd data = mBeans.get(position);

        GlidUtils.setImage(mContext, mViewHolder.mIvAd, data.cover, R.color.ucrop_color_grey);
        // A total_money of "12.5" shows as ¥12.5, and a null value shows as ¥null.
        mViewHolder.mTv2.setText("¥"+data.total_money);
        // A holder reused for another row still carries the listener it was given before. This
        // empty listener replaces it when no item listener is set.
        mViewHolder.mBtnAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (mOnItemClickListener != null) {
            mViewHolder.mBtnAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the ad again at click time, using the position captured when the row
                    // was bound.
                    ResAd ad = mBeans.get(position);
                    mOnItemClickListener.onItemClick(v,ad,position);
                }
            });
        }
    }

    /**
     * 自定义RecyclerView的item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ResAd modle, int postion);
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_ad)
        RoundImageView mIvAd;
        @BindView(R.id.iv_status)
        ImageView mIvStatus;
        @BindView(R.id.tv_2)
        TextView mTv2;
        @BindView(R.id.btn_ad)
        ImageView mBtnAd;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
