/*
 * Lists the rank entries of one ad, named by the adId argument, in pages with pull-to-refresh
 * turned off. initView reads adId before the base setup and then triggers the first load. Each
 * refresh or page step calls onRefreshRequst, which asks the presenter for that ad's rank page,
 * and the answer goes straight to setData. Tapping an entry opens the ad detail screen for its
 * work when the user is logged in, and the login screen otherwise.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailAdActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.main.adapter.AdDetailAdapter;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.ui.main.contract.AdDetailContract;
import com.garbefen.liuhuoxing.ui.main.model.AdDetailModel;
import com.garbefen.liuhuoxing.ui.main.presenter.AdDetailPresenter;
import com.garbefen.liuhuoxing.utils.UserUtils;

import java.util.List;

/**
 * 收入明细列表
 *
 */
public class IncomeListFragment extends BaseRecyclerViewFragment<AdDetailPresenter,AdDetailModel,ResRank>
        implements AdDetailContract.View {
    String adId;

    public static IncomeListFragment newInstance(String adId) {
        IncomeListFragment fragment = new IncomeListFragment();
        Bundle args = new Bundle();
        args.putString("adId", adId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_income_list;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected boolean refreshEnable() {
        return false;
    }

    @Override
    protected void initView() {
        // adId is set before super.initView, so it is ready before the base setup runs and before
        // onRefresh issues the first request.
        if (getArguments()!=null){
            adId = getArguments().getString("adId");
        }
        super.initView();
        onRefresh();
        setBackgroundColr(R.color.white);

    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
            // adId is passed on as read, so it is null when the fragment was built without
            // arguments.
            mPresenter.requestSpokespersonAdRank(adId,pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new AdDetailAdapter(mActivity);
    }
    @Override
    protected boolean supportMulPage() {
        return true;
    }

    /**
     * The contract also delivers ad details, which this list does not show.
     */
    @Override
    public void responseAdDetail(ResAdInfo datas) {
    }

    @Override
    public void responseSpokespersonAdRank(List<ResRank> ranks) {
        // The rank page is handed to the base class's setData as received, whatever its size.
        setData(ranks);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResRank bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // The login check comes first; logged-out users are sent to login even when bean is null.
        if (UserUtils.isLogin()){
            if (bean!=null){
                Bundle bundle = new Bundle();
                // The detail screen gets the entry's work id, the current user's id as masterUid,
                // and a "from" tag of "from_ad_detail".
                bundle.putString("id", bean.work_id);
                bundle.putString("masterUid", UserUtils.getUid());
                bundle.putString("from", "from_ad_detail");
                startActivity(DetailAdActivity.class,bundle);
            }
        }else {
            startActivity(LoginActivity.class);
        }

    }
}
