/*
 * Like toggle drawn as a heart path. The liked flag picks the fill colour, and performClick flips
 * it and tells the OnThumbUp listener. When cancelling is turned off, a liked heart stays liked
 * and a tap only shows the toast. setLike and setUnlike change the state and redraw without
 * notifying anyone.
 */
package com.garbefen.liuhuoxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

/**
 * A thumb-up (drawn as a heart: red liked, grey not) that toggles on tap and reports like(true/false).
 * With setPraiseCancelAble(false, msgRes) a liked view stays liked and a tap toasts msgRes instead.
 * setLike()/setUnlike() set the state without reporting.
 */
public class ThumbUpView extends View {
    public interface OnThumbUp {
        void like(boolean like);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private boolean cancelAble = true;
    private int cancelMsgRes;
    private OnThumbUp onThumbUp;

    public ThumbUpView(Context context) {
        this(context, null);
    }

    public ThumbUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Making the view clickable lets a tap reach performClick even when no click listener is
        // set.
        setClickable(true);
    }

    public void setPraiseCancelAble(boolean cancelAble, int msgRes) {
        this.cancelAble = cancelAble;
        this.cancelMsgRes = msgRes;
    }

    public void setOnThumbUp(OnThumbUp onThumbUp) {
        this.onThumbUp = onThumbUp;
    }

    public void setLike() {
        liked = true;
        invalidate();
    }

    public void setUnlike() {
        liked = false;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // Only a liked view is locked when cancelling is off; an unliked one can still be liked. A
        // message id of 0 shows no toast.
        if (liked && !cancelAble) {
            if (cancelMsgRes != 0) Toast.makeText(getContext(), cancelMsgRes, Toast.LENGTH_SHORT).show();
        } else {
            liked = !liked;
            invalidate();
            if (onThumbUp != null) onThumbUp.like(liked);
        }
        // super.performClick runs in both branches, so any OnClickListener also hears the tap.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for a 28 dp square; resolveSize lets an exact or smaller parent spec win.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The heart spans 80% of the shorter side and is centred horizontally. top is pushed down
        // by 0.2*s because the lobes' control points sit 0.2*s above it.
        float s = Math.min(getWidth(), getHeight()) * 0.8f, cx = getWidth() / 2f, top = (getHeight() - s) / 2f + s * 0.2f;
        heart.reset();
        heart.moveTo(cx, top + s * 0.8f);
        // This curve draws the left lobe from the bottom tip up to the dip at the top centre; the
        // next curve mirrors it back down to the tip.
        heart.cubicTo(cx - s * 0.6f, top + s * 0.35f, cx - s * 0.5f, top - s * 0.2f, cx, top + s * 0.1f);
        heart.cubicTo(cx + s * 0.5f, top - s * 0.2f, cx + s * 0.6f, top + s * 0.35f, cx, top + s * 0.8f);
        heart.close();
        paint.setColor(liked ? 0xFFFF4A5A : 0xFFBDBDBD);
        canvas.drawPath(heart, paint);
    }
}
