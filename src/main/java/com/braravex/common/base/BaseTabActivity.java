/*
 * Sets up a ViewPager with tabs from the subclass's fragment and title lists. initView pairs the
 * two lists by index in a BaseFragmentAdapter on the activity's fragment manager and binds the
 * sliding tab strip to the pager. initPresenter is left empty, so these screens have no presenter.
 */
package com.braravex.common.base;

import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.braravex.common.R;

import java.util.List;

public abstract class BaseTabActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity<T, E> {
    protected ViewPager viewpager;
    protected SlidingTabLayout tabLayout;
    protected BaseFragmentAdapter fragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_tab;
    }

    public abstract List getFragments();

    public abstract List getTitles();

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), getFragments(), getTitles());
        viewpager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(viewpager);
    }
}
