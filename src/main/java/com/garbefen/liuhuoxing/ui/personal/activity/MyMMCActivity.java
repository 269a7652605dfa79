/*
 * Shows the current user's MMC figures and links to the related asset screens. Each onResume asks
 * the presenter for the MMC summary and for the user info. The two responses store their results
 * in myMMC and userInfo and update the text views. Clicks open other activities and pass those
 * stored objects as parcelables, so what they receive depends on which responses have already
 * arrived.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.main.activity.AdActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.MyMMCContract;
import com.garbefen.liuhuoxing.ui.personal.model.MyMMCModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.MyMMCPresenter;

public class MyMMCActivity extends BaseActivity<MyMMCPresenter, MyMMCModel> implements MyMMCContract.View, View.OnClickListener {

    /**
     * Starts as the "data" intent extra and is replaced by every responMyInfo call; the credit and
     * persion rows do nothing while it is null.
     */
    ResUserInfo     userInfo;
    /**
     * Stays null until the first responMyMMC, so an early tap on the credit row passes a null
     * "myMMC" extra.
     */
    ResMyMMC myMMC;

    @BindView(R.id.tv_credit)
    TextView mTvCredit;
    @BindView(R.id.tv_persion_mmc)
    TextView mTvPersion_mmc;
    @BindView(R.id.tv_wait_mmc)
    TextView mTvWaitMmc;
    @BindView(R.id.btn_qdy)
    TextView mTvGoDy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mmc;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.wdmmc));
        setRightImg(R.mipmap.help_btn);
        // Seeding userInfo here lets the credit and persion rows open before the first response;
        // the text views are not filled from it, because setData runs only from responMyInfo.
        userInfo = getIntent().getParcelableExtra("data");
    }

    /**
     * 右上按钮
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
    }

    @OnClick({R.id.layout_credit, R.id.layout_persion, R.id.btn_qdy})
    @Override
    public void onClick(View v) {
        // One bundle serves both branches that pass extras; the btn_qdy branch ignores it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_qdy:
                startActivity(AdActivity.class);
                break;
            case R.id.layout_credit:
                if(userInfo!=null) {
                    bundle.putParcelable("data", userInfo);
                    bundle.putParcelable("myMMC",myMMC);
                    startActivity(MyCreditAssetsActivity.class, bundle);
                }
                break;
            case R.id.layout_persion:
                if(userInfo!=null) {
                    bundle.putParcelable("data", userInfo);
                    startActivity(MyAssetsActivity.class, bundle);
                }
                break;
        }
    }


    @Override
    public void responMyMMC(ResMyMMC data) {
        myMMC = data;
        // The sign of wait_mmc picks the view. For example, wait_mmc 5 hides the button and shows
        // the formatted text with "5", while 0 or a negative value shows the button instead;
        // INVISIBLE keeps each view's layout space.
        if (data.wait_mmc > 0) {
            mTvGoDy.setVisibility(View.INVISIBLE);
            mTvWaitMmc.setVisibility(View.VISIBLE);
            mTvWaitMmc.setText(String.format(getString(R.string.format_wait_mmc), myMMC.wait_mmc + ""));
        } else {
            mTvGoDy.setVisibility(View.VISIBLE);
            mTvWaitMmc.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from a child screen refreshes the
        // figures.
        mPresenter.requestMyMMC();
        mPresenter.requestMyInfo();

    }

    @Override
    public void responMyInfo(ResUserInfo info) {
        userInfo = info;
        setData();
    }

    private void setData() {
        // A null info leaves the previous texts in place.
        if(userInfo!=null){
            mTvPersion_mmc.setText(userInfo.mb);
            mTvCredit.setText(userInfo.credit_mb);
        }
    }
}
