// Stand-in for HappyBubble's com.xujiaji.happybubble.BubbleDialog: a dialog drawn as a bubble pointing at a view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/** Shows its content view in a white bubble beside the clicked view, on the side set by setPosition. */
public class BubbleDialog extends Dialog {
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private final Bubble bubble;
    private View clickedView;
    private Position position = Position.TOP;
    private Auto auto;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new Bubble(context);
        setContentView(bubble);
        Window window = getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public BubbleDialog addContentView(View view) {
        bubble.removeAllViews();
        bubble.addView(view);
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    /** Takes the status bar height off the anchor's screen position. */
    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    /** No dimming behind the bubble. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    /** isThroughEvent: touches outside reach the screen behind; cancelable: a touch outside closes the bubble. */
    public BubbleDialog setThroughEvent(boolean isThroughEvent, boolean cancelable) {
        Window window = getWindow();
        if (window != null && isThroughEvent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && clickedView != null && clickedView.getWidth() > 0) place(window);
        super.show();
    }

    private void place(Window window) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int[] loc = new int[2];
        clickedView.getLocationOnScreen(loc);
        if (calBar) {
            int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            loc[1] -= id != 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
        }
        int left = loc[0], top = loc[1], right = left + clickedView.getWidth(), bottom = top + clickedView.getHeight();
        Position side = position;
        measure(side, dm);
        boolean vertical = auto == Auto.UP_AND_DOWN || auto == Auto.AROUND;
        boolean horizontal = auto == Auto.LEFT_AND_RIGHT || auto == Auto.AROUND;
        if (side == Position.TOP && vertical && top < bubble.getMeasuredHeight()) side = Position.BOTTOM;
        else if (side == Position.BOTTOM && vertical && bottom + bubble.getMeasuredHeight() > dm.heightPixels) side = Position.TOP;
        else if (side == Position.LEFT && horizontal && left < bubble.getMeasuredWidth()) side = Position.RIGHT;
        else if (side == Position.RIGHT && horizontal && right + bubble.getMeasuredWidth() > dm.widthPixels) side = Position.LEFT;
        measure(side, dm);
        int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight(), x, y;
        if (side == Position.TOP || side == Position.BOTTOM) {
            x = Math.max(0, Math.min((left + right - w) / 2, dm.widthPixels - w));
            y = side == Position.TOP ? top - h : bottom;
            bubble.arrowAt = (left + right) / 2 - x;
        } else {
            y = Math.max(0, (top + bottom - h) / 2);
            x = side == Position.LEFT ? left - w : right;
            bubble.arrowAt = (top + bottom) / 2 - y;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = Math.max(0, y);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void measure(Position side, DisplayMetrics dm) {
        bubble.setSide(side);
        bubble.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
    }

    /** A white rounded box with an arrow on the side that faces the clicked view. */
    private static class Bubble extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int arrow, radius, pad;
        private Position side = Position.TOP;
        int arrowAt = -1;

        Bubble(Context context) {
            super(context);
            float d = context.getResources().getDisplayMetrics().density;
            arrow = (int) (8 * d);
            radius = (int) (6 * d);
            pad = (int) (8 * d);
            paint.setColor(0xFFFFFFFF);
            setWillNotDraw(false);
            setSide(side);
        }

        void setSide(Position side) {
            this.side = side;
            setPadding(pad + (side == Position.RIGHT ? arrow : 0), pad + (side == Position.BOTTOM ? arrow : 0),
                    pad + (side == Position.LEFT ? arrow : 0), pad + (side == Position.TOP ? arrow : 0));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            RectF box = new RectF(side == Position.RIGHT ? arrow : 0, side == Position.BOTTOM ? arrow : 0,
                    w - (side == Position.LEFT ? arrow : 0), h - (side == Position.TOP ? arrow : 0));
            path.reset();
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
            boolean vertical = side == Position.TOP || side == Position.BOTTOM;
            int at = arrowAt >= 0 ? arrowAt : (vertical ? w : h) / 2;
            at = Math.max(radius + arrow, Math.min(at, (vertical ? w : h) - radius - arrow));
            Path tip = new Path();
            if (side == Position.TOP) { tip.moveTo(at - arrow, box.bottom); tip.lineTo(at, h); tip.lineTo(at + arrow, box.bottom); }
            if (side == Position.BOTTOM) { tip.moveTo(at - arrow, box.top); tip.lineTo(at, 0); tip.lineTo(at + arrow, box.top); }
            if (side == Position.LEFT) { tip.moveTo(box.right, at - arrow); tip.lineTo(w, at); tip.lineTo(box.right, at + arrow); }
            if (side == Position.RIGHT) { tip.moveTo(box.left, at - arrow); tip.lineTo(0, at); tip.lineTo(box.left, at + arrow); }
            tip.close();
            path.addPath(tip);
            canvas.drawPath(path, paint);
        }
    }
}
