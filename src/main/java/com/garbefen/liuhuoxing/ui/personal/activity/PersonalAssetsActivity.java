/*
 * Shows the user's asset balance above two tabs, earnings records and exchange records. The
 * balance comes from a ResUserInfo passed in the intent. Each tab is an AssetsFragment built from
 * a type string.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseTabActivity;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.fragment.AssetsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：我的资产
 */
public class PersonalAssetsActivity extends BaseTabActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;

    ResUserInfo info ;
    @Override
    public void initView() {
        super.initView();
        setTitleView(0, R.string.wdzc, -1);

        // Requires the starting intent to carry a ResUserInfo under the "data" key, since its mb
        // field is read right away.
        info =  getIntent().getParcelableExtra("data");

        tv_money.setText(info.mb);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_assets;
    }

    @Override
    public List getTitles() {
        // Tab titles pair by index with getFragments, so both lists must keep the same order and
        // length.
        List titles = new ArrayList<>();
        titles.add("收益记录");
        titles.add("兑换记录");
        return titles;
    }

    @Override
    public List getFragments() {
        List fragments = new ArrayList<>();
        fragments.add(AssetsFragment.newInstance("type_history"));
        fragments.add(AssetsFragment.newInstance("type_Exchange"));

        return fragments;
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Clicking the right title button only shows a toast.
        ToastUitl.showShort("规则 跳转h5?");
    }

}
