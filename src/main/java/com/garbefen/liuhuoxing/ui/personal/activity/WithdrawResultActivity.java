/*
 * Shows the outcome of a withdrawal. The "result" extra picks between a failure message and a
 * summary of the account, requested amount, amount received and fee, read from the ResAlipayAmount
 * and ResGetfee extras. The confirm button opens the wallet screen.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonwidget.StatusBarCompat;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAlipayAmount;
import com.garbefen.liuhuoxing.ui.personal.bean.ResGetfee;

public class WithdrawResultActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_faild_desc)
    TextView tv_faild_desc;

    @BindView(R.id.success_content)
    View success_content;

    @BindView(R.id.tv_zfbzh)
    TextView tv_zfbzh;
    @BindView(R.id.tv_txje)
    TextView tv_txje;
    @BindView(R.id.tv_sjdz)
    TextView tv_sjdz;
    @BindView(R.id.tv_fwf)
    TextView tv_fwf;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_F3F3F3));
    }

    /**
     * No presenter is set up; the screen only shows intent data.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.title_tx));
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_141414));

        Intent intent = getIntent();
        // A missing extra counts as success.
        boolean success = intent.getBooleanExtra("result",true);
        ResAlipayAmount alipayAmount = intent.getParcelableExtra("alipayAmount");
        ResGetfee fee = intent.getParcelableExtra("fee");

        // Exactly one of the failure text and the success summary is visible.
        tv_faild_desc.setVisibility(success ? View.GONE : View.VISIBLE);
        success_content.setVisibility(!success ? View.GONE : View.VISIBLE);

        // On success, both parcelable extras must be present, since their fields are read
        // directly.
        if (success){
            tv_zfbzh.setText(alipayAmount.alipay_account);
            // tv_txje shows the requested amount, tv_sjdz the amount received and tv_fwf the fee,
            // all from the one fee quote.
            tv_txje.setText(fee.amount);
            tv_sjdz.setText(fee.cash);
            tv_fwf.setText(fee.fee);
        }

    }

    @OnClick({R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                startActivity(MyWalletActivity.class);
                break;
        }
    }
}
