/*
 * Progress ring for one validation step. upDateProgress stores a value clamped to 0..100 and marks
 * the step started, and setOk chooses green or red. onDraw paints a grey track and an arc running
 * clockwise from 12 o'clock. At exactly 100 it adds a tick or a cross in the arc's colour. reset
 * returns the view to the unstarted state, with zero progress and ok true.
 */
package com.garbefen.liuhuoxing.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.garbefen.liuhuoxing.R;

/**
 * 验证步骤的圆环：进度 0..100 画成一圈，满圈时画勾（成功）或叉（失败）。
 */
public class ValidateProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path mark = new Path();
    private int progress;
    /**
     * Any progress update sets this flag, even an update to 0, and only reset clears it; using()
     * reports it.
     */
    private boolean started;
    private boolean ok = true;

    public ValidateProgressView(Context context) {
        this(context, null);
    }

    public ValidateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(ContextCompat.getColor(context, R.color.c_333333));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
    }

    /** 0..100 */
    public void upDateProgress(int progress) {
        started = true;
        // Out-of-range values are clamped, so 150 shows a full ring with its mark and -5 shows an
        // empty ring.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** false: failure colours and a cross at the end. */
    public void setOk(boolean ok) {
        this.ok = ok;
        invalidate();
    }

    /** Whether this step has started (running or finished) since the last reset. */
    public boolean using() {
        return started;
    }

    public void reset() {
        started = false;
        progress = 0;
        ok = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 12f);
        track.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        // The colour is looked up on each draw, so setOk takes effect on the next frame.
        arc.setColor(ContextCompat.getColor(getContext(), ok ? R.color.c_30BE71 : R.color.c_FF3255));
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(oval, track);
        // -90 degrees starts the arc at the top, and 3.6 degrees per percent gives 360 at 100; for
        // example, 25 sweeps 90 degrees to 3 o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, arc);
        // The mark appears only on a full ring; setOk(false) at lower progress changes only the
        // arc colour.
        if (progress == 100) {
            float w = getWidth(), h = getHeight();
            mark.reset();
            if (ok) {
                mark.moveTo(w * 0.3f, h * 0.52f);
                mark.lineTo(w * 0.45f, h * 0.66f);
                mark.lineTo(w * 0.72f, h * 0.38f);
            } else {
                mark.moveTo(w * 0.35f, h * 0.35f);
                mark.lineTo(w * 0.65f, h * 0.65f);
                // moveTo starts a separate second stroke, so the cross is two lines that are not
                // joined at their ends.
                mark.moveTo(w * 0.65f, h * 0.35f);
                mark.lineTo(w * 0.35f, h * 0.65f);
            }
            canvas.drawPath(mark, arc);
        }
    }
}
