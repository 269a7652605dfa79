/*
 * Spinner that animates itself with no animator state. Each onDraw draws a 90 degree arc whose
 * start angle comes from the uptime clock, then schedules the next frame 16 ms later. The arc
 * therefore turns once per second.
 */
package com.garbefen.liuhuoxing.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.garbefen.liuhuoxing.R;

/**
 * 无进度的转圈等待（a quarter arc turning once a second while shown）
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.c_FED700));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        // The oval is inset by a full stroke width so the stroke, which is centred on the oval,
        // stays inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The milliseconds within the current second map to 0..360 degrees; for example, 250 ms
        // gives 90 degrees.
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000;
        canvas.drawArc(oval, start, 90, false, paint);
        // Only this view's own visibility is checked; while it is not VISIBLE, no further frame is
        // posted.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
