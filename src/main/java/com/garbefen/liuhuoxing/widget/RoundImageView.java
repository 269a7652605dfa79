/*
 * Clips the image to a rounded rectangle. Each draw rebuilds a path over the view's current
 * bounds, and ImageView then draws inside that clip.
 */
package com.garbefen.liuhuoxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView with rounded corners (a square view of radius half its side shows a circle).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // Square views use half the side as radius, which turns the rectangle into a circle; other
        // views use 6 dp, e.g. 12 px at density 2.
        float r = getWidth() == getHeight() ? getWidth() / 2f : radius;
        clip.reset();
        clip.addRoundRect(bounds, r, r, Path.Direction.CW);
        // Saving and restoring limits the clip to the image drawing, so later drawing on this
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
