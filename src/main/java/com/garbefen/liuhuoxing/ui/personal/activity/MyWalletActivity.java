/*
 * Wallet screen with a single ranking tab. initView requests the wallet index, and
 * responWalletIndex keeps the last non-null result in data. It then shows plat_rmb and shows the
 * expiry tip only when soon_expire_num is above zero. The withdraw button hands data to
 * WithdrawActivity, and onNewIntent requests the index again.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseTabActivity;
import com.braravex.common.commonwidget.StatusBarCompat;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWallet;
import com.garbefen.liuhuoxing.ui.personal.contract.MyWalletContract;
import com.garbefen.liuhuoxing.ui.personal.fragment.RankingFragment;
import com.garbefen.liuhuoxing.ui.personal.model.MyWalletModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.MyWalletPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseTabActivity<MyWalletPresenter, MyWalletModel>
        implements MyWalletContract.View, View.OnClickListener {

    /**
     * Null until the first non-null response, so a withdraw tap before then passes a null "data"
     * extra.
     */
    ResWallet data;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tip_close)
    ImageView tip_close;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    public void initView() {
        super.initView();
        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.title_wdqb));
        // The tip starts hidden; only a response with soon_expire_num above zero shows it.
        showExpireTip(false);
        // tvCenterWord comes from the base class; this recolours the title drawn by setTitle.
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_141414));
        mPresenter.requestWalletIndex();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_F3F3F3));
        // The light status bar flag draws dark status icons over the light c_F3F3F3 colour;
        // setSystemUiVisibility replaces any flags set earlier on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void showExpireTip(boolean show) {
        tv_tip.setVisibility(show ? View.VISIBLE : View.GONE);
        tip_close.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void responWalletIndex(ResWallet data) {
        // A null response is ignored, so the last shown amount and tip stay.
        if (data != null) {
            this.data = data;
            // Concatenating with "" turns the value into a String, so setText never gets a bare
            // number (an int would be read as a resource id).
            tv_2.setText(data.plat_rmb + "");
            // For example, soon_expire_num 2 shows the tip and its close icon, while 0 hides both.
            showExpireTip(data.soon_expire_num > 0);
        }
    }

    @Override
    public List getTitles() {
        // Titles and fragments pair by position, so both lists hold exactly one entry.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_phb));
        return titles;
    }

    @Override
    public List getFragments() {
        List fragments = new ArrayList<>();
        fragments.add(RankingFragment.newInstance("rmb"));
        return fragments;
    }

    @OnClick({R.id.btn_wallet, R.id.tv_6, R.id.tip_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wallet:        // 点击取现
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                startActivity(WithdrawActivity.class, bundle);
                break;
            case R.id.tv_6:            // 收益流水记录
                startActivity(FlowRecordActivity.class);
                break;

            case R.id.tip_close:
                // Closing hides the tip only until the next response that reports soon_expire_num
                // above zero.
                showExpireTip(false);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a running instance is reused, initView does not run again, so the wallet index is
        // fetched here to refresh the amount.
        mPresenter.requestWalletIndex();

    }
}
