// Stand-in for ShSwitchView's com.sevenheaven.iosswitch.ShSwitchView: an iOS-style on/off switch.
package com.sevenheaven.iosswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A rounded track (green when on, grey when off) with a white knob; a tap flips it and tells the listener. */
public class ShSwitchView extends View {
    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isOn() {
        return on;
    }

    /** Sets the state; a change is reported to the listener. */
    public void setOn(boolean on) {
        if (this.on == on) return;
        this.on = on;
        invalidate();
        if (listener != null) listener.onSwitchStateChange(on);
    }

    @Override
    public boolean performClick() {
        setOn(!on);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (51 * d), widthMeasureSpec), resolveSize((int) (31 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The state is drawn at once, with none of the library switch's sliding animation of the
        // knob.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), w / 1.6f);
        float left = getPaddingLeft(), top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        rect.set(left, top, left + w, top + h);
        paint.setColor(on ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        float r = h / 2 - h * 0.06f;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(on ? left + w - h / 2 : left + h / 2, top + h / 2, r, paint);
    }
}
