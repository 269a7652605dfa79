/*
 * A form for binding an Alipay account, or for replacing a bound one. The boolean "hasAmount"
 * extra picks which, and it switches the title and button text. A click reads account and name
 * into fields, and asks the presenter to save them only if both are non-empty. On success,
 * responseSetAlipay posts those same fields on the RxBus as a ResAlipayAmount and closes the
 * screen.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonwidget.StatusBarCompat;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAlipayAmount;
import com.garbefen.liuhuoxing.ui.personal.contract.BindAliPayContract;
import com.garbefen.liuhuoxing.ui.personal.model.BindAliPayModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.BindAliPayPresenter;

public class BindAliPayActivity extends BaseActivity<BindAliPayPresenter, BindAliPayModel> implements BindAliPayContract.View,View.OnClickListener {

    boolean hasAmount;
    /**
     * Holds the last submitted input, so the success callback reports exactly what was sent.
     */
    String account,name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindalipay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        setHeadLayoutBgColor(R.color.white);
        hasAmount = getIntent().getBooleanExtra("hasAmount",false);
        setTitle(getString(hasAmount?R.string.title_ghzfbzh:R.string.title_bind_alipay));
        btn_bind.setText(hasAmount?R.string.genghuan:R.string.btn_bind);
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_141414));
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.c_F3F3F3));
    }

    @BindView(R.id.btn_bind)
    TextView btn_bind;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_name)
    EditText et_name;
    @OnClick(R.id.btn_bind)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_bind:
                if (checkInput())mPresenter.requestSetAlipay(account,name);
                break;
        }
    }

    /**
     * Stores both inputs as a side effect. It returns false if either is empty, and the click then
     * does nothing.
     */
    private boolean checkInput() {
        account=et_account.getText().toString();
        name=et_name.getText().toString();
        return StrUtil.isNotEmpty(account) && StrUtil.isNotEmpty(name);
    }


    @Override
    public void responseSetAlipay() {
        ResAlipayAmount bean = new ResAlipayAmount();
        bean.alipay_name=name;
        bean.alipay_account=account;
        // Subscribers to this tag receive the account and name that were just saved.
        RxBus.getInstance().post("success_bind_alipay",bean);
        finish();
    }


}
