/*
 * Drives a resend button's text on top of the platform CountDownTimer, which calls onTick at each
 * interval and onFinish at the end once start() is called. While the timer runs, the TextView is
 * disabled and shows the whole seconds left. When it ends, the view is re-enabled, reset to the
 * resend label and the optional listener is told.
 */
package com.garbefen.liuhuoxing.utils;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class MyCountDownTime extends CountDownTimer {
    private TextView textView;
    private CountDownListener countDownListener;

    public MyCountDownTime(final TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        // 计时完毕时触发
        if (textView != null) {
            textView.setEnabled(true);
        }
        if (textView != null) {
            textView.setText("重新发送");
            // The listener is notified only when a TextView was given.
            if (countDownListener!=null){
                countDownListener.endCount();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 计时过程显示
        if (textView != null) {
            textView.setEnabled(false);
            // Integer division truncates, so 59,500 ms left shows 59.
            textView.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            Log.i("onTick",""+millisUntilFinished / 1000 );
        }
    }

    /**
     * Acts only when textView is set. Cancelling does not trigger onFinish, so the listener is not
     * notified and the view stays disabled.
     */
    public void manualCancel(){
        if (textView!=null){
            textView.setText("");
            cancel();
        }
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface CountDownListener{
        void endCount();
    }
}
