/*
 * Fragment version of the tabbed pager. initView builds the pages from the subclass's fragment and
 * title lists and links the sliding tab strip to the pager.
 */
package com.braravex.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braravex.common.R;

import java.util.List;

public abstract class BaseTabFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {
    protected BaseFragmentAdapter fragmentAdapter;
    protected ViewPager viewpager;
    protected SlidingTabLayout tabLayout;



    /**
     * Works only after initView has assigned tabLayout. The index must fall within the pages of
     * the fragment list.
     */
    public void setCurrentTab(int indx) {
        tabLayout.setCurrentTab(indx);
    }

    public Fragment getCurrentFragment() {
        // Looks up the page at the current tab index through the adapter's getItem.
        return fragmentAdapter.getItem(tabLayout.getCurrentTab());
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_base_tab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract List getFragments();

    public abstract List getTitles();

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);

        // Pages use the child fragment manager. Fragments and
        // titles are paired by index.
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getFragments(), getTitles());
        viewpager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewpager);
    }
}
