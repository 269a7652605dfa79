// Stand-in for bigkoo Android-AlertView's com.bigkoo.alertview.AlertView, built on android.app.AlertDialog.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An alert or action sheet with a title, a message, item rows and a cancel button. */
public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style { ActionSheet, Alert }

    private final AlertDialog dialog;
    private final OnItemClickListener listener;

    /**
     * Builds a platform AlertDialog, whereas the library's AlertView lays out its own view over
     * the activity's content with animations. Choosing ActionSheet here only moves the dialog
     * window to the bottom of the screen.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        final int destructiveCount = items.size();
        if (others != null) items.addAll(Arrays.asList(others));
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (msg != null) {
            TextView message = new TextView(context);
            message.setText(msg);
            message.setGravity(Gravity.CENTER);
            message.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
            content.addView(message);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(content);
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    notifyClick(CANCELPOSITION);
                }
            });
        }
        dialog = builder.create();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(items.get(i));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            row.setTextColor(i < destructiveCount ? 0xFFFF3B30 : 0xFF007AFF);
            row.setMinHeight((int) (48 * density));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    notifyClick(position);
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (style == Style.ActionSheet) {
            Window window = dialog.getWindow();
            if (window != null) window.setGravity(Gravity.BOTTOM);
        }
    }

    private void notifyClick(int position) {
        if (listener != null) listener.onItemClick(this, position);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
