/*
 * Shows the user's bound phone number and whether each of three third-party accounts is bound, and
 * lets each button toggle that state. A click on an unbound platform starts authorization through
 * UMShareAPI. authListener's onComplete then sends the type string, openid and access_token to the
 * presenter, which replies through responThirdBind. A click on a bound platform asks the presenter
 * to unbind, and the reply arrives in responThirdUnBind. Both replies update the shared info
 * object, redraw through setData and post it on RxBus. info comes from the launching intent in
 * initView, and every button does nothing while it is null.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.AccountSecurityContract;
import com.garbefen.liuhuoxing.ui.personal.model.AccountSecurityModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.AccountSecurityPresenter;
import com.garbefen.liuhuoxing.utils.InstallUtils;

import java.util.Map;

/**
 * 账号安全
 */
public class AccountSecurityActivity extends BaseActivity<AccountSecurityPresenter, AccountSecurityModel> implements AccountSecurityContract.View, View.OnClickListener{

    @BindView(R.id.tv_bindphone)
    TextView mTvPhone;
    @BindView(R.id.btn_wx)
    Button mBtnWx;
    @BindView(R.id.btn_qq)
    Button mBtnQQ;
    @BindView(R.id.btn_weibo)
    Button mBtnWb;

    /**
     * The user record passed in under "data". Clicks read its bind flags and the reply callbacks
     * write them, so button labels always come from this one object.
     */
    ResUserInfo info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    @OnClick({R.id.btn_bind, R.id.btn_wx, R.id.btn_qq, R.id.btn_weibo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wx:
                // Without user info the bind state is unknown, so the click is ignored rather than
                // choosing between bind and unbind.
                if (info != null) {
                    if (!info.isBindWx()) {
                        // Only the WEIXIN branch checks installation first; if InstallUtils
                        // reports it missing, nothing starts.
                        if (InstallUtils.checkInstallWx(this))
                            startUmLogin(SHARE_MEDIA.WEIXIN);
                    } else {
                        // "wx", like "qq" and "weibo" below, must match the strings that
                        // responThirdUnBind compares and that onComplete sends as type.
                        mPresenter.requestThirdUnBind("wx");
                    }
                }
                break;
            case R.id.btn_qq:
                if (info != null) {
                    if (!info.isBindQQ()) {
                        startUmLogin(SHARE_MEDIA.QQ);
                    } else {
                        mPresenter.requestThirdUnBind("qq");
                    }
                }
                break;
            case R.id.btn_weibo:
                if (info != null) {
                    if (!info.isBindWeibo()) {
                        startUmLogin(SHARE_MEDIA.SINA);
                    } else {
                        mPresenter.requestThirdUnBind("weibo");
                    }
                }
                break;
        }
    }
    /**
     * The result is not returned here; it arrives later in one of authListener's callbacks.
     */
    private void startUmLogin( SHARE_MEDIA share_media) {
        UMShareAPI.get(this).doOauthVerify(this, share_media, authListener);
    }

    //第三方登录回调
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Builds a newline-separated list of the returned keys for the log line below; values
            // are left out.
            String temp = "";
            // 只记录字段名，不记录令牌等值
            for (String key : data.keySet()) {
                temp += key + "\n";
            }
            // For any platform other than the three cases, type stays null and null is passed to
            // requestThirdBind.
            String type= null;
            switch (platform){
                case QQ:
                    type="qq";
                    break;
                case SINA:
                    type="weibo";
                    break;
                case WEIXIN:
                    type="wx";
                    break;
            }
            // A key that is missing from the map yields null here.
            String openId = data.get("openid");
            String accessToken = data.get("access_token");
            Logger.i("------temp---->" + temp +"---action--->"+action);
            mPresenter.requestThirdBind(type,openId, accessToken);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };
    @Override
    public void initView() {
        setTitle(getString(R.string.zhaq));
        // Must run before setData, which reads info.
        info = getIntent().getParcelableExtra("data");
        setData();
    }
    private void setData() {
        if(info!=null){
            // Each button shows R.string.jcbd when its platform is bound and R.string.bd
            // otherwise, matching the flag that onClick tests.
            mTvPhone.setText(getString(R.string.ybd)+" "+info.mobile);
            mBtnWx.setText(info.isBindWx()?R.string.jcbd:R.string.bd);
            mBtnQQ.setText(info.isBindQQ()?R.string.jcbd:R.string.bd);
            mBtnWb.setText(info.isBindWeibo()?R.string.jcbd:R.string.bd);
        }
    }

    @Override
    public void responThirdBind(ResUserInfo datas) {
       // Only the three bind flags are copied from the reply; mobile and the other fields keep the
       // values from the intent.
       info.is_wx = datas.is_wx;
        info.is_qq =datas.is_qq;
        info.is_weibo = datas.is_weibo;
        setData();
        // A successful bind posts the same event key as an unbind, carrying the updated info.
        RxBus.getInstance().post("success_thirdunbind",info);
    }

    @Override
    public void responThirdUnBind(String tp) {
        // Clears only the flag whose type string matches; an unknown string changes nothing, but
        // the screen is still redrawn and the event still posted.
        if("wx".equals(tp)){
            info.is_wx =0;
        }else if("qq".equals(tp)){
            info.is_qq =0;
        }else if("weibo".equals(tp)){
            info.is_weibo =0;
        }
        setData();
        RxBus.getInstance().post("success_thirdunbind",info);
    }

}
