package com.garbefen.liuhuoxing.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * 未读消息提示：shows an unread count on a MsgView badge (a circle for one digit, a pill for more,
 * "99+" above 99); no unread messages hide the badge.
 */
public class UnreadMsgUtils {
    public static void show(MsgView msgView, int num) {
        if (msgView == null) return;
        if (num <= 0) {
            msgView.setText("");
            msgView.setVisibility(View.GONE);
            return;
        }
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        msgView.setVisibility(View.VISIBLE);
        lp.height = (int) (18 * dm.density);
        if (num < 10) {
            lp.width = (int) (18 * dm.density);
            msgView.setPadding(0, 0, 0, 0);
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
        }
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        msgView.setLayoutParams(lp);
    }
}
