/*
 * Checks whether the app that owns a hard-coded component is installed. It asks the package
 * manager to resolve an explicit multi-image share intent aimed at that component. No match shows
 * a short toast and returns false. An exception returns false without the toast.
 */
package com.garbefen.liuhuoxing.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.R;

import java.util.List;

public class InstallUtils {
    /**
     * 检测是否安装微信
     */
    public static boolean checkInstallWx(Context context) {
        try {
            Intent intentt = new Intent();
            ComponentName compp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intentt.setComponent(compp);
            intentt.setAction(Intent.ACTION_SEND_MULTIPLE);
            intentt.setType("image/*");
            List<ResolveInfo> listCast = context.getPackageManager()
                    .queryIntentActivities(intentt, 0);
            // A non-empty result means the named component was found on the device.
            if (listCast.size() > 0) {
                return true;
            } else {
                ToastUitl.showShort(context.getString(R.string.register_login_uninstall));
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }
}
