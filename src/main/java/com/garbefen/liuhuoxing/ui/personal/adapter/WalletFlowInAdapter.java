/*
 * Shows wallet income by writing the action, time and mb of each ResWalletIn into the three texts
 * of item_assets_detail, the same layout the MB detail list uses.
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
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletIn;

/**
 * 收入记录: one wallet income per row (what it was for, when, amount).
 */
public class WalletFlowInAdapter extends BaseRecyclerAdapter<ResWalletIn> {
    public WalletFlowInAdapter(Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // The layout is shared with MyAssetsDetailAdapter, so the ids tv_1 to tv_3 must stay in
        // item_assets_detail for both lists.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_assets_detail, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResWalletIn data = mBeans.get(position);
        mViewHolder.tv_1.setText(data.action);
        mViewHolder.tv_2.setText(data.time);
        // The amount is shown as stored, with no sign added, unlike the minus WalletFlowAdapter
        // puts on withdrawals.
        mViewHolder.tv_3.setText(data.mb);
    }

    class ViewHolder extends BaseViewHolder {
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
