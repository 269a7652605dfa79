/*
 * Shows a paged detail list of either income or consumption records, picked by the type argument.
 * initView reads the type after the base setup and starts the first refresh. onRefreshRequst sends
 * the presenter's history request for income and its exchange request for outcome, with the base
 * class's paging values. Both callbacks hide the loading view and hand the page to setData,
 * whatever its size.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.os.Bundle;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.garbefen.liuhuoxing.ui.personal.adapter.MyAssetsDetailAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAssets;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalAssetsContract;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalAssetsModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalAssetsPresenter;

import java.util.List;

/**
 *  明细(收入 消耗流火值明细)
 *
 */
public class MyAssetsDetailFragment extends BaseRecyclerViewFragment<PersonalAssetsPresenter,PersonalAssetsModel,ResAssets>
        implements PersonalAssetsContract.View {

    /**
     * These two values go into the "type" argument through newInstance; onRefreshRequst compares
     * against them.
     */
    public static final String TYPE_INCOME = "type_income";//收入明细
    public static final String TYPE_OUTCOME = "type_outcome";//消耗明细
    private  String type;

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    public static MyAssetsDetailFragment newInstance(String type) {
        MyAssetsDetailFragment fragment = new MyAssetsDetailFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments()!=null){
            type = getArguments().getString("type");
        }
        onRefresh();
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // A null or unknown type matches neither branch, so no request is sent; equals is called
        // on the constant, so null does not throw.
        if (TYPE_INCOME.equals(type)){
            mPresenter.requestMbHistory(pageStart, pageNum);
        }else  if (TYPE_OUTCOME.equals(type)){
            mPresenter.requestMbExchange(pageStart, pageNum);
        }
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new MyAssetsDetailAdapter(getContext());
    }

    @Override
    public void responMbHistory(List<ResAssets> data) {
        hideLoading();
        // setData receives null or empty lists too, so the base class decides what an empty page
        // shows.
        setData(data);
    }
    @Override
    public void responMbExchange(List<ResAssets> data) {
        hideLoading();
        setData(data);
    }
}
