/*
 * Shows the splash screen and then opens MainActivity once. When UserUtils reports a login, it
 * asks the presenter to refresh the token. It then waits for both the 1.5 s splash timer and the
 * refresh reply, or for the 6 s fallback timer, whichever completes first. The three callbacks
 * share the refreshing, splashShown and started flags, and goMain checks started so the paths can
 * never start MainActivity twice.
 */
package com.garbefen.liuhuoxing.ui.main.activity;

import android.os.Handler;
import android.view.View;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.bean.ResZones;
import com.garbefen.liuhuoxing.ui.login.contract.LoginContract;
import com.garbefen.liuhuoxing.ui.login.model.LoginModel;
import com.garbefen.liuhuoxing.ui.login.presenter.LoginPresenter;
import com.garbefen.liuhuoxing.utils.UserUtils;

/**
 * 文件描述：启动页
 */
public class LaunchActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    private static final long SPLASH_MILLIS = 1500;
    /** Goes on without the refreshed token when the server does not answer in time. */
    private static final long REFRESH_WAIT_MILLIS = 6000;
    private final Handler handler = new Handler();
    /**
     * True only while a token refresh is outstanding; it stays false for logged-out users, so the
     * splash timer alone decides.
     */
    private boolean refreshing;
    private boolean splashShown;
    private boolean started;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTopVisible(View.GONE);
        setStatusBarTranslucent();
        refreshing = UserUtils.isLogin();
        if (refreshing) {
            mPresenter.requestRefreshToken();
            // Fallback path: after 6 s goMain runs even if responRefreshToken never arrives, and
            // the started flag makes it a no-op if navigation already happened.
            handler.postDelayed(this::goMain, REFRESH_WAIT_MILLIS);
        }
        // Example: reply at 800 ms clears refreshing but splashShown is still false, so this
        // runnable navigates at 1500 ms; reply at 3000 ms finds splashShown true and navigates
        // itself.
        handler.postDelayed(() -> {
            splashShown = true;
            if (!refreshing)
                goMain();
        }, SPLASH_MILLIS);
    }

    private void goMain() {
        // Several posted runnables and the refresh reply can all reach here, so only the first
        // call starts MainActivity and finishes.
        if (started || isFinishing())
            return;
        started = true;
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending splash and fallback runnable so none fires against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
        // The flags are read and written only on callbacks delivered here and on the handler, so
        // this ordering with the splash runnable decides who navigates.
        refreshing = false;
        if (splashShown)
            goMain();
    }
}
