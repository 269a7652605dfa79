package com.garbefen.liuhuoxing.ui.login.activity;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.bean.ResZones;
import com.garbefen.liuhuoxing.ui.login.contract.LoginContract;
import com.garbefen.liuhuoxing.ui.login.model.LoginModel;
import com.garbefen.liuhuoxing.ui.login.presenter.LoginPresenter;

/**
 * 登录页 (being written with the login issue).
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
    }

    @Override
    public void responMobileZone(ResZones resZones) {
    }

    @Override
    public void responThirdLogin(BaseRespose<ResUser> bean) {
    }

    @Override
    public void responCheckGateWay(ResUser bean) {
    }

    @Override
    public void responRefreshToken(ResUser bean) {
    }
}
