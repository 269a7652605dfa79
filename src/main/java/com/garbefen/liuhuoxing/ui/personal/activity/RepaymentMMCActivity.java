/*
 * Shows the user's outstanding amount and starts a repayment. initView asks the presenter for a
 * ResMyMMC. responseMyMMC saves it, fills in the amount field and labels, and unlocks the repay
 * button. The button opens a RepaymentPopup with the typed amount and the wallet account. The
 * popup is dismissed when the activity is destroyed.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.contract.RepaymentMMCContract;
import com.garbefen.liuhuoxing.ui.personal.model.RepaymentMMCModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.RepaymentMMCPresenter;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.widget.RepaymentPopup;

public class RepaymentMMCActivity extends BaseActivity<RepaymentMMCPresenter, RepaymentMMCModel> implements RepaymentMMCContract.View, View.OnClickListener {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mmc)
    TextView tv_mmc;
    @BindView(R.id.et_mmc)
    EditText et_mmc;

    /**
     * This is null until responseMyMMC runs, and the repay button does nothing while it is null.
     */
    ResMyMMC myMMC;
    RepaymentPopup popup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_mmc;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.title_mmc_huankuan));
        mPresenter.requestMyMMC();
    }

    @OnClick({R.id.btn_repayment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_repayment:
                String inputMMC = et_mmc.getText().toString().trim();
                // Both the typed text and the loaded data are needed. The text goes to the popup
                // as a string.
                if (StrUtil.isNotEmpty(inputMMC) && myMMC != null) {
                    popup = new RepaymentPopup(this, inputMMC, myMMC.wallet_account, this);
                    // The popup is anchored at bottom-centre over the base_content view.
                    popup.showAtLocation((View) findViewById(R.id.base_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing is dismissed here so its window does not outlive the activity.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void responseMyMMC(ResMyMMC myMMC) {
        this.myMMC = myMMC;
        // The field starts filled with the full outstanding amount, and the user may edit it
        // before repaying.
        et_mmc.setText("" + myMMC.wait_mmc);
        tv_mmc.setText(String.format(getString(R.string.format_yh_mmc), myMMC.wait_mmc));
        // The nickname and the wallet account are shown on two lines.
        tv_name.setText(UserUtils.getNick() + "\n" + myMMC.wallet_account);
    }

    @Override
    public void responseReturnCredit() {

    }
}
