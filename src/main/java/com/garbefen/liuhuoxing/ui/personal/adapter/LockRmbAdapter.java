/*
 * Fills item_bill rows from ResMyBill entries with the brand, the time, an amount line and a
 * status. The amount line joins the MMC count and its yuan value, and the status is either
 * credited or a countdown in days. MyCreditAssetsDetailAdapter shows its bills through the same
 * binding.
 */
package com.garbefen.liuhuoxing.ui.personal.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseViewHolder;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyBill;

/**
 * 锁定记录: one locked entry per row (brand, time, MMC and its value, pending or credited).
 */
public class LockRmbAdapter extends BaseRecyclerAdapter<ResMyBill> {
    public LockRmbAdapter(Activity context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResMyBill data = mBeans.get(position);
        mViewHolder.tv_1.setText(data.brand_name);
        mViewHolder.tv_2.setText(data.time);
        // With mmc 12 and rmb 3.6 the line reads "12MMC  ¥3.6". Below, any status other than 1,
        // not just 0, shows the countdown text with days turned into a string.
        mViewHolder.tv_3.setText(data.mmc + "MMC  ¥" + data.rmb);
        // status 0 pending (unlocks in days), 1 credited.
        mViewHolder.tv_status.setText(data.status == 1 ? mContext.getString(R.string.yrz)
                : String.format(mContext.getString(R.string.format_dhrz), data.days + ""));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.tv_2)
        TextView tv_2;
        @BindView(R.id.tv_3)
        TextView tv_3;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
