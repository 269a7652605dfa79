/*
 * Shows the latest entries that joined one ad as a two-column grid, paged, with pull-to-refresh
 * off. initView reads adId, lets the base class build the list, adds a spacing decoration, and
 * starts the first load. onRefreshRequst asks the presenter for the page given by pageStart and
 * pageNum, and responseAdlatest passes the result to setData. imageSpanCount is shared by the
 * layout manager and the decoration. Logged-in users who tap an entry open the ad detail for its
 * work; others go to the login screen.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailAdActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.ui.personal.adapter.JoinWorkAdapter;
import com.garbefen.liuhuoxing.ui.personal.contract.JoinWorkContract;
import com.garbefen.liuhuoxing.ui.personal.model.JoinWorkModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.JoinWorkPresenter;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.widget.WrapContentGridLayoutManager;

import java.util.List;

/**
 *  打榜记录 参与的广告
 *
 */
public class JoinWorkFragment extends BaseRecyclerViewFragment<JoinWorkPresenter,JoinWorkModel,ResRank>
        implements JoinWorkContract.View {
    String adId;

    public static JoinWorkFragment newInstance(String adId) {
        JoinWorkFragment fragment = new JoinWorkFragment();
        Bundle args = new Bundle();
        args.putString("adId", adId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With refresh turned off, loads come only from the onRefresh call in initView and from
     * paging.
     */
    @Override
    protected boolean refreshEnable() {
        return false;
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
    protected boolean supportMulPage() {
        return true;
    }


    /**
     * Both setRecyclerLayoutManager and the item decoration read this value, so changing it
     * changes the column count for both.
     */
    int imageSpanCount = 2;
    @Override
    protected void initView() {
        if (getArguments()!=null){
            adId = getArguments().getString("adId");
        }
        super.initView();
        // Every item gets the same gap on its left and bottom and none on its top or right. On a
        // screen where 5dp is 10px, each outRect becomes left 10, bottom 10, top 0, right 0, which
        // puts 10px before each of the two columns.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view); // item position
                int spanCount = imageSpanCount;
                // The gap is converted from dp to pixels on every call, so it follows the screen
                // density.
                int spacing = ScreenUtils.dip2px(getContext(),5);
                int column = position % spanCount;
                outRect.left = spacing;
                outRect.bottom = spacing;  // item bottom
            }
        });
        onRefresh();
        setBackgroundColr(R.color.white);

    }

    /**
     * The grid is created with imageSpanCount columns, so two items sit side by side on each row.
     */
    @Override
    public LinearLayoutManager setRecyclerLayoutManager() {
        return new WrapContentGridLayoutManager(getActivity(), imageSpanCount);
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // adId comes from the arguments; the page values come from the base class's paging state.
        mPresenter.requestAdlatest(adId,pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new JoinWorkAdapter(mActivity);
    }

    @Override
    public void responseAdlatest(List<ResRank> datas) {
        setData(datas);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResRank bean, int position) {
        // The base handler runs first, then the login check decides which screen to open.
        super.onItemClick(mAdapter, bean, position);
        if (UserUtils.isLogin()){
            if (bean!=null){
                Bundle bundle = new Bundle();
                // The detail screen gets the work id, the current user's id as masterUid, and the
                // "from_ad_detail" tag.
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
