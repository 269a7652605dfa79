/*
 * Tabbed screen of two MyAssetsDetailFragment pages, built by the tab base class from getTitles
 * and getFragments. The two lists pair up by index: the first title labels the "type_income"
 * fragment and the second labels the "type_outcome" one. Reordering one list without the other
 * mislabels the tabs.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import com.braravex.common.base.BaseTabActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.fragment.MyAssetsDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入/支出明细
 */
public class MyAssetsDetailActivity extends BaseTabActivity {

    @Override
    public void initView() {
        super.initView();
        // 设置标题
        setTitle(getString(R.string.title_mmcdetail));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myassets_detail;
    }

    @Override
    public List getTitles() {

        // Two titles, matching the two fragments returned by getFragments.
        List<String> mTitles = new ArrayList();
        mTitles.add(getString(R.string.tab_shouru));
        mTitles.add(getString(R.string.tab_zhichu));
        return mTitles;
    }

    @Override
    public List getFragments() {

        List mFragmentList = new ArrayList<>();
        mFragmentList.add(MyAssetsDetailFragment.newInstance("type_income"));
        mFragmentList.add(MyAssetsDetailFragment.newInstance("type_outcome"));
        return mFragmentList;
    }
}
