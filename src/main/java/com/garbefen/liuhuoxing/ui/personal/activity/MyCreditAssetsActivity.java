/*
 * Shows the user's credit_mb balance and an amount waiting for repayment, with buttons to repay,
 * view details or open AdActivity. User info from the intent is only stored in initView. Nothing
 * is drawn until requestMyInfo, sent on each onResume, answers through responMyInfo, which calls
 * setData.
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
import com.garbefen.liuhuoxing.ui.main.activity.AdActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.MyMMCContract;
import com.garbefen.liuhuoxing.ui.personal.model.MyMMCModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.MyMMCPresenter;

/**
 * 我的信用资产
 */
public class MyCreditAssetsActivity extends BaseActivity<MyMMCPresenter, MyMMCModel>
        implements MyMMCContract.View, View.OnClickListener {

    @BindView(R.id.tv_mmc)
    TextView mTvMmc;
    @BindView(R.id.tv_repayment_mmc)
    TextView mTvRepaymentMmc;

    ResMyMMC myMMC;
    ResUserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycredit;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        setHeadTopVisible(View.GONE);
        // Stored but not drawn here, because setData runs only from responMyInfo.
        userInfo = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.requestMyInfo();
    }

    private void setData() {

        if (userInfo != null) {
            mTvMmc.setText(userInfo.credit_mb);
        }

        if (myMMC != null) {

            // Zero or a negative value keeps whatever the layout shows. For wait_mmc = 5 the
            // string resource is formatted with "5".
            if (myMMC.wait_mmc > 0) {
                mTvRepaymentMmc.setText(String.format(getString(R.string.format_wait_mmc), "" + myMMC.wait_mmc));
            }
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_repayment, R.id.btn_detail, R.id.tv_go_dy})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Uses the same web screen and accessType 2 as the repayment button in LockRmbAcivity.
            case R.id.btn_repayment:
                Bundle bundle = new Bundle();
                bundle.putInt("accessType", 2);
                startActivity(WebBlockchainActivity.class, bundle);
                break;
            case R.id.btn_detail:
                startActivity(MyCreditAssetsDetailActivity.class);
                break;
            case R.id.tv_go_dy:
                startActivity(AdActivity.class);
                break;
        }
    }

    @Override
    public void responMyMMC(ResMyMMC myMMC) {
    }

    @Override
    public void responMyInfo(ResUserInfo info) {

        userInfo = info;
        setData();
    }

}
