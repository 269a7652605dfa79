/*
 * Turns each ResWalletFlow into an item_wallet_flow row. The row shows the target account, the
 * time, the amount with a leading minus, a line with the fee and the paid amount, and a status
 * text chosen by the status code. Only a failed entry adds the server's errmsg after its label.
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
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletFlow;

/**
 * 支出记录: one withdrawal per row (account, time, amount, fee and paid amount, status; the reason
 * when it failed).
 */
public class WalletFlowAdapter extends BaseRecyclerAdapter<ResWalletFlow> {
    public WalletFlowAdapter(Context context) {
        super(context, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wallet_flow, parent, false));
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, int viewType) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        ResWalletFlow data = mBeans.get(position);
        // The account is the only argument filled into format_txdzfb.
        mViewHolder.tv_1.setText(String.format(mContext.getString(R.string.format_txdzfb), data.alipay_account));
        mViewHolder.tv_2.setText(data.ctime);
        // The minus is put in front of whatever amount holds, so 100.00 becomes -100.00.
        mViewHolder.tv_3.setText("-" + data.amount);
        // Fee and paid amount fill format_fwf and format_sjdz and are joined by two spaces. The
        // status below compares strings: "1" picks success and "2" picks failure plus errmsg. Any
        // other value, null included, shows the under-review text.
        mViewHolder.tv_4.setText(String.format(mContext.getString(R.string.format_fwf), data.fee) + "  "
                + String.format(mContext.getString(R.string.format_sjdz), data.pay_amount));
        // status 1 ok, 2 failed (with errmsg), 3 under review.
        mViewHolder.tv_status.setText("1".equals(data.status) ? mContext.getString(R.string.txcg)
                : "2".equals(data.status) ? mContext.getString(R.string.txsb) + " " + data.errmsg
                : mContext.getString(R.string.txshz));
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.tv_2)
        TextView tv_2;
        @BindView(R.id.tv_3)
        TextView tv_3;
        @BindView(R.id.tv_4)
        TextView tv_4;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
