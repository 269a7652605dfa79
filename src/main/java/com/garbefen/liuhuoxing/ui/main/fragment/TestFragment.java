/*
 * Fragment that only inflates R.layout.fragment_test; it has no view setup and no presenter
 * wiring.
 */
package com.garbefen.liuhuoxing.ui.main.fragment;

import com.braravex.common.base.BaseFragment;
import com.garbefen.liuhuoxing.R;

public class TestFragment extends BaseFragment {


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {

    }
}
