/*
 * Counts quick taps on the frame and reports them after a pause. onTouchEvent adds one to a
 * counter on each up that did not travel past the touch slop, then posts a delayed Runnable on the
 * main handler. That Runnable reads the count, zeroes it and calls onLick. A new down cancels the
 * pending report, so taps within TAP_GAP_MS of each other merge into one count. dispatchTouchEvent
 * calls onDown before the children see the down.
 */
package com.garbefen.liuhuoxing.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A page frame that counts taps on itself: a tap series (taps less than TAP_GAP_MS apart) is reported once
 * it ends as onLick(count) (1 = single tap, 2 or more = double tap). Every finger down anywhere in the frame,
 * children included, is reported first as onDown(). A drag (the pager's swipe) is not a tap.
 */
public class LikeLayout extends FrameLayout {
    static final int TAP_GAP_MS = 300;

    public interface Function0 {
        void onLick(int clickCount);

        void onDown();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private Function0 listener;
    private int clickCount;
    private float downX, downY;
    private boolean moved;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // The count is zeroed before the callback, so the first tap after a report starts
            // again at 1.
            int count = clickCount;
            clickCount = 0;
            if (listener != null && count > 0) listener.onLick(count);
        }
    };

    public LikeLayout(Context context) {
        this(context, null);
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLikeListener(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) listener.onDown();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // Cancelling here is what chains taps: with taps at 0, 200 and 450 ms, the report
                // fires once at about 750 ms with count 3.
                handler.removeCallbacks(report);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, the rest of this touch counts as a drag and adds no tap.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) moved = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    clickCount++;
                    handler.postDelayed(report, TAP_GAP_MS);
                } else if (clickCount > 0) {
                    // A drag after earlier taps adds nothing, but it re-posts the report that its
                    // down cancelled, so those earlier taps are still delivered.
                    handler.postDelayed(report, TAP_GAP_MS);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel, such as a parent taking over the gesture, likewise re-posts the report
                // for any taps already counted.
                if (clickCount > 0) handler.postDelayed(report, TAP_GAP_MS);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending report on detach keeps onLick from firing for a view that is no
        // longer shown.
        handler.removeCallbacks(report);
        clickCount = 0;
    }
}
