/*
 * Lists ranking entries of one type, page by page. The type given to newInstance is read in
 * initView before the first onRefresh. onRefreshRequst asks RankingPresenter for the current page,
 * and responseSearchRank passes the result to setData. Clicks get only the base class's handling.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.garbefen.liuhuoxing.ui.personal.adapter.RankingAdapter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResRanking;
import com.garbefen.liuhuoxing.ui.personal.contract.RankingContract;
import com.garbefen.liuhuoxing.ui.personal.model.RankingModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.RankingPresenter;

import java.util.List;

public class RankingFragment extends BaseRecyclerViewFragment<RankingPresenter, RankingModel, ResRanking> implements RankingContract.View {
    private static final String ARG_PARAM1 = "typeParam";
    private String typeParam;
    private int selectPosition;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param typeParam ranking type passed to the request.
     * @return A new instance of fragment RankingFragment.
     */

    public static RankingFragment newInstance(String typeParam) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, typeParam);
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
        // Binds this view and the base class's model to the presenter used in onRefreshRequst.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    protected void initView() {
        // typeParam is read before super.initView and the first onRefresh so the first request
        // carries it; without arguments it stays null.
        if (getArguments() != null) {
            typeParam = getArguments().getString(ARG_PARAM1);
        }
        super.initView();
        onRefresh();
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // pageStart and pageNum are kept by the base class, which pages because supportMulPage
        // returns true.
        mPresenter.requestSearchRank(typeParam, pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new RankingAdapter(getContext());
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResRanking bean, int position) {
        // No handling beyond the base class's.
        super.onItemClick(mAdapter, bean, position);

    }

    @Override
    public void responseSearchRank(List<ResRanking> data) {
        setData(data);
    }
}
