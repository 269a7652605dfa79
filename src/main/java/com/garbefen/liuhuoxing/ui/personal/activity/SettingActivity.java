/*
 * A settings hub. It shows bound third-party accounts and an authorization score from a
 * ResUserInfo passed under "data". Its menu rows open other screens, and some of them send the
 * user to LoginActivity when not logged in. setData redraws from info. It runs at start, when the
 * "success_thirdunbind" event brings a new ResUserInfo, and when the web authorization page
 * returns a value. Logout goes through a confirmation dialog and then the presenter.
 * responLoginout clears local records and reruns onResume so the button relabels.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.BaseTools;
import com.braravex.common.commonutil.Logger;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.db.RecordsDao;
import com.garbefen.liuhuoxing.ui.explore.activity.WebActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUrl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.SettingContract;
import com.garbefen.liuhuoxing.ui.personal.model.SettingModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.SettingPresenter;
import com.garbefen.liuhuoxing.utils.UserUtils;

import io.reactivex.functions.Consumer;

public class SettingActivity extends BaseActivity<SettingPresenter, SettingModel> implements SettingContract.View, View.OnClickListener {
    /**
     * This is the tag for the Logger call in onActivityResult.
     */
    final String TAG = "SettingActivity";
    /**
     * 蚂蚁芝麻 认证跳转
     */
    private int request_zmxy = 222;
    @BindView(R.id.switch_view)
    ShSwitchView switch_view;
    @BindView(R.id.layout_zmxy)
    View layout_zmxy;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_qq)
    ImageView mIvQQ;
    @BindView(R.id.iv_weibo)
    ImageView mIvWeibo;
    @BindView(R.id.tv_authorization)
    TextView mTvzmxy;

    @BindView(R.id.login_or_logout)
    TextView login_or_logout;
    @BindView(R.id.more_2)
    View more_2;
    ResUserInfo info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.sz));
        info = getIntent().getParcelableExtra("data");
        // The switch always starts on, and its listener does nothing, so toggling it changes
        // nothing else.
        switch_view.setOn(true);
        switch_view.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {

            }
        });

        setData();
        //解绑第三方成功
        mRxManager.on("success_thirdunbind", new Consumer<ResUserInfo>() {
            @Override
            public void accept(ResUserInfo userInfo) throws Exception {
                // The object from the event replaces info, so the account-security screen opened
                // later gets the updated bindings.
                SettingActivity.this.info = userInfo;
                setData();
            }
        });
    }

    private void setData() {
        if (info != null) {
            // A bound account shows the _2 icon and an unbound one the _1 icon.
            mIvWechat.setImageResource(info.isBindWx() ? R.mipmap.set_account_icon_wechat_2 : R.mipmap.set_account_icon_wechat_1);
            mIvQQ.setImageResource(info.isBindQQ() ? R.mipmap.set_account_icon_qq_2 : R.mipmap.set_account_icon_qq_1);
            mIvWeibo.setImageResource(info.isBindWeibo() ? R.mipmap.set_account_icon_weibo_2 : R.mipmap.set_account_icon_weibo_1);
            // A positive value is shown as a number, for example 650 shows "650". Zero or a
            // negative value shows the not-authorized string.
            mTvzmxy.setText(info.zmxy_val > 0 ? "" + info.zmxy_val : getString(R.string.weishouquan));
            // INVISIBLE hides the arrow but keeps its space, so the row layout does not shift.
            more_2.setVisibility(info.zmxy_val > 0 ? View.INVISIBLE : View.VISIBLE);
            if (info.zmxy_val <= 0) {
                layout_zmxy.setOnClickListener(this);
            }
        }
    }

    @OnClick({R.id.layout_zhaq, R.id.get_mb, R.id.login_or_logout, R.id.layout_zmxy, R.id.layout_guanyu, R.id.layout_yjfk, R.id.layout_qhyy, R.id.layout_qhzh})
    @Override
    public void onClick(View v) {
        // The bundle is filled only for the account-security screen, which receives info under
        // "data".
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.get_mb:
                startActivity(GetMbActivity.class);
                break;
            case R.id.layout_zhaq:
                if (UserUtils.isLogin()) {
                    bundle = new Bundle();
                    bundle.putParcelable("data", info);
                    startActivity(AccountSecurityActivity.class, bundle);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.login_or_logout:
                if (UserUtils.isLogin()) {
                    //退出登陆
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.NormalDialog);
                    builder.setMessage(R.string.lklhx);
                    builder.setPositiveButton(R.string.queding,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // The result comes back through responLoginout.
                                    mPresenter.requestLoginout();
                                }
                            });
                    builder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.layout_zmxy:
                if (UserUtils.isLogin()) {
                    // The URL comes back through responZmxyUrl.
                    mPresenter.requesZmxyUrl();
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.layout_guanyu:
                startActivity(AboutActivity.class);
                break;
            case R.id.layout_yjfk:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.layout_qhyy:
                startActivity(SetLanguageActivity.class);
                break;
        }
    }

    /**
     * 退出登陆成功后的回调
     */
    @Override
    public void responLoginout() {
        //清空历史记录
        RecordsDao dao = new RecordsDao(this);
        //删除数据
        dao.deleteData();
        BaseTools.loginExit2(this);
        // onResume is called directly to rerun its login check, so the button label matches the
        // new state.
        onResume();
    }

    @Override
    public void responZmxyUrl(ResUrl data) {
        // When no URL comes back, nothing opens.
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", data.url);
            bundle.putString("from", "ZMXY");
            // This request code is matched in onActivityResult to read the returned value.
            startActivityForResult(WebActivity.class, bundle, request_zmxy);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取蚂蚁芝麻信用
        if (requestCode == request_zmxy && data != null) {
            int zmxy = data.getIntExtra("zmxy", 0);
            Logger.i(TAG, "获取芝麻信用" + zmxy);
            if (info != null) {
                info.zmxy_val = zmxy;
                setData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //根据是否登陆设置按钮文字
        if (UserUtils.isLogin()) {
            login_or_logout.setText(R.string.lkxq);
        } else {
            login_or_logout.setText(R.string.btn_login);
        }
    }
}
