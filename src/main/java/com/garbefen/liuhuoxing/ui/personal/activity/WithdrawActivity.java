/*
 * Screen for cashing out a wallet balance. As the amount is typed, it is checked against the
 * available balance, and an amount that fits is sent to the presenter for a fee quote that fills
 * the two info lines. The wallet record comes from the launching intent under "data". The bound
 * account comes from a presenter request at start and from a "success_bind_alipay" event after
 * binding. The flag inputLega, the fee quote and the account together decide whether the withdraw
 * button acts, and a successful cash request opens the result screen with the account and the fee.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonwidget.StatusBarCompat;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAlipayAmount;
import com.garbefen.liuhuoxing.ui.personal.bean.ResBalance;
import com.garbefen.liuhuoxing.ui.personal.bean.ResGetfee;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWallet;
import com.garbefen.liuhuoxing.ui.personal.contract.WithdrawContract;
import com.garbefen.liuhuoxing.ui.personal.model.WithdrawModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.WithdrawPresenter;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import io.reactivex.functions.Consumer;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter, WithdrawModel> implements WithdrawContract.View, View.OnClickListener {
    @BindView(R.id.alipay_name)
    TextView alipay_name;
    @BindView(R.id.et_mmc)
    EditText et_mmc;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Wallet record from the intent. If it stays null, the hint and balance text are not set and
     * any amount counts as within the balance.
     */
    ResWallet data;
    /**
     * Last fee quote accepted by responseGetfee; a withdraw is sent only once it is set, and it is
     * passed on to the result screen.
     */
    ResGetfee fee;
    /**
     * Bound-account info set by responseGetAlipay; null until the first non-null response.
     */
    ResAlipayAmount alipayAmount;

    /**
     * True only while the current text parses to an amount within the balance. It is reset on
     * every edit that gets past the formatting checks, so a late fee quote for an older amount is
     * dropped.
     */
    private boolean inputLega;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.title_tx));
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_141414));

        data = getIntent().getParcelableExtra("data");
        if (data != null) {
            et_mmc.setHint(String.format(getString(R.string.hint_zxtxje), data.min_cash_amount + ""));
            tv_2.setText(String.format(getString(R.string.format_ktx), data.plat_rmb + ""));
        }
        // Normalises the amount as it is typed, then revalidates it; each setText here fires this
        // watcher again on the corrected text.
        et_mmc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than two digits after the point are cut to two, e.g. "12.345" has 3
                    // digits after index 2 and becomes "12.34", with the caret at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_mmc.setText(s);
                        et_mmc.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." so the text still parses as a number.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_mmc.setText(s);
                    et_mmc.setSelection(2);
                }
                // A leading zero not followed by a point, e.g. "05", is cut back to "0"; returning
                // here leaves validation to the nested call that setText triggers.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_mmc.setText(s.subSequence(0, 1));
                        et_mmc.setSelection(1);
                        return;
                    }
                }

                inputLega = false;

                // Reads the field rather than s, so any correction made above is what gets
                // checked.
                String temp = et_mmc.getText().toString();
                if (StrUtil.isNotEmpty(temp)) {
                    Double money = Double.parseDouble(temp);
                    // Over balance, the warning shows in red and the received-amount line is
                    // hidden; inputLega stays false, so the withdraw button does nothing.
                    if (data != null && money != null && money > data.plat_rmb) {
                        tv_2.setTextColor(getResources().getColor(R.color.c_FF3255));
                        tv_2.setText(R.string.txjecgktxye);
                        tv_3.setVisibility(View.INVISIBLE);
                    } else {
                        inputLega = true;
                        // Within balance, a fee quote is requested for the parsed value, e.g. 10.5
                        // is sent as "10.5".
                        mPresenter.requestGetfee(money + "");
                    }
                } else {
                    // An empty field restores the grey available-balance text.
                    tv_2.setTextColor(getResources().getColor(R.color.c_999999));
                    if (data != null)
                        tv_2.setText(String.format(getString(R.string.format_ktx), data.plat_rmb + ""));
                    tv_3.setVisibility(View.INVISIBLE);
                }



            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The account is fetched at start and refreshed when a "success_bind_alipay" event
        // arrives, both through responseGetAlipay.
        mPresenter.requestGetAlipay();
        mRxManager.on("success_bind_alipay",new Consumer<ResAlipayAmount>() {
            @Override
            public void accept(ResAlipayAmount resAlipayAmount) throws Exception {
                responseGetAlipay(resAlipayAmount);
            }
        });

        int zmxy_val = GarbefenSharePreference.getIntMes(GarbefenSharePreference.PERSONAL_ZMXY_VAL);
        // The hint shows only when the stored PERSONAL_ZMXY_VAL is at least 600; INVISIBLE keeps
        // its space in the layout.
        tv_hint.setVisibility(zmxy_val >= 600 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_F3F3F3));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @OnClick({R.id.layout_2, R.id.btn_withdraw})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_2:

                // With a bound account, the bound-account screen opens with it; otherwise the
                // binding screen opens with hasAmount false.
                if (hasApliPayAmount()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("alipayamount", alipayAmount.alipay_account);
                    startActivity(BindedAlipayActivity.class, bundle);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasAmount", false);
                    startActivity(BindAliPayActivity.class, bundle);
                }
                break;
            case R.id.btn_withdraw:
                // The typed text is sent only when the amount is valid, a fee quote has arrived
                // and an account is bound; otherwise the tap is ignored.
                if (inputLega && fee != null && alipayAmount != null && StrUtil.isNotEmpty(alipayAmount.alipay_account)) {
                    mPresenter.requestCash(et_mmc.getText().toString());
                }
                break;
        }
    }

    @Override
    public void responseGetfee(ResGetfee data) {
        // A quote that arrives after the amount became invalid or empty is ignored, so it cannot
        // overwrite the warning or balance text.
        if (!inputLega) {
            return;
        }
        fee = data;
        tv_3.setVisibility(View.VISIBLE);
        tv_2.setTextColor(getResources().getColor(R.color.c_999999));
        tv_3.setTextColor(getResources().getColor(R.color.c_999999));
        // tv_2 switches from the balance to the service fee, and tv_3 shows the amount received.
        tv_2.setText(String.format(getString(R.string.format_fwf), data.fee));
        tv_3.setText(String.format(getString(R.string.format_sjdz), data.cash));
    }

    @Override
    public void responseCash(ResBalance data) {
        // The result screen is always told it succeeded here, and it gets the account and the last
        // fee quote for its summary.
        Bundle bundle = new Bundle();

        bundle.putBoolean("result", true);
        bundle.putParcelable("alipayAmount", alipayAmount);
        bundle.putParcelable("fee", fee);
        startActivity(WithdrawResultActivity.class, bundle);
    }

    private boolean hasApliPayAmount() {
        // Also requires the wallet record, so without the intent extra the account counts as
        // unbound.
        return (alipayAmount != null && data != null && StrUtil.isNotEmpty(alipayAmount.alipay_account));
    }
    @Override
    public void responseGetAlipay(ResAlipayAmount data) {
        // A null response leaves the previous account and label unchanged.
        if (data != null) {
            alipayAmount = data;
            if (hasApliPayAmount()) {
                alipay_name.setTextColor(getResources().getColor(R.color.c_999999));
                alipay_name.setText(data.alipay_account);
            } else {
                alipay_name.setTextColor(getResources().getColor(R.color.c_333333));
                alipay_name.setText(R.string.qbd);
            }
        }

    }

}
