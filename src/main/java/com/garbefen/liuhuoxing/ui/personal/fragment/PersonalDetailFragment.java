/*
 * Shows works in a three-column grid with paging and reloads on every onResume. The from and uid
 * arguments are read before the base setup. onRefreshRequst asks the presenter for the search
 * recommendation page only when from is "my_public", passing from, uid and the paging values, and
 * the answer goes to setData. The adapter's create button records the publish source in shared
 * preferences and opens the video recorder. Tapping an item passes the adapter's current list, the
 * from value, the item's uid and the tapped position to the note detail screen.
 */
package com.garbefen.liuhuoxing.ui.personal.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.adapter.ChannelDetailAdapter;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchRecommendContract;
import com.garbefen.liuhuoxing.ui.explore.model.SearchRecommendModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchRecommendPresenter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import java.util.ArrayList;
import java.util.List;

/**
 *  个人信息 内的作品
 *
 */
public class PersonalDetailFragment extends BaseRecyclerViewFragment<SearchRecommendPresenter,SearchRecommendModel,ResNoteDetail>
            implements SearchRecommendContract.View {

    private String fromParam;
    private String uid;

    public static PersonalDetailFragment newInstance(String from, String uid) {
        PersonalDetailFragment fragment = new PersonalDetailFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only delegates to the base refresh.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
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
     * Column count for the spacing decoration; setRecyclerLayoutManager uses the literal 3 to
     * match it.
     */
    int imageSpanCount = 3;
    @Override
    protected void initView() {
        // Both values are set before the base setup builds the adapter and before any refresh
        // reads them.
        if (getArguments()!=null){
            fromParam = getArguments().getString("from");
            uid = getArguments().getString("uid");
        }

        // initView does not load data itself; the first load comes from onResume.
        super.initView();
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(imageSpanCount, ScreenUtils.dip2px(getContext(),1.5f), false));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        ((ChannelDetailAdapter) mAdapter).setOnCreateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish source is stored before the recorder opens, so the later publish
                // flow can read which entry point started it.
                GarbefenSharePreference.setStringMes(GarbefenSharePreference.PUBLISH_FROM, "publish_works");
                startActivity(TCVideoRecordActivity.class);
            }
        });
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // Only the "my_public" source sends a request; for any other source the list is left as
        // the base refresh leaves it.
        if (fromParam.equals("my_public")){
            mPresenter.requestSearchRecommend(fromParam, uid, pageStart, pageNum);
        }
    }

    @Override
    public LinearLayoutManager setRecyclerLayoutManager() {
        // The grid has three columns, the same number used by the spacing decoration.
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new ChannelDetailAdapter(getContext(), uid);
    }

    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        setData(datas);
    }

    private int selectPosition ;
    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        if (bean!=null){
            selectPosition = position;
            Bundle bundle = new Bundle();
            // The adapter's whole current list goes to the detail screen. The cast needs getmBeans
            // to return an ArrayList whose items are Parcelable, or the bundle write fails.
            bundle.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) ((BaseRecyclerAdapter) mAdapter).getmBeans());
            bundle.putString("from",fromParam);
            bundle.putString("op",bean.uid);
            // The tapped position is sent as "current" alongside the full list.
            bundle.putInt("current", position);
            startActivity(DetailNoteActivity.class,bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including the first time it is shown and returns
        // from the note detail or recorder screens.
        onRefresh();
    }
}
