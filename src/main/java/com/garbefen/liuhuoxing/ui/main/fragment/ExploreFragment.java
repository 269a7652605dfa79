/*
 * Hosts two tabs whose titles and fragments are matched by list index, so getTitles and
 * getFragments must keep the same order and length. A search button opens SearchActivity, and
 * initPresenter does nothing, leaving no presenter set up here.
 */
package com.garbefen.liuhuoxing.ui.main.fragment;

import android.view.View;

import butterknife.OnClick;

import com.braravex.common.base.BaseTabFragment;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.explore.fragment.ExploreListFragment;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends BaseTabFragment implements View.OnClickListener{
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_explore;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public List getTitles() {
        List titles = new ArrayList();
        titles.add("推荐");
        titles.add("关注");
        return titles;
    }

    @Override
    public List getFragments() {
        // Index 0 is the "top" list under the first title and index 1 the "follow" list under the
        // second.
        List fragments = new ArrayList<>();
        fragments.add(ExploreListFragment.newInstance("top"));
        fragments.add(ExploreListFragment.newInstance("follow"));
        return fragments;
    }

    @OnClick({R.id.btn_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_search:
                startActivity(SearchActivity.class);
                break;
        }
    }

}
