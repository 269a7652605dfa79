/*
 * Shows a paged list of wallet records, either income or expense, chosen by the int type passed to
 * newInstance. That type picks both the adapter in getListAdapter and the presenter request in
 * onRefreshRequst. Results of either request reach setData.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.garbefen.liuhuoxing.ui.personal.adapter.WalletFlowAdapter;
import com.garbefen.liuhuoxing.ui.personal.adapter.WalletFlowInAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletFlow;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletIn;
import com.garbefen.liuhuoxing.ui.personal.contract.WalletFlowContract;
import com.garbefen.liuhuoxing.ui.personal.model.WalletFlowModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.WalletFlowPresenter;

import java.util.List;

/**
 * A fragment representing a list of wallet flow items.
 */
public class WalletFlowFragment extends BaseRecyclerViewFragment<WalletFlowPresenter, WalletFlowModel, ResWalletFlow> implements WalletFlowContract.View {
    private static final String ARG_PARAM1 = "type";
    /**
     * Type values: 1 gives income records, 2 gives expense records; any other value, such as the 0
     * left when there are no arguments, sends no request and falls back to WalletFlowInAdapter.
     */
    public static final int TYPE_SHOURU = 1;
    public static final int TYPE_ZHICHU = 2;
    int type;

    public static WalletFlowFragment newInstance(int type) {
        WalletFlowFragment fragment = new WalletFlowFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // type is read before super.initView so it is already set for the base setup and the
            // first request.
            type = getArguments().getInt(ARG_PARAM1);
        }
        super.initView();
        onRefresh();
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // Type 1 loads income logs and type 2 loads transfer logs; any other type sends nothing
        // and the list stays empty.
        if (type == TYPE_SHOURU) {
            mPresenter.requestWalletInlogs(pageStart, pageNum);
        } else if (type == TYPE_ZHICHU) {
            mPresenter.requestWalletTranslog(pageStart, pageNum);
        }
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        // Only type 2 gets WalletFlowAdapter; every other type gets WalletFlowInAdapter.
        return type == TYPE_ZHICHU ? new WalletFlowAdapter(getContext()) : new WalletFlowInAdapter(getContext());
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResWalletFlow bean, int position) {
        super.onItemClick(mAdapter, bean, position);

    }

    @Override
    public void responWalletTranslog(List<ResWalletFlow> data) {
        setData(data);
    }

    @Override
    public void responWalletInlogs(List<ResWalletIn> data) {
        // Income records arrive as ResWalletIn and go through the same setData as expense records.
        setData(data);
    }
}
