/*
 * Handles the SMS-code step of login. On creation it reads the phone number, third-party token and
 * an already-sent flag from the launching intent, then either starts the resend countdown or asks
 * the presenter to send a code. Typing six characters or pressing the button passes the code to
 * the presenter for checking. A non-null user in the reply leads to a storage-permission check and
 * then to the next screen. The presenter answers through responSendSms, which starts the
 * countdown, and responCheckMessage, which stores the user that excuteNext reads.
 */
package com.garbefen.liuhuoxing.ui.login.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebBlockchainActivity;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.contract.SmsContract;
import com.garbefen.liuhuoxing.ui.login.model.SmsModel;
import com.garbefen.liuhuoxing.ui.login.presenter.SmsPresenter;
import com.garbefen.liuhuoxing.utils.LoginUtils;
import com.garbefen.liuhuoxing.utils.MyCountDownTime;
import com.garbefen.liuhuoxing.utils.PrivatekeyUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;

public class SendMessageActivity extends BaseActivity<SmsPresenter,SmsModel> implements SmsContract.View,View.OnClickListener{


    @BindView(R.id.btn_msg)
    Button btn_msg;
    @BindView(R.id.tv_msg)
    TextView textView;
    @BindView(R.id.et_msg)
    EditText editText;

    private String third_token;
    private String mobile;

    /**
     * Set from the intent; when true, onCreate skips the first send and only starts the countdown.
     */
    private boolean hasBeenSentSms = false;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    final int REQUEST_WRITE_EXTERNAL_STORAGE = 0x01C8;


    /**
     * Stays null until the first countdown starts; it is cancelled on every submit and in
     * onDestroy.
     */
    MyCountDownTime downTime;
    /**
     * Last user returned by the code check, kept so excuteNext can read it after the permission
     * dialog returns.
     */
    ResUser bean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // Must run before the branch, because it fills mobile and hasBeenSentSms.
        init();

        if(hasBeenSentSms){
            startCountDow();
        }else{
            // Sends with both page_code and show_hide null; the countdown starts only when
            // responSendSms arrives.
            mPresenter.requestSendSms(mobile,null,null);
        }
    }

    private void startCountDow(){
        // Runs 60,500 ms in total with 1,000 ms ticks, and is handed textView.
        downTime = new MyCountDownTime(textView,60*1000 + 500,1000);
        downTime.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_send_message;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setInputListener();
    }

    private void setInputListener() {
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Submit automatically once a six-digit code has been typed
                    String userPhone = editText.getText().toString().trim();
                    // Fires on every edit, so clearing and retyping back to six characters submits
                    // again; the variable holds the code, trimmed.
                    if (userPhone.length() == 6) {
                        btn_msg.performClick();
                    }
                }
            });
        }
    }

    private void init(){
        setHeadTopVisible(View.GONE);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        third_token = intent.getStringExtra("third_token");
        hasBeenSentSms = intent.getBooleanExtra("hasBeenSentSms",false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(downTime != null){
            downTime.cancel();
        }
    }

    @OnClick({R.id.btn_msg,R.id.tv_msg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_msg:
                // The countdown is stopped even when the code turns out to be empty.
                if(downTime != null){
                    downTime.cancel();
                }

                // Unlike the auto-submit path, this value is not trimmed.
                String code = editText.getText().toString();
                if(StrUtil.isNotEmpty(code))
                    mPresenter.requestCheckMessage(mobile,code,third_token);
                else
                    ToastUitl.showShort("请填写验证码");
                break;

            case R.id.tv_msg:
                // Tapping the countdown text requests a new code; a fresh countdown replaces
                // downTime on success.
                mPresenter.requestSendSms(mobile,null,null);
                break;
        }
    }

    @Override
    public void responCheckMessage(ResUser bean) {
        this.bean = bean;
        // A null user ends the flow here, and the screen stays open.
        if(this.bean != null){
            checkPermission();
        }
    }

    private void excuteNext(){
        if(bean != null){
            PrivatekeyUtils pUtils = new PrivatekeyUtils(this);
            // With no stored key file for the current uid, a user with new_user "1" goes to
            // WebBlockchainActivity with afterSkipActivityName set to InvitationActivity and
            // accessType 0. With a file present, that user goes straight to InvitationActivity.
            // Every other user finishes the login flow.
            if(pUtils.getFileUser(UserUtils.getUid()) == null){
                Bundle bundle = new Bundle();
                if("1".equals(bean.new_user)){
                    bundle.putString("afterSkipActivityName", InvitationActivity.class.getName());
                    bundle.putInt("accessType",0);
                    startActivity(WebBlockchainActivity.class,bundle);
                }else{
                    LoginUtils.finishLoginModel(this);
                }
            }else{
                if("1".equals(bean.new_user)){
                    startActivity(InvitationActivity.class);
                }else{
                    LoginUtils.finishLoginModel(this);
                }
            }
        }
    }


    @Override
    public void responSendSms() {
        startCountDow();
    }

    private void checkPermission(){
        // If the permission is already granted, the next step runs at once; otherwise it runs from
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The toast appears only when the system reports that a rationale should be shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this,"请开通相关权限，否则无法正常使用本应用！",Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    ,REQUEST_WRITE_EXTERNAL_STORAGE);
        }else{
            excuteNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode)
        {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                // Granted and denied both continue to excuteNext; a denial is only logged.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    excuteNext();
                }else
                {
                    Log.e("-------->", "授权请求被拒绝");
                    excuteNext();
                }
                break;
        }
    }
}
