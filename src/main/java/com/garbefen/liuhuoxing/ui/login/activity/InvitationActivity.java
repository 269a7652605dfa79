/*
 * Screen where the user enters an invitation code during login. Submitting a non-empty code sends
 * it through the presenter. LoginUtils.finishLoginModel ends the login flow from this activity in
 * two cases: when the presenter reports success through responSetInvitee, and when the user taps
 * the title bar's right action to skip.
 */
package com.garbefen.liuhuoxing.ui.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.login.contract.InvitationContract;
import com.garbefen.liuhuoxing.ui.login.model.InvitationModel;
import com.garbefen.liuhuoxing.ui.login.presenter.InvitationPresenter;
import com.garbefen.liuhuoxing.utils.LoginUtils;

public class InvitationActivity extends BaseActivity<InvitationPresenter, InvitationModel> implements View.OnClickListener, InvitationContract.View {

    @BindView(R.id.et)
    EditText et;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    /**
     * Links the presenter to this view and the model; requestSetInvitee relies on this having run
     * first.
     */
    @Override
    public void initPresenter() {
        //绑定MVP
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setTitleView(8, R.string.txyqm, R.string.tg);
    }

    @OnClick({R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                //提交邀请码
                String et_ = et.getText().toString();
                // Empty input is rejected with a prompt toast and nothing is sent. The text is not
                // trimmed, so whether spaces-only input passes is up to StrUtil.isNotEmpty.
                if (StrUtil.isNotEmpty(et_)) {
                    mPresenter.requestSetInvitee(et_);
                } else {
                    ToastUitl.showShort(getString(R.string.qtxyqm));
                }
                break;
        }
    }

    @Override
    protected void onRightClick() {
        // The base right-click handling runs before the login flow is closed.
        super.onRightClick();
        //放弃输入邀请码  结束登录
        LoginUtils.finishLoginModel(this);
    }

    @Override
    public void responSetInvitee() {
        // A successful submission ends the flow exactly as skipping does, so nothing further
        // happens on this screen after a valid code.
        LoginUtils.finishLoginModel(this);
    }
}
