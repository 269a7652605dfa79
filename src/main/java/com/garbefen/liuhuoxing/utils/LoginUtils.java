/*
 * Closes the login, invitation-code and verification-code screens through AppManager. If no
 * MainActivity is still tracked, it then starts one from the given context, so the user lands on
 * the home screen.
 */
package com.garbefen.liuhuoxing.utils;

import android.content.Context;
import android.content.Intent;

import com.braravex.common.base.AppManager;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.ui.login.activity.InvitationActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.login.activity.SendMessageActivity;

public class LoginUtils {
    /**
     * 关闭登录/邀请码/发送验证码 页面，
     * 如果首页没有打开， 则打开首页
     * @param context
     */
    public static void finishLoginModel(Context context){
        AppManager appManager = AppManager.getAppManager();
        appManager.finishActivity(LoginActivity.class);
        appManager.finishActivity(InvitationActivity.class);
        appManager.finishActivity(SendMessageActivity.class);
        boolean flag= appManager.hasActivity(MainActivity.class);
        // The check runs only after the login screens are finished, and an existing MainActivity
        // is reused rather than started again.
        if(!flag){
            //注册登录成功后跳转首页
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }
}
