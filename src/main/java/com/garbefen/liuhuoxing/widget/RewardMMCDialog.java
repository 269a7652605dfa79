/*
 * Static helpers that show a reward dialog at full size, which the user cannot dismiss and which
 * cancels itself 1500 ms later. Both overloads inflate a layout, fill two text views, and store
 * the new dialog in one shared static field. That field lets cancelDialogForLoading close it
 * early. Each call replaces the field, so an early cancel reaches only the dialog shown most
 * recently.
 */
package com.garbefen.liuhuoxing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbefen.liuhuoxing.R;

public class RewardMMCDialog {

    /**
     * Holds only the latest dialog from either overload, and keeps a reference to its activity
     * until it is replaced.
     */
    private static Dialog mLoadingDialog;


    /**
     * tv1 is shown as given and MMC gets a plus sign, so "5" is displayed as "+5". Returns null if
     * inflating or showing throws.
     */
    public static Dialog showDialogForLoading(Activity activity, String tv1, String MMC) {
        Dialog dialog = null;
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_mmc, null);
            TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
            TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);

            tv_1.setText(tv1);
            tv_2.setText("+" + MMC);
            mLoadingDialog = new Dialog(activity, R.style.CustomRewardDialog);
            mLoadingDialog.setCancelable(false);// 不可以用“返回键”取消
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            mLoadingDialog.show();

            // new Handler() binds to the calling thread's looper, so call this on the UI thread.
            // After 1500 ms it cancels the dialog this call showed.
            final Dialog shown = mLoadingDialog;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.cancel();
                }
            }, 1500);
            // Assigned only after show succeeded, so any exception above leaves the null return
            // value.
            dialog = mLoadingDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * The first line comes from the format_get_rmb string resource with RMB as its argument, and
     * the second line shows "+" followed by MMC. Call this on the UI thread, for the same Handler
     * reason as the overload above.
     */
    public static Dialog showDialogForLoading(Activity activity, String title, String MMC, String RMB) {
        Dialog dialog = null;
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_reward_mmc_rmb, null);
            TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
            TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);

            tv_1.setText(String.format(activity.getString(R.string.format_get_rmb), RMB));
            tv_2.setText("+" + MMC);
            mLoadingDialog = new Dialog(activity, R.style.CustomRewardDialog);
            mLoadingDialog.setCancelable(false);// 不可以用“返回键”取消
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            mLoadingDialog.show();

            // Captured locally so the timer cancels this dialog even if a later call has replaced
            // the static field.
            final Dialog shown = mLoadingDialog;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.cancel();
                }
            }, 1500);
            dialog = mLoadingDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return dialog;
    }

    /**
     * Cancels whichever dialog was shown last, even one the timer has already cancelled; does
     * nothing before the first show.
     */
    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null)
            mLoadingDialog.cancel();
    }

}
