/*
 * Shows a two-column grid of notes, fetched page by page through SearchRecommendPresenter. The
 * request's source tag comes from the "from" argument, and the keyword comes from the hosting
 * SearchActivity when there is one. Tapping an item opens DetailNoteActivity with the whole loaded
 * list and the tapped position, and a note that comes back replaces the tapped one in place. The
 * base list class drives paging and refresh, while this class supplies the layout, adapter,
 * request and result handling.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.braravex.common.commonutil.Logger;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.KeyWords;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.explore.adapter.ArticleAdapter;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchRecommendContract;
import com.garbefen.liuhuoxing.ui.explore.model.SearchRecommendModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchRecommendPresenter;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import java.util.ArrayList;
import java.util.List;

public class NewListFragment extends BaseRecyclerViewFragment<SearchRecommendPresenter, SearchRecommendModel, ResNoteDetail>
        implements SearchRecommendContract.View {
    private String fromParam;
    private KeyWords keywords = new KeyWords();
    /**
     * The value is stored under "from" and read back in initView. IndexFragment passes "new",
     * which also makes the top and bottom layouts visible.
     */
    public static NewListFragment newInstance(String param) {
        NewListFragment fragment = new NewListFragment();
        Bundle args = new Bundle();
        args.putString("from", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used only for the spacing decoration, and must match the span count of 2 in
     * setRecyclerLayoutManager. Change both together.
     */
    int imageSpanCount = 2;
    @BindView(R.id.layout_top)
    View layout_top;
    @BindView(R.id.layout_bottom)
    View layout_bottom;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_explorelist;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // fromParam is read before super.initView, so any call the base setup makes into
        // getListAdapter or onRefreshRequst already sees it.
        if (getArguments() != null) {
            fromParam = getArguments().getString("from");
        }
        super.initView();
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(imageSpanCount, ScreenUtils.dip2px(getContext(), 1.5f), false));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        // The refresh spinner moves from 0 to 100dp, converted to pixels with the display density;
        // for example, a density of 3.0 gives 300 pixels.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100 ,  getResources().getDisplayMetrics()));
        onRefresh();
        // Only the exact tag "new" shows these layouts. A null or any other tag hides them.
        layout_top.setVisibility("new".equals(fromParam)?View.VISIBLE:View.GONE);
        layout_bottom.setVisibility("new".equals(fromParam)?View.VISIBLE:View.GONE);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // keywords keeps its empty default unless the host is a SearchActivity. In that case it
        // takes the activity's field, which may be null; onRefreshRequst checks for that.
        if (context instanceof SearchActivity){
            SearchActivity activity = (SearchActivity)context;
            keywords = activity.keyWords;
        }
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        Logger.i("搜索参数"+ fromParam+" "+(keywords != null ? keywords.value : null)+" "+pageStart+ " "+pageNum+" "+mPresenter);
        // The request is skipped when either keywords or the presenter is null. pageStart and
        // pageNum come from the base class's paging state.
        if (keywords != null && mPresenter != null) {
            mPresenter.requestSearchRecommend(fromParam, keywords.value, pageStart, pageNum);
        }
    }


    @Override
    public LinearLayoutManager setRecyclerLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        ArticleAdapter adapter = new ArticleAdapter(getContext(), fromParam);

        return adapter;
    }

    private int REQUESTCODE_ARTICLE = 22;
    /**
     * Remembers the tapped index so onActivityResult knows which item the returned note replaces.
     * Only the most recent tap is kept.
     */
    private int selectPosition;
    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        if (bean != null) {
            selectPosition = position;
            Bundle bundle = new Bundle();
            // The adapter's bean list is cast to ArrayList because putParcelableArrayList accepts
            // only that type.
            bundle.putParcelableArrayList("datas", (ArrayList) ((BaseRecyclerAdapter) mAdapter).getmBeans());
            bundle.putString("from", fromParam);
            bundle.putString("op", null);
            bundle.putInt("current", position);

            startActivityForResult(DetailNoteActivity.class, bundle, REQUESTCODE_ARTICLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result with data whose "data" extra holds a note
        // replaces the item at selectPosition.
        if (requestCode == REQUESTCODE_ARTICLE && data != null) {
            Bundle bundle = data.getExtras();
            ResNoteDetail bean = bundle.getParcelable("data");
            if (mAdapter != null && bean != null) {
                mAdapter.getmBeans().set(selectPosition, bean);
                mAdapter.notifyItemChanged(selectPosition);
            }
        }
    }

    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {
        setData(datas);
    }
}
