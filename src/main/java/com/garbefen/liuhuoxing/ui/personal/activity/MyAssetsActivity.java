/*
 * Shows the user's mb balance and links to a detail screen and to web screens. The balance is
 * first drawn from the ResUserInfo passed as intent extra "data", then fetched again on every
 * onResume. responMyInfo replaces userInfo and redraws it through the same setData, so returning
 * from another screen shows the latest value.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebBlockchainActivity;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalContract;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalPresenter;

import java.util.List;

/**
 * 我的资产
 */
public class MyAssetsActivity extends BaseActivity<PersonalPresenter, PersonalModel> implements
        PersonalContract.View, View.OnClickListener {

    @BindView(R.id.tv_mmc)
    TextView mTtvMmc;

    ResUserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myassets;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // Hides the base class's header; back navigation is handled through btn_back in onClick.
        setHeadTopVisible(View.GONE);
        userInfo = getIntent().getParcelableExtra("data");
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.requestMyInfo();
    }

    private void setData() {

        // Skips drawing until user info exists, leaving the text from the layout.
        if (userInfo != null) {
            mTtvMmc.setText(userInfo.mb);
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_eos, R.id.btn_detail, R.id.btn_transfer})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_detail:
                startActivity(MyAssetsDetailActivity.class);
                break;
            // btn_eos and btn_transfer open the same web screen and differ only in accessType, 1
            // or 3.
            case R.id.btn_eos:
                Bundle bundle = new Bundle();
                bundle.putInt("accessType", 1);
                startActivity(WebBlockchainActivity.class, bundle);
                break;
            case R.id.btn_transfer:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("accessType", 3);
                startActivity(WebBlockchainActivity.class, bundle2);
                break;
        }
    }

    @Override
    public void responMyInfo(ResUserInfo info) {

        userInfo = info;
        setData();
    }

    /**
     * Required by PersonalContract.View; this screen ignores ad results.
     */
    @Override
    public void responseRecommendAD(List<ResAd> bean) {

    }

}
