/*
 * Shows an app update prompt built from an update response and keeps the dialog in a static field
 * so cancel() can close it from anywhere. The title shows the installed version name and the body
 * shows the response text. When update equals 2, the first button is greyed out, neither button
 * closes the dialog and the back key cannot cancel it. The second button opens update_url in
 * whatever app handles a VIEW intent.
 */
package com.garbefen.liuhuoxing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravex.common.commonutil.DeviceUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.main.bean.ResAppUpdate;

public class AppUpdateDialog {
    /**
     * The most recently shown dialog, or null once its view has detached from the window.
     */
    private static Dialog mLoadingDialog;

    /**
     * 显示应用更新提示弹窗
     *
     * @param context
     * @param mData
     * @return
     */
    public static Dialog show(Activity context, final ResAppUpdate mData) {
        // Null data, or any exception while building the dialog, returns null without showing
        // anything.
        if (mData != null) {
            try {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_content = view.findViewById(R.id.tv_content);

                final Dialog dialog = new Dialog(context, R.style.CustomRewardDialog);
                mLoadingDialog = dialog;
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // The identity check stops an older dialog that detaches late from
                        // clearing a newer one stored after it.
                        if (mLoadingDialog == dialog) {
                            mLoadingDialog = null;
                        }
                    }
                });
                TextView btn_1 = view.findViewById(R.id.btn_1);
                TextView btn_2 = view.findViewById(R.id.btn_2);

                tv_title.setText(String.format(view.getContext().getString(R.string.format_update_title), DeviceUtils.getAppVersionName(view.getContext())));
                tv_content.setText(mData.update_txt);

                // Any value other than 1 or 2 keeps the default cancellable setting of Dialog.
                if (mData.update == 1) {
                    mLoadingDialog.setCancelable(true);
                } else if (mData.update == 2) {
                    btn_1.setTextColor(view.getContext().getResources().getColor(R.color.c_B2B2B2));
                    mLoadingDialog.setCancelable(false);
                }

                btn_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With update equal to 2, this button does nothing at all.
                        if (mData.update != 2) {
                            cancel();
                        }
                    }
                });

                btn_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(mData.update_url);
                        intent.setData(content_url);
                        context.startActivity(intent);
                        // The VIEW intent is started first; only a non-forced update then closes
                        // the prompt, so a forced one stays on screen when the user returns.
                        if (mData.update != 2) {
                            cancel();
                        }
                    }
                });

                // Outside touches never close it, even when it is cancellable; in that case only
                // the back key or a button does.
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                mLoadingDialog.show();
                return mLoadingDialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Safe to call when nothing is showing; it acts only on the dialog stored by the last
     * successful show().
     */
    public static void cancel() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }
}
