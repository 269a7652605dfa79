/*
 * Lists channels that match the keyword shared by the host activity, fetching pages through the
 * presenter with the table "channel" and showing them in a paged recycler list. The from argument
 * decides what a tap does: FROM_DEFAULT opens the channel's detail, and FROM_PUBLISH sends the
 * chosen channel back over RxBus and closes the host. When the first page comes back empty, a
 * placeholder names the keyword and also works as a button to create that channel, sending users
 * who are not logged in to login first.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.KeyWords;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelCreateActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.channel.bean.ReqConKey;
import com.garbefen.liuhuoxing.ui.explore.activity.AddChannelActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.explore.adapter.SearchChannelAdapter;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchIndexContract;
import com.garbefen.liuhuoxing.ui.explore.model.SearchIndexModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.SearchIndexPresenter;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;

import java.util.List;

/**
 * 搜索首页----频道
 */
public class ChannelSearchFragment extends BaseRecyclerViewFragment<SearchIndexPresenter, SearchIndexModel, ResNoteDetail>
        implements SearchIndexContract.View, View.OnClickListener {
    public static final int FROM_DEFAULT = 11;
    public static final int FROM_PUBLISH = 12;
    /**
     * Stays 0 when no arguments were set; in that case item taps do nothing and the create button
     * takes the non-default branch.
     */
    private int from;

    @BindView(R.id.no_search_layout)
    View no_search_layout;
    @BindView(R.id.tv_1)
    TextView tv_1;
    View headView;
    /**
     * Replaced in onAttach by the host activity's own KeyWords object, so later reads see whatever
     * value the host sets on that object; if the host is neither activity type, this empty
     * instance is kept.
     */
    private KeyWords keywords = new KeyWords();


    public static ChannelSearchFragment newInstance(int from) {
        ChannelSearchFragment fragment = new ChannelSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) context;
            this.keywords = activity.keyWords;
        } else if ((context instanceof AddChannelActivity)) {
            AddChannelActivity activity = (AddChannelActivity) context;
            this.keywords = activity.keyWords;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_channel_search;
    }


    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Read before super.initView and onRefresh, so from is already set before any request
            // or click can use it.
            from = getArguments().getInt("from");
        }

        super.initView();
        ViewCompatibleUtils.setBackground(mRecyclerView, R.color.c_1c1e1f);
        onRefresh();
        headView = LayoutInflater.from(getContext()).inflate(R.layout.channel_head_two, null);
        headView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
            }
        });
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // Skips the request when the keyword is empty, so an empty search loads nothing.
        if (StrUtil.isNotEmpty(keywords.value)) {
            mPresenter.requestSearchIndex("channel", new ReqConKey(keywords.value), pageStart, pageNum);
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new SearchChannelAdapter(mActivity);
    }

    @Override
    protected boolean refreshEnable() {
        return true;
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void responSearchIndex(List datas) {
        hideLoading();
        // A pageStart of 0 marks a first-page result, so the old rows are dropped before the new
        // ones are shown.
        if (mAdapter != null && mAdapter.getmBeans() != null && pageStart == 0) {
            mAdapter.getmBeans().clear();
            mAdapter.notifyDataSetChanged();
        }
        if (datas != null && datas.size() > 0) {
            // The layout manager is reset only when a first page arrives, not when later pages are
            // appended.
            if (pageStart == 0 && setRecyclerLayoutManager() != null) {
                mRecyclerView.setLayoutManager(setRecyclerLayoutManager());
            }
            mAdapter.setDataShow(datas);
            no_search_layout.setVisibility(android.view.View.GONE);

        } else {
            // Example: a first page with no results for "tea" shows the placeholder with "tea"
            // formatted into R.string.myzdpd, while an empty later page sets hasNextPage to false
            // so paging stops.
            if (pageStart == 0) {
                no_search_layout.setVisibility(android.view.View.VISIBLE);
                tv_1.setText(String.format(getString(R.string.myzdpd), keywords.value));
            } else {
                hasNextPage = false;

            }


        }


    }


    @OnClick({R.id.no_search_layout})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.no_search_layout:

                if (UserUtils.isLogin()) {

                    Bundle bundle = new Bundle();
                    bundle.putString("channelName", keywords.value);
                    // The creation screen receives the keyword as the channel name, plus 1111 only
                    // when opened with FROM_DEFAULT; every other from value, including the unset
                    // 0, sends 2222.
                    bundle.putInt("from", from == FROM_DEFAULT ? 1111 : 2222);
                    startActivity(ChannelCreateActivity.class, bundle);

                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResNoteDetail bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        if (bean != null) {
            if (from == FROM_DEFAULT) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.id);
                startActivity(ChannelDetailActivity.class, bundle);
            } else if (from == FROM_PUBLISH) {
                if (bean != null) {
                    // Posts the tapped channel under the "select_channel" tag for whichever
                    // subscriber waits for it, then finishes the host activity.
                    RxBus.getInstance().post("select_channel", bean);
                    getActivity().finish();
                }
            }
        }
    }


    public void clearList() {
        // Resets paging to the first page and re-enables loading more before emptying the adapter,
        // so the next refresh starts a fresh list.
        pageStart = 0;
        hasNextPage = true;
        if (mAdapter != null && mAdapter.getmBeans() != null) {
            mAdapter.getmBeans().clear();
            mAdapter.notifyDataSetChanged();
        }
    }
}
