/*
 * Provides paged, pull-to-refresh list behaviour for fragments, finding its views in rootView. A
 * refresh, or an idle scroll that ends on the last row, sets pageStart and calls onRefreshRequst.
 * The subclass passes the response to setData, which clears loading and then replaces the beans
 * for page 0 or appends them for later pages. An empty first page switches the adapter to its
 * empty-state row, while an empty later page clears hasNextPage. The loading and hasNextPage flags
 * are shared between the scroll listener and setData to gate page requests.
 */
package com.braravex.common.base;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.braravex.common.R;
import com.braravex.common.commonutil.Logger;

import java.util.List;

/**
 * 加载更多recyclerview的基类
 */
public abstract class BaseRecyclerViewFragment<T extends BasePresenter, E extends BaseModel, F> extends LazyFragment<T, E>
        implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<F> {

    protected RecyclerView mRecyclerView;
    protected BaseRecyclerAdapter<F> mAdapter;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Request offset: 0 for the first page, then raised by pageNum for each following page.
     */
    public Integer pageStart = 0;
    /**
     * Rows per page. Paging is also considered only once the adapter has at least this many rows.
     */
    public Integer pageNum = 10;
    public boolean hasNextPage = true;
    /**
     * True from the start, so scrolling cannot request a page before the first result reaches
     * setData.
     */
    private boolean loading = true;
    public RecyclerView.LayoutManager mLayoutManager;

    /**
     * 设置背景色
     */
    @SuppressWarnings("deprecation")
    protected void setBackgroundColr(int colorid) {
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable. The id is resolved with ContextCompat.getDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            rootView.setBackground(ContextCompat.getDrawable(getContext(), colorid));
        } else {
            rootView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), colorid));
        }
    }

    /**
     * 是否支持分页
     */
    protected boolean supportMulPage() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_base_recyclerview;
    }

    protected abstract BaseRecyclerAdapter<F> getListAdapter();

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rc_view);
        mAdapter = getListAdapter();
        // Clicks are routed to this fragment's onItemClick, which is empty unless overridden.
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        // With no override from the subclass, a vertical LinearLayoutManager is used.
        mLayoutManager = setRecyclerLayoutManager() != null ? setRecyclerLayoutManager() : manager;
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sr_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(refreshEnable());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Last visible position, not last fully visible. It stays -1 for any other kind of
                // manager, so no page is requested.
                int lastCompletelyPosition = -1;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The grid case comes first because GridLayoutManager is also a
                    // LinearLayoutManager.
                    if (layoutManager instanceof GridLayoutManager) {
                        lastCompletelyPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastCompletelyPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        // Takes one last position per span and keeps the maximum.
                        int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                        lastCompletelyPosition = findMax(into);
                    }

                    // Example: with 10 rows and pageNum 10, resting with position 9 visible
                    // reaches this branch.
                    if (mAdapter != null && mAdapter.getItemCount() >= pageNum
                            && lastCompletelyPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // Logged whenever the list rests at its end, even when no page follows.
                        Logger.i("滑动到底了");
                        if (supportMulPage() && hasNextPage && !loading) {
                            Logger.i("page--下一页");
                            onRefreshNextPage();
                        }
                    }
                }
            }
        });
    }

    /**
     * Linear scan for the largest span position. The span array always holds at least one entry.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, F bean, int position) {

    }

    protected void hideLoading() {
        loading = false;
        // Posting defers the spinner change to the view's UI thread queue.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    protected void startLoading() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 是否支持刷新
     */
    protected boolean refreshEnable() {
        return true;
    }

    private void onRefreshNextPage() {
        // The flag is raised before the offset changes, so a second idle event cannot request the
        // same page.
        loading = true;
        pageStart += pageNum;
        onRefreshRequst();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again at offset 0 and re-enables paging.
        pageStart = 0;
        hasNextPage = true;
        onRefreshRequst();
    }

    /**
     * 刷新请求
     */
    public void onRefreshRequst() {
        // Default request hook. It only marks loading, which setData later clears through
        // hideLoading.
        loading = true;
    }

    /**
     * 布局管理器
     */
    public RecyclerView.LayoutManager setRecyclerLayoutManager() {
        return null;
    }

    /**
     * 请求数据成功
     */
    protected void setData(List datas) {
        //关在动画
        hideLoading();
        // For the first page, old beans are dropped before the new ones are appended.
        if (mAdapter != null && mAdapter.getmBeans() != null && pageStart == 0) {
            mAdapter.getmBeans().clear();
        }

        if (datas != null && datas.size() > 0) {
            // Restores the subclass's manager after an empty result may have installed a linear
            // one.
            if (pageStart == 0 && setRecyclerLayoutManager() != null) {
                mRecyclerView.setLayoutManager(setRecyclerLayoutManager());
            }
            mAdapter.setDataShow(datas);
        } else {//没有数据
            if (pageStart == 0) {//第一页空 说明没数据了
                // No data at all: a linear manager is used and the adapter shows its empty-state
                // row.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mAdapter.setNoData(true);
            } else {
                // Past the first page, an empty result means the last page has been reached.
                hasNextPage = false;
            }
        }
    }
}
