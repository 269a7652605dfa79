/*
 * Shows a paged list of asset records in one of two modes, chosen by the "type" argument: history
 * or exchange. newInstance stores the mode in the arguments. initView reads it after the base
 * setup and starts the first refresh, and each refresh or page step reaches onRefreshRequst, which
 * sends the matching presenter request with the base class's pageStart and pageNum. The presenter
 * answers through the two respon callbacks, which hide the loading view and pass non-empty lists
 * to the adapter.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.os.Bundle;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.garbefen.liuhuoxing.ui.personal.adapter.AssetsAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAssets;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalAssetsContract;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalAssetsModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalAssetsPresenter;

import java.util.List;

/**
 *  我的资产
 *
 */
public class AssetsFragment extends BaseRecyclerViewFragment<PersonalAssetsPresenter,PersonalAssetsModel,ResAssets>
        implements PersonalAssetsContract.View {

    public static final String TYPE_HISTORY = "type_history";
    public static final String TYPE_EXCHANGE = "type_Exchange";

    private  String type;

    /**
     * The mode is kept in the argument bundle under "type"; any value other than the two constants
     * makes onRefreshRequst send no request at all.
     */
    public static AssetsFragment newInstance(String type) {
        AssetsFragment fragment = new AssetsFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments, type stays null and neither branch in onRefreshRequst matches.
        if (getArguments()!=null){
            type = getArguments().getString("type");
        }
        onRefresh();
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // equals is called on the constant, so a null type falls through instead of throwing.
        if (TYPE_HISTORY.equals(type)){
            mPresenter.requestMbHistory(pageStart, pageNum);
        }else  if (TYPE_EXCHANGE.equals(type)){
            mPresenter.requestMbExchange(pageStart, pageNum);
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new AssetsAdapter(getContext());
    }

    @Override
    public void responMbHistory(List<ResAssets> data) {
        hideLoading();
        // A null or empty history page leaves the adapter as it is, while the exchange callback
        // below marks the adapter as having no data.
        if (data!=null&&data.size()>0) {
            mAdapter.setDataShow(data);
        }
    }

    @Override
    public void responMbExchange(List<ResAssets> data) {
        hideLoading();
        if (data!=null&&data.size()>0) {
            mAdapter.setDataShow(data);
        }else {
            mAdapter.setNoData(true);
        }
    }

}
