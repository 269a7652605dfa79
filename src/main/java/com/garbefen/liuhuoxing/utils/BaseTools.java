/*
 * Groups static Android helpers that share no state except the click timestamp kept for
 * isFastDoubleClick. They cover measuring a ListView, date formatting, splitting a countdown,
 * reading the app version, finding the status bar height, probing the camera, handling WebView
 * cookies and cache, opening a URL in another app, and logging out. getTimeForOdds builds on
 * getCloseTime, clearWebViewCache builds on deleteFile, and loginExit builds on clearUserData.
 * Several helpers catch their own exceptions and return a default value instead of throwing.
 */
package com.garbefen.liuhuoxing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braravex.common.base.AppManager;
import com.braravex.common.base.BaseApplication;
import com.braravex.common.base.BaseSharePreference;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.router.XLRouter;

import java.io.File;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Cookie;

/**
 * 工具类
 */
public class BaseTools {

    /**
     * 动态计算listView的高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the method returns and leaves the layout params unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size with no
            // width limit from the list.
            listItem.measure(0, 0); //计算子项的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 dividers, and max keeps an empty list at 0. For example, three 40 px
        // rows with 2 px dividers give 120 + 2 × 2 = 124 px.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 格式化时间
     * 2017-10-10 --> 10-10
     *
     * @param mathTime
     * @return
     */
    public static String mathTime_s(String mathTime, String type) {
        // Input must match yyyy-MM-dd and is parsed in Asia/Shanghai. For example,
        // "2017-10-10" with type "MM-dd" gives "10-10". Empty or unparseable input returns "".
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        dfs.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String result = "";
        try {
            if (TextUtils.isEmpty(mathTime)) {
                result = "";
            } else {
                Date date = dfs.parse(mathTime);
                SimpleDateFormat dfs1 = new SimpleDateFormat(type);
                // The output is rendered in Asia/Shanghai, the same zone dfs parses in.
                dfs1.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                result = dfs1.format(date);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取当前应用的版本名
     *
     * @return
     */
    public static String getAppVersionName() {
        // 获取packagemanager的实例
        String version = "";
        try {
            PackageManager packageManager = BaseApplication.getApp().getPackageManager();
            // getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(BaseApplication.getApp().getPackageName(), 0);
            version = packInfo.versionName;
            // A null or empty versionName and any lookup failure both give "".
            if (version == null || version.length() <= 0) {
                version = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    public static int getAppVersionCode() {
        // If the lookup fails, the default of 1 is returned and the failure is not reported.
        int version = 1;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = BaseApplication.getApp().getPackageManager();
            // getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(BaseApplication.getApp().getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (Exception e) {
        }

        Logger.i("=====getAppVersionCode=" + version);
        return version;
    }


    /**
     * @param context
     * @Title: getStatusBarHeight
     * @Description: 获得状态栏的高度
     * @return: int
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            // Reads the platform's internal status_bar_height dimen id by reflection and resolves
            // it to pixels. If that fails, the top of the visible window frame is used, but only
            // when context is an Activity; any other context gives 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int temp = (int) field.get(object);
            statusHeight = context.getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
            if (context instanceof Activity) {
                Rect frame = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                statusHeight = frame.top;
            }

        }
        return statusHeight;
    }

    /**
     * long类型时间转换为 特定格式的 string时间
     * @param time
     * @param type 日期类型  "yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String mathLongTimeToFormat(Long time, String type) {
        // The value is formatted in the device's default zone, unlike mathTime_s. time is epoch
        // milliseconds and must be non-null because it is unboxed.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        sdf.setTimeZone(TimeZone.getDefault());
        String sd = sdf.format(new Date(time));
        return sd;
    }


    /**
     * 转为百分比，四舍五入取整
     * @param res
     */
    public static String reserve2fPor(double res){
        // The value is scaled by 100 and rounded to no decimals, so 0.456 gives "46%" and 1.0
        // gives "100%".
        String nn =String.format("%.0f",res*100)+"%";
        return nn;
    }

    /**
     * time 为结束时间（毫秒）  curtime为当前时间（毫秒）
     * 返回剩余的 天/小时/分/秒
     * @param time
     * @param curtime
     * @return
     */
    public static String[] getCloseTime(long time,long curtime){
        String[] close = new String[4];
        // Equal times do not count as past. They fall through to the calculation and give all
        // "00".
        if(curtime>time){
            //已过结束时间
            close[0]="00";
            close[1]="00";
            close[2]="00";
            close[3]="00";
        }else {
            try {
                // Formatting to whole seconds and parsing back drops the milliseconds of both
                // times, so the difference is a whole number of seconds.
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                Date beginTime = null;
                Date endTime = null;
                //获取当前时间
                String beginTid = sdf.format(curtime);
                beginTime = sdf.parse( beginTid );
                String endTid = sdf.format(new Date(time));
                endTime = sdf.parse( endTid );

                long between = (endTime.getTime() - beginTime.getTime()) / 1000;//除以1000是为了转换成秒
                // Example: 90,061 seconds splits into day 1, hour 1, minute 1 and second 1. Each
                // part is then padded to "01".
                long day = between / (24 * 3600);
                long hour = between % (24 * 3600) / 3600;
                long minute = between % 3600 / 60;
                long second = between % 60;
                Logger.i("" + day + "天" + hour + "小时" + minute + "分" + second + "秒");

                // Values 0 to 9 get a leading zero so every part has at least two characters. A
                // day count above 99 keeps all its digits, such as "120".
                if(day > 9){
                    close[0] = day + "";
                }else{
                    close[0] = "0"+day;
                }

                if(hour > 9){
                    close[1] = hour + "";
                }else{
                    close[1] = "0"+hour;
                }

                if(minute > 9){
                    close[2] = minute + "";
                }else{
                    close[2] = "0"+minute;
                }

                if(second > 9){
                    close[3] = second + "";
                }else{
                    close[3] = "0"+second;
                }

            } catch (Exception e) {
                // Any parse or format failure also gives all "00".
                close[0]="00";
                close[1]="00";
                close[2]="00";
                close[3]="00";
            }

        }
        return close;
    }

    /**
     * Takes two times in seconds, in either order, and returns their gap as total hours plus
     * padded minutes; seconds are dropped. Both times are multiplied by 1000 for getCloseTime,
     * with the larger one passed as the end. Example: 93,780 seconds apart gives day 1, hours 2
     * and minutes "03", so the result is "26h 03m".
     */
    public static String getTimeForOdds(long startime, long odstime) {
        // This default is returned if parsing the parts fails.
        String result = "00h 00m";
        try {
            String s[] = null;
            if (startime > odstime) {
                s = getCloseTime(startime * 1000, odstime * 1000);
            } else {
                s = getCloseTime(odstime * 1000, startime * 1000);
            }
            int day = Integer.parseInt(s[0]);
            int hours = Integer.parseInt(s[1]);
            int h = day * 24;
            h = h + hours;
            result = h + "h " + s[2] + "m";
        }catch (Exception e){

        }
        return result;
    }

    /**
     * One value is shared by every caller of isFastDoubleClick. It starts at 0, so the first call
     * returns true.
     */
    private static long lastClickTime;

    /**
     * 判断是否快速点击（500毫秒内重复点击返回false）
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;

        Logger.i("info", "=======time=" + time + "=timeD=" + timeD);
        // A rejected click does not update lastClickTime, so the 500 ms window counts from the
        // last accepted click. Example: accepted at 1000 ms, a call at 1300 returns false and a
        // call at 1600 returns true. A clock that moved backwards gives timeD ≤ 0, and that call
        // is accepted.
        if (0 < timeD && timeD < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * 检测摄像头是否可用
     * @return
     */
    public static boolean isCameraEnable() {
        Camera mCamera = null;
        boolean isCanUse = true;
        try {
            // Opens the default camera and writes its own parameters back. Any exception from
            // opening or configuring it marks the camera unusable.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The camera is released whether the probe passed or not, so the check does not keep the
        // device open.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }


    /**
     * 同步webView cookie
     *
     * @return
     */
    public static boolean syncCookie(Context context, String url, List<Cookie> myCookie) {
        // Below API 21, CookieSyncManager must exist before CookieManager is used, and it is
        // synced at the end; from API 21 on, flush persists the cookies instead.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        // myCookie must be non-null, since toString is called on it before any check.
        Logger.i("info", "====myCookie=" + myCookie.toString());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String s = cookieManager.getCookie(url);
        Logger.i("info", "===qian=cookies=" + s);
        // Removes every stored cookie for all sites, not only url. The cookie string read just
        // above is only logged.
        cookieManager.removeAllCookie();
        // New cookies are written whether or not url already had cookies.
        if (!myCookie.isEmpty()) {
            for (Cookie c : myCookie) {
                Logger.i("info", "===cookie.toString=" + c.toString());
                // Each okhttp Cookie is written in its toString form, which is a Set-Cookie style
                // header value.
                cookieManager.setCookie(url, c.toString());
            }
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        String newCookie = cookieManager.getCookie(url);
        Logger.i("info","====get=newCookie="+newCookie);
        // Returns true only when the cookie string read back for url is non-empty.
        return TextUtils.isEmpty(newCookie) ? false : true;
    }

    /**
     * Deletes the two WebView database files, then recursively deletes the webviewCache folder
     * under the app cache dir and the directory named by the caller. A missing folder is skipped,
     * and any exception is printed, not thrown.
     */
    public static void clearWebViewCache(Context context, String APP_CACAHE_DIRNAME) {
        try {
            //清理Webview缓存数据库
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
            //WebView 缓存文件
            Logger.i("clearWebViewCache", "===path=" + APP_CACAHE_DIRNAME);
            File appCacheDir = new File(APP_CACAHE_DIRNAME);
            Log.e("clearWebViewCache", "appCacheDir path=" + appCacheDir.getAbsolutePath());

            String webViewCacheDir = context.getCacheDir().getAbsolutePath() + "/webviewCache";
            File webviewCacheDir = new File(webViewCacheDir);
            Log.e("clearWebViewCache", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
            //删除webviewCache
            if (webviewCacheDir.exists()) {
                deleteFile(webviewCacheDir);
            }
            //删除webview 缓存缓冲目录
            if (appCacheDir.exists()) {
                deleteFile(appCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public static void deleteFile(File file) {
        Log.i("deleteFile", "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty directory.
                // The return value of delete is not checked anywhere.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // For a directory this runs after its children are gone, so the now-empty folder can
            // be removed.
            file.delete();
        } else {
            Log.e("deleteFile", "delete file no exists " + file.getAbsolutePath());
        }
    }


    /**
     * @param context 上下文
     * @param url    下载地址/播放地址
     * @param mimeType 文件类型
     * @describe  下载/播放文件
     */
    public static void actionViewActivity(Activity context , String url,String mimeType){
        // 指定网址
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setDataAndType is needed when a type is given, because setData on its own clears any
            // type already set. Failures such as no app handling the intent are printed only.
            if (StrUtil.isNotEmpty(mimeType)) {
                intent.setDataAndType(uri, mimeType);
            }else {
                intent.setData(uri);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除用户数据
     */
    public static void clearUserData() {
        // The token and uid are overwritten with empty strings rather than removed.
        BaseSharePreference.setStringMes(BaseSharePreference.PERSONAL_LOGIN_TOKEN, "");
        BaseSharePreference.setStringMes(BaseSharePreference.PERSONAL_UID, "");
    }


    public static void loginExit(Context context) {
        // The stored login is cleared before every tracked activity is closed. The router is then
        // initialised with the given context and sent to the login screen.
        BaseTools.clearUserData();
        AppManager.getAppManager().finishAllActivity();
        XLRouter.initXLRouter(context);
        XLRouter.routerUri().jumpToLogin("100");
    }
}
