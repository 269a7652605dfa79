// Stand-in for the app's fork of LikeButton, com.like.LikeButton: a heart that toggles on tap.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

/**
 * Draws a heart, red when liked and grey when not. A tap (or performClick) toggles it
 * and reports liked/unLiked; with setPraiseCancelAble(false, msg) a liked button stays liked and
 * the tap shows the message instead.
 */
public class LikeButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private boolean cancelAble = true;
    private int cancelMsgRes;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean status) {
        liked = status != null && status;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    /** cancelAble false: a tap on a liked button does not unlike it but toasts the string msgRes (if not 0). */
    public void setPraiseCancelAble(boolean cancelAble, int msgRes) {
        this.cancelAble = cancelAble;
        this.cancelMsgRes = msgRes;
    }

    @Override
    public boolean performClick() {
        if (liked && !cancelAble) {
            if (cancelMsgRes != 0) Toast.makeText(getContext(), cancelMsgRes, Toast.LENGTH_SHORT).show();
        } else {
            liked = !liked;
            invalidate();
            if (likeListener != null) {
                if (liked) likeListener.liked(this);
                else likeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) * 0.8f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - s) / 2f + s * 0.2f;
        heart.reset();
        heart.moveTo(cx, top + s * 0.8f);
        heart.cubicTo(cx - s * 0.6f, top + s * 0.35f, cx - s * 0.5f, top - s * 0.2f, cx, top + s * 0.1f);
        heart.cubicTo(cx + s * 0.5f, top - s * 0.2f, cx + s * 0.6f, top + s * 0.35f, cx, top + s * 0.8f);
        heart.close();
        paint.setColor(liked ? 0xFFFF4A5A : 0xFFBDBDBD);
        canvas.drawPath(heart, paint);
    }
}
