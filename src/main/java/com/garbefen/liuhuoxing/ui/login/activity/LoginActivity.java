/*
 * Checks the typed number against the chosen zone. A +86 number then runs the OnePass gateway
 * check, and any other zone opens SendMessageActivity directly. The gateway listener either sends
 * process_id and accesscode to the presenter or, after showing the failure for GATEWAY_FAIL_MS,
 * hands the number to the SMS page. The third-party buttons start a Umeng authorization whose
 * result goes to the presenter; responThirdLogin then either finishes login or keeps a third_token
 * that later gateway and SMS requests carry. Both successful paths end in next(), which picks the
 * screen after login, and initView must run first because it creates the OnePass helper and
 * requests the zone list.
 */
package com.garbefen.liuhuoxing.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebBlockchainActivity;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.bean.ResZones;
import com.garbefen.liuhuoxing.ui.login.contract.LoginContract;
import com.garbefen.liuhuoxing.ui.login.model.LoginModel;
import com.garbefen.liuhuoxing.ui.login.presenter.LoginPresenter;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.utils.LoginUtils;
import com.garbefen.liuhuoxing.utils.PrivatekeyUtils;
import com.garbefen.liuhuoxing.widget.GatewayVerificationDialog;
import com.geetest.onepass.BaseGOPListener;
import com.geetest.onepass.GOPGeetestUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 登录页: the phone number (with its zone) logs in by the one-tap gateway check (Geetest OnePass), which falls
 * back to the SMS code (SendMessageActivity); WeChat / QQ / Weibo log in through Umeng. An account made by a
 * third party without a mobile gets a third_token, passed on to the gateway or SMS login that binds the number.
 * Also opened by the router link xl://garbefen:8888/login?code=... after a logout.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View, View.OnClickListener {
    /** The app's OnePass id, and the OnePass check of process_id + accesscode that the SDK posts to. */
    private static final String GOP_CUSTOM_ID = "garbefen";
    private static final String GOP_VERIFY_URL = "https://onepass.geetest.com/check_gateway";
    /** The operators' gateway knows mainland numbers only. */
    private static final String ZONE_CN = "+86";
    /** How long a failed gateway check stays on screen before the SMS page opens. */
    private static final long GATEWAY_FAIL_MS = 2500;

    @BindView(R.id.tv_zone)
    TextView tvZone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Shown only after responThirdLogin finds no account for the third-party identity; nothing in
     * this class hides it again.
     */
    @BindView(R.id.tv_third_hint)
    TextView tvThirdHint;

    /**
     * Zone labels from the server; the list stays empty until responMobileZone arrives, and while
     * it is empty a tap on the zone does nothing.
     */
    private final List<String> zones = new ArrayList<>();
    /**
     * Tied to the main looper so the delayed gateway-failure steps run on the UI thread; onDestroy
     * clears its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The bare number of the current gateway attempt, without its zone; the OnePass callbacks read
     * it because they get no number of their own.
     */
    private String mobile;
    /**
     * Null until a third-party login finds no account; from then on, each gateway check and SMS
     * page opened by this activity carries it.
     */
    private String third_token;
    /**
     * The dialog of the attempt in progress, or null when none is shown, which lets the callbacks
     * and onDestroy skip it.
     */
    private GatewayVerificationDialog gatewayDialog;
    private GOPGeetestUtils gopGeetestUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setTitleView(View.VISIBLE, R.string.login_title, -1);
        // The helper has to exist before the first login tap, and onDestroy cancels it.
        gopGeetestUtils = GOPGeetestUtils.getInstance(this);
        // The request is asynchronous; its answer arrives in responMobileZone, which fills the
        // picker and the default zone.
        mPresenter.requestMobileZone();
    }

    @OnClick({R.id.tv_zone, R.id.btn_login, R.id.btn_wx, R.id.btn_qq, R.id.btn_weibo})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zone:
                // A zone picked here is written into tvZone, and login() later reads that label as
                // the zone prefix.
                if (!zones.isEmpty()) {
                    new AlertDialog.Builder(this).setTitle(R.string.login_choose_zone)
                            .setItems(zones.toArray(new String[0]), (dialog, which) -> tvZone.setText(zones.get(which)))
                            .show();
                }
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_wx:
                // All three providers share authListener, and their outcome comes back through
                // onActivityResult.
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btn_qq:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.btn_weibo:
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String zone = tvZone.getText().toString();
        if (phone.isEmpty()) {
            ToastUitl.showShort(getString(R.string.login_phone_hint));
        } else if (ZONE_CN.equals(zone) ? !phone.matches("1\\d{10}") : !phone.matches("\\d{5,15}")) {
            ToastUitl.showShort(getString(R.string.login_phone_wrong));
        } else if (!ZONE_CN.equals(zone)) {
            // Other zones skip the gateway. The zone is joined to the number, giving
            // +447911123456, and the SMS page is told that no code has been sent yet.
            sendMessage(zone + phone, false);
        } else {
            // Kept for the listener, whose callbacks report only a result.
            mobile = phone;
            // The dialog shows the pending check and later switches to the ok or failed state.
            gatewayDialog = new GatewayVerificationDialog(this);
            gatewayDialog.show();
            gopGeetestUtils.getOnePass(phone, null, GOP_CUSTOM_ID, gopListener);
        }
    }

    private final BaseGOPListener gopListener = new BaseGOPListener() {
        @Override
        public void gopOnError(String error) {
            // Shows the failure and closes the dialog after the delay; on this path the user stays
            // on the login page.
            gatewayFailed();
            ToastUitl.showShort(getString(R.string.login_gateway_failed, error));
            handler.postDelayed(() -> dismissGateway(), GATEWAY_FAIL_MS);
        }

        @Override
        public void gopOnResult(String result) {
            try {
                JSONObject json = new JSONObject(result);
                if (gatewayDialog != null) gatewayDialog.switchGetwayOk();
                // third_token is null unless a third-party login asked for binding; the server's
                // answer returns in responCheckGateWay.
                mPresenter.requestCheckGateWay(mobile, json.getString("process_id"), json.getString("accesscode"), third_token);
            } catch (JSONException e) {
                // A reply that is not JSON, or lacks either key, is handled like an SDK error.
                gopOnError("json");
            }
        }

        @Override
        public void gopOnSendMsg(boolean canSendMsg, Map<String, String> metadata, JSONObject operatorResult) {
            gatewayFailed();
            // Both the dismissal and the SMS page wait GATEWAY_FAIL_MS so the failed state stays
            // visible. canSendMsg is passed on as hasBeenSentSms.
            handler.postDelayed(() -> {
                dismissGateway();
                // Here mobile carries no zone prefix, unlike the path for other zones.
                sendMessage(mobile, canSendMsg);
            }, GATEWAY_FAIL_MS);
        }

        @Override
        public String gopOnVerifyUrl() {
            return GOP_VERIFY_URL;
        }

        /** The SMS code comes from the app's server (SendMessageActivity), not from OnePass. */
        @Override
        public boolean gopOnDefaultSwitch() {
            return true;
        }
    };

    private void gatewayFailed() {
        if (gatewayDialog != null) gatewayDialog.switchGetwayNo();
    }

    private void dismissGateway() {
        if (gatewayDialog != null) gatewayDialog.dismiss();
        // Clearing the reference makes later calls leave the old dialog alone.
        gatewayDialog = null;
    }

    private void sendMessage(String mobile, boolean hasBeenSentSms) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("third_token", third_token);
        bundle.putBoolean("hasBeenSentSms", hasBeenSentSms);
        // SendMessageActivity receives these three keys; third_token may be null.
        startActivity(SendMessageActivity.class, bundle);
    }

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Any platform other than QQ and Sina, which here can only be WeChat, maps to wx.
            String type = platform == SHARE_MEDIA.QQ ? "qq" : platform == SHARE_MEDIA.SINA ? "weibo" : "wx";
            // code or openid is null when the provider's map lacks that key; the reply comes back
            // in responThirdLogin.
            mPresenter.requestThirdLogin(type, data.get("code"), data.get("openid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUitl.showShort(getString(R.string.login_auth_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUitl.showShort(getString(R.string.login_auth_cancel));
        }
    };

    @Override
    public void responMobileZone(ResZones resZones) {
        // A null list keeps the previous zones, while an empty non-null list clears them.
        if (resZones.zones != null) {
            zones.clear();
            zones.addAll(resZones.zones);
        }
        // Without a current zone, the label keeps its layout text.
        if (StrUtil.isNotEmpty(resZones.cur)) {
            tvZone.setText(resZones.cur);
        }
    }

    @Override
    public void responThirdLogin(BaseRespose<ResUser> bean) {
        ResUser user = bean.data;
        // The user counts as logged in only when both uid and token are present.
        if (StrUtil.isNotEmpty(user.uid) && StrUtil.isNotEmpty(user.token)) {
            next(user);
        } else {
            // No account has this third-party identity yet: bind it to a mobile.
            third_token = user.third_token;
            // Shows the bind hint and focuses the number field, so the next login carries
            // third_token and binds that number.
            tvThirdHint.setVisibility(View.VISIBLE);
            etPhone.requestFocus();
        }
    }

    @Override
    public void responCheckGateWay(ResUser bean) {
        // LoginPresenter does not save the user on this path.
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_UID, bean.uid);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_FACE, bean.face);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN, bean.token);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_NEW_USER, bean.new_user);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_NICK, bean.nick);
        // The dialog closes only after the five values are saved; next() then routes the user.
        dismissGateway();
        next(bean);
    }

    @Override
    public void responRefreshToken(ResUser bean) {
    }

    /** Routes a logged-in user as SendMessageActivity does: a new user sets up the key, then the invitation code. */
    private void next(ResUser bean) {
        // Only the exact value "1" marks a new user. Null or any other value finishes login
        // through LoginUtils.
        if (!"1".equals(bean.new_user)) {
            LoginUtils.finishLoginModel(this);
        } else if (new PrivatekeyUtils(this).getFileUser(bean.uid) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("afterSkipActivityName", InvitationActivity.class.getName());
            bundle.putInt("accessType", 0);
            startActivity(WebBlockchainActivity.class, bundle);
        } else {
            startActivity(InvitationActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to Umeng so the authorization started in onClick can reach
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending failure runnables so no SMS page opens after the activity is gone,
        // then cancels the OnePass request and closes any open dialog.
        handler.removeCallbacksAndMessages(null);
        gopGeetestUtils.cancelUtils();
        dismissGateway();
    }
}
