/*
 * A two-tab record screen built on BaseTabActivity. getTitles and getFragments return parallel
 * lists, and the two WalletFlowFragment pages are created with 1 and 2.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import com.braravex.common.base.BaseTabActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.fragment.WalletFlowFragment;

import java.util.ArrayList;
import java.util.List;

public class FlowRecordActivity extends BaseTabActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_record;
    }

    @Override
    public void initView() {
        // The base setup runs first, then the header is styled.
        super.initView();
        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.tab_szjl));
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_141414));
    }

    @Override
    public List getTitles() {
        List<String> titles=new ArrayList<>();
        titles.add(getString(R.string.tab_shouru));
        titles.add(getString(R.string.tab_zhichu));
        return titles;
    }

    @Override
    public List getFragments() {
        List fragments=new ArrayList<>();
        // Positions must line up with getTitles: type 1 sits under tab_shouru and type 2 under
        // tab_zhichu.
        fragments.add(WalletFlowFragment.newInstance(1));
        fragments.add(WalletFlowFragment.newInstance(2));
        return fragments;
    }
}
