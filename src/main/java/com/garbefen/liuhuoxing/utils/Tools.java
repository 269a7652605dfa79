/*
 * Static helpers that work independently of each other: storing a derived string in preferences,
 * showing and hiding the soft keyboard, relative-time and weekday text, formatting timestamps in a
 * fixed zone, saving and capturing bitmaps from view drawing caches, screen size in pixels and dp,
 * share text, and two-decimal formatting. The capture methods build a view's drawing cache, copy a
 * region out of it, and then release or disable the cache. The screen-size helpers read the
 * application's display metrics, and getStatusBarHeight() reads the activity that AppManager
 * reports as current.
 */
package com.garbefen.liuhuoxing.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.braravex.common.base.AppManager;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.app.AppApplication;
import com.garbefen.liuhuoxing.bean.ShareDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Tools extends BaseTools {


    /**
     * Takes the day-of-month of a fixed timestamp, passes it with a fixed string to
     * StrUtil.getString, and stores that result under use_str and the flag "1" under
     * is_ad_custom_msg.
     */
    public static void setMustStr() {
        long mm = 1413517488000L;

        String a = "MmLPCVTQepQPRGME%$sadA#$@!ESAD78";

        String day = Tools.mathLongTimeToFormat(mm, "dd");
        // parseInt drops a leading zero, e.g. "07" → 7.
        int ii = Integer.parseInt(day);

        String bStr = StrUtil.getString(a, ii);

        GarbefenSharePreference.setStringMes(GarbefenSharePreference.is_ad_custom_msg, "1");
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.use_str, bStr);
    }

    /**
     * 开启软键盘
     *
     * @param mContext
     */
    public static void openInput(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it to show.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param mActivity
     */
    public static void closeInput(Activity mActivity) {

        // The window token comes from the focused view, so nothing happens when no view has focus.
        if (mActivity.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 计算 时间差
     *
     * @param cTime
     * @return
     */
    public static String countTime(long cTime) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // The time zone does not change the epoch milliseconds read back, so currentTime equals
        // System.currentTimeMillis(); cTime must also be in milliseconds.
        cal.setTimeInMillis(System.currentTimeMillis());
        Date date = cal.getTime();
        long currentTime = date.getTime();


        // 相差秒
        long between = (currentTime - cTime) / 1000;
        // 年
        long year = between / (12 * 30 * 24 * 3600);

        // 月
        long month = between / (30 * 24 * 3600);

        // 周
        long week = between / (7 * 24 * 3600);
        // 天
        long day = between / (24 * 3600);
        // 小时
        long hour = between % (24 * 3600) / 3600;
        // 分
        long minute = between % 3600 / 60;
        // 秒
        long second = between % 60 / 60;

        StringBuffer sb = new StringBuffer();

        // The first non-zero unit wins, e.g. 864000 s gives year 0, month 0, week 1 → "1周前". Hours
        // and minutes are remainders, but they are reached only when fewer than 86400 s have
        // passed, so they equal the totals. Minutes count only above 5: 360 s gives "6分钟前", while
        // 300–359 s gives "刚刚".
        String add = "";
        if (year != 0) {
            sb.append(year + "年");
            add = sb.toString() + "前";
        } else if (month != 0) {
            sb.append(month + "个月");
            add = sb.toString() + "前";
        } else if (week != 0) {
            sb.append(week + "周");
            add = sb.toString() + "前";
        } else if (day != 0) {
            sb.append(day + "天");
            add = sb.toString() + "前";
        } else if (hour != 0) {
            sb.append(hour + "小时");
            add = sb.toString() + "前";
        } else if (minute != 0 && minute > 5) {
            sb.append(minute + "分钟");
            add = sb.toString() + "前";
        } else {
            add = "刚刚";
        }
        return add;
    }


    /**
     * Maps Calendar DAY_OF_WEEK (1 = Sunday … 7 = Saturday) to a weekday name; any other value,
     * such as "" from getWeek, is returned unchanged.
     */
    public static String getWeekStr(long cTime) {
        String wDate = getWeek(cTime);
        if ("1".equals(wDate)) {
            wDate = "周日";
        } else if ("2".equals(wDate)) {
            wDate = "周一";
        } else if ("3".equals(wDate)) {
            wDate = "周二";
        } else if ("4".equals(wDate)) {
            wDate = "周三";
        } else if ("5".equals(wDate)) {
            wDate = "周四";
        } else if ("6".equals(wDate)) {
            wDate = "周五";
        } else if ("7".equals(wDate)) {
            wDate = "周六";
        }

        return wDate;
    }


    /*
     * 将时间转换为星期
     */
    public static String getWeek(long ltime) {

        // Calendar.getInstance() uses the device's default time zone, so the weekday follows local
        // time, not a fixed zone.
        String Week = "";
        try {
            Date sdate = strToDate(ltime);
            //星期几，周日为每周第一天
            Calendar c = Calendar.getInstance();
            c.setTime(sdate);

            Week = Integer.toString(c.get(Calendar.DAY_OF_WEEK));
        } catch (Exception e) {
        }
        return Week;
    }


    /*
     * 将时间戳转换为时间
     */
    public static Date strToDate(long ltime) {
        Date strtodate = new Date(ltime);
        return strtodate;

    }


    /**
     * 根据日期和格式获得转换时间
     *
     * @param time       时间戳
     * @param formatStr 时间转换格式  yyyy/MM/dd
     * @return
     */
    public static String mathTimes(long time, String formatStr) {
        // Takes seconds, not milliseconds, and always formats in Asia/Shanghai, e.g. 0 with
        // "yyyy/MM/dd" → "1970/01/01".
        Long params = 1000L * time;
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String sd = sdf.format(new Date(params));
        return sd;
    }

    /**
     * 是否保存到本地
     */

    public static boolean savePic(Bitmap b, String strFileName) {
        // Writes PNG, which ignores the quality value. Returns true whenever no exception is
        // thrown.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(strFileName);
            if (null != fos) {
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取SD path
     *
     * @return
     */
    public static String getSDPath() {
        File sdDir = null;

        // When storage is not mounted, sdDir stays null and toString throws; the catch turns that
        // into "".
        try {
            boolean sdCardExist = isExternalStorageAvaliable();   //判断sd卡是否存在
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            }

            return sdDir.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 是否安装SD card
     *
     * @return
     */
    public static boolean isExternalStorageAvaliable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }


    /**
     * 将view 转换成bitmap
     *
     * @param view
     * @param bitmapHeigh
     * @return
     */

    public static Bitmap getViewBitmap(View view, int bitmapHeigh) {
        // Clearing focus and pressed state keeps highlights out of the capture. The caching flag
        // and background colour are saved so they can be restored after the copy.
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background is dropped, so the rebuild uses the transparent
        // background set just above.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The copy is made before destroyDrawingCache releases the cache.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        // Drops the top bitmapHeigh rows, e.g. a 1000-pixel-tall view with 100 gives rows 100–999,
        // 900 tall. A value below 0 or not under the height makes createBitmap throw.
        return Bitmap.createBitmap(bitmap, 0, bitmapHeigh, bitmap.getWidth(), bitmap.getHeight() - bitmapHeigh);
    }

    public static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = null;
        // Any failure, including a null cache reaching createBitmap, leaves the result null.
        try {
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 截全屏
     *
     * @param context
     * @param dialog
     */
    public static Bitmap screenSnap(Activity context, Dialog dialog, ImageView view) {
        Bitmap bitmap = null;
        try {
            // The optional ImageView is shown only during the capture; the finally sets it to GONE
            // whatever the outcome.
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            // 获取当前 decorView 的截图，获得了状态栏高度以及以后的截图，然后 dialog 的截图可以通过 getDrawingCache 获得
            View mainView = context.getWindow().getDecorView();
            mainView.setDrawingCacheEnabled(true);
            mainView.buildDrawingCache();
            // 获得 decorView 的截图，需要去掉状态栏高度
            int statusBarHeight = Tools.getStatusBarHeight(context);
            // The capture starts below the status bar, so its height is subtracted from the decor
            // height.
            bitmap = Bitmap.createBitmap(mainView.getDrawingCache(), 0, statusBarHeight, mainView.getWidth(), mainView.getHeight() - statusBarHeight);

            View dialogView = dialog.getWindow().getDecorView();
            int[] location = new int[2];
            mainView.getLocationOnScreen(location);
            int[] location2 = new int[2];
            dialogView.getLocationOnScreen(location2);
            dialogView.setDrawingCacheEnabled(true);
            dialogView.buildDrawingCache();
            Bitmap bmp2 = Bitmap.createBitmap(dialogView.getDrawingCache(), 0, 0, dialogView.getWidth(), dialogView.getHeight());
            // 覆盖获得的全屏截图
            Canvas canvas = new Canvas(bitmap);
            // The dialog capture is drawn at the difference of the two screen positions, e.g.
            // dialog at (100, 600) and main view at (0, 0) → x 100, y 600.
            canvas.drawBitmap(bmp2, location2[0] - location[0], location2[1] - location[1], new Paint());

            mainView.destroyDrawingCache();
            dialogView.destroyDrawingCache();

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the sequence gives null instead of a partial image.
            return null;
        } finally {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        return bitmap;
    }

    public static Bitmap activityShot(Activity activity) {
        /*获取windows中最顶层的view*/
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        //获取状态栏高度
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is taken as the status-bar height.
        int statusBarHeights = rect.top;
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        //获取屏幕宽和高
        int widths = outMetrics.widthPixels;
        int heights = outMetrics.heightPixels;

        // 去掉状态栏
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeights, widths, heights - statusBarHeights);

        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bmp;
    }

    public static int getStatusBarHeight() {
        // Stays 0 when there is no current activity or any step throws.
        int result = 0;
        try {

            Rect frame = new Rect();
            AppManager.getAppManager().currentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            result = frame.top;
        } catch (Exception e) {
        }
        return result;
    }


    public static boolean hasMashroom() {
        // True on API 23 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 获取屏幕大小
     * return 像素宽度
     */

    public static int getScreenPixelsWidth() {
        int screenWidth = AppApplication.getApp().getResources().getDisplayMetrics().widthPixels;
        return screenWidth;
    }

    public static int getScreenDpHeight() {
        float density = AppApplication.getApp().getResources().getDisplayMetrics().density;

        int screenHeight = (int) AppApplication.getApp().getResources().getDisplayMetrics().heightPixels;


        // The int is divided by the float density, then rounded up, e.g. 1920 px at density 2.75 →
        // 698.18 → 699.
        int dpheight = (int) Math.ceil(screenHeight / density);

        return dpheight;
    }


    /**
     * 获取dp屏幕大小
     *
     * @return
     */
    public static int getScreenDpWidth() {
        float density = AppApplication.getApp().getResources().getDisplayMetrics().density;

        int screenWidth = (int) AppApplication.getApp().getResources().getDisplayMetrics().widthPixels;


        // Example: 1080 px at density 2.75 → 392.7 → 393 dp.
        int dpwidth = (int) Math.ceil(screenWidth / density);

        return dpwidth;
    }

    /**
     * 获取屏幕大小
     *
     * @return
     */
    public static int getScreenPixelsHeight() {
        int screenHeight = AppApplication.getApp().getResources().getDisplayMetrics().heightPixels;
        return screenHeight;
    }


    public static ShareDataBean getShareData(String urlString, String code) {
        ShareDataBean shareDataBean = new ShareDataBean();

        String content = "输入邀请码%1$s，跟我一起来萌趣奇抓娃娃";
        // The invite code replaces %1$s in the title; the description is fixed and the URL is
        // passed through.
        shareDataBean.title = String.format(content, code);
        shareDataBean.describe = "不花钱也能抓得嗨起来，超正气娃娃等你来！～～";
        shareDataBean.urlString = urlString;
        return shareDataBean;

    }

    public static String reserve2f(double res) {

        // Rounds half-up to two decimals in the default locale, e.g. 3.14159 → "3.14", or "3,14"
        // where the locale uses a comma.
        String result = String.format("%.2f", res);
        return result;
    }


}
