// Stand-in for the Umeng share/auth SDK's UMShareAPI: third-party sign-in is a service that is not rebuilt, so authorisation succeeds at once with account data derived from the platform name.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Authorises; onComplete(platform, 0, data) carries openid, uid, access_token, code, ... */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 0, accountData(platform), listener);
    }

    /** Authorises and fetches the profile; onComplete(platform, 2, data) also carries name, iconurl, gender. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 2, accountData(platform), listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 1, new HashMap<String, String>(), listener);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                          final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }

    /** E.g. WEIXIN gives openid "wx-openid-1", access_token "wx-token-1", name "wx-user-1". */
    private static Map<String, String> accountData(SHARE_MEDIA platform) {
        String p = platform == null ? "none" : platform == SHARE_MEDIA.WEIXIN ? "wx"
                : platform == SHARE_MEDIA.SINA ? "weibo" : platform.name().toLowerCase();
        Map<String, String> m = new HashMap<>();
        m.put("uid", p + "-uid-1");
        m.put("openid", p + "-openid-1");
        m.put("unionid", p + "-unionid-1");
        m.put("access_token", p + "-token-1");
        m.put("accessToken", p + "-token-1");
        m.put("refresh_token", p + "-refresh-1");
        m.put("refreshToken", p + "-refresh-1");
        m.put("code", p + "-code-1");
        m.put("expires_in", "7200");
        m.put("expiration", "7200");
        m.put("name", p + "-user-1");
        m.put("screen_name", p + "-user-1");
        m.put("iconurl", "");
        m.put("profile_image_url", "");
        m.put("gender", "男");
        return m;
    }
}
