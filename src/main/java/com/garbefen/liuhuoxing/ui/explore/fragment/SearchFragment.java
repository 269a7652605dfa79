/*
 * Hosts three search-result pages (users, channels, works) in a tabbed pager and lets the search
 * screen refresh or clear all of them at once. newInstance stores the starting tab in the
 * arguments, and initView reads it before the base setup runs and then selects that tab. getTitles
 * and getFragments both list the pages in the same order: users, channels, works. onAttach takes
 * the shared keyword object from SearchActivity, so this fragment only works when attached to that
 * activity.
 */
package com.garbefen.liuhuoxing.ui.explore.fragment;

import android.content.Context;
import android.os.Bundle;

import com.braravex.common.base.BaseRecyclerViewFragment;
import com.braravex.common.base.BaseTabFragment;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.bean.KeyWords;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面fragment
 */
public class SearchFragment extends BaseTabFragment {
    private KeyWords keywords;

    /**
     * Tab selected when the view is built; stays 0 when no arguments were supplied.
     */
    private int initIdex;

    public static SearchFragment newInstance(int initIdex) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("initIdex", initIdex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // The index is read before super.initView so that it is ready for setCurrentTab, which
        // runs after the base setup.
        if (getArguments() != null)
            initIdex = getArguments().getInt("initIdex");
        super.initView();
        setCurrentTab(initIdex);
        // A limit of 2 on either side of a three-page pager keeps every page alive from any
        // position, so switching tabs does not rebuild the result lists.
        if (viewpager != null)
            viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity.
        SearchActivity activity =(SearchActivity)context;
        keywords  = activity.keyWords;
    }

    /**
     * Re-runs the search on every page through onRefresh; each adapter item must be a
     * BaseRecyclerViewFragment, or the cast fails.
     */
    public void requestSearch(){
        int count = fragmentAdapter.getCount();
        for(int i=0;i<count;i++){
            BaseRecyclerViewFragment fragment = (BaseRecyclerViewFragment)fragmentAdapter.getItem(i);
            fragment.onRefresh();
        }
    }

    @Override
    public List getTitles() {
        List titles = new ArrayList();
        titles.add(getString(R.string.youhu));
        titles.add(getString(R.string.pindao));
        titles.add(getString(R.string.zuopin));
        return titles;
    }

    /**
     * Set by getFragments so that clearListContent can reach the pages; they stay null until
     * getFragments has run.
     */
    UserSearchFragment userFragment;
    ChannelSearchFragment channelFragment;
    ExploreListFragment exploreListFragment;
    @Override
    public List getFragments() {
        List fragments = new ArrayList();
        //youhu
        userFragment = UserSearchFragment.newInstance();
        fragments.add(userFragment);
        //pindao
        channelFragment =  ChannelSearchFragment.newInstance(11);
        fragments.add(channelFragment);
        //zuopin
        exploreListFragment = ExploreListFragment.newInstance("search");
        fragments.add(exploreListFragment);
        return fragments;
    }

    /**
     * Each page is null-checked, so calling this before the pages exist does nothing.
     */
    public void clearListContent() {
        if(userFragment!=null){
            userFragment.clearList();
        }
        if(channelFragment!=null){
            channelFragment.clearList();
        }
        if(exploreListFragment!=null){
            exploreListFragment.clearList();
        }
    }
}
