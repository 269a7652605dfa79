// Stand-in for FlycoTabLayout's com.flyco.tablayout.widget.MsgView: a badge TextView on a rounded coloured background.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Arrays;

/**
 * White centred text on a rounded background (red, radius half the height, unless set). Reads the
 * attributes mv_backgroundColor, mv_cornerRadius, mv_strokeWidth, mv_strokeColor,
 * mv_isRadiusHalfHeight and mv_isWidthHeightEqual when the app's resources declare them.
 */
public class MsgView extends TextView {
    private static final String[] ATTRS = {"mv_backgroundColor", "mv_cornerRadius", "mv_strokeWidth",
            "mv_strokeColor", "mv_isRadiusHalfHeight", "mv_isWidthHeightEqual"};
    private int backgroundColor = 0xFFF6404F;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean isRadiusHalfHeight = true;
    private boolean isWidthHeightEqual;
    private final GradientDrawable bg = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(0xFFFFFFFF);
        }
        setGravity(Gravity.CENTER);
        if (attrs != null) readAttrs(context, attrs);
        setBgSelector();
        setBackground(bg);
    }

    /**
     * Looks up each attribute by name in the app's package, whereas the library uses its own
     * compiled attributes. If any of the six is not declared, none of them is read and the field
     * defaults stay. obtainStyledAttributes needs the ids sorted, so each value is read at its
     * id's index in the sorted array.
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (ids[i] == 0) return;
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        backgroundColor = a.getColor(Arrays.binarySearch(sorted, ids[0]), backgroundColor);
        cornerRadius = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[1]), 0);
        strokeWidth = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[2]), 0);
        strokeColor = a.getColor(Arrays.binarySearch(sorted, ids[3]), 0);
        int half = Arrays.binarySearch(sorted, ids[4]);
        isRadiusHalfHeight = a.hasValue(half) ? a.getBoolean(half, false) : cornerRadius == 0;
        isWidthHeightEqual = a.getBoolean(Arrays.binarySearch(sorted, ids[5]), false);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isWidthHeightEqual && getWidth() > 0 && getHeight() > 0) {
            int spec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), getHeight()), MeasureSpec.EXACTLY);
            super.onMeasure(spec, spec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isRadiusHalfHeight) setBgSelector();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setIsRadiusHalfHeight(boolean isRadiusHalfHeight) {
        this.isRadiusHalfHeight = isRadiusHalfHeight;
        setBgSelector();
    }

    public void setIsWidthHeightEqual(boolean isWidthHeightEqual) {
        this.isWidthHeightEqual = isWidthHeightEqual;
        requestLayout();
    }

    private void setBgSelector() {
        bg.setColor(backgroundColor);
        bg.setCornerRadius(isRadiusHalfHeight ? getHeight() / 2f : cornerRadius);
        bg.setStroke(strokeWidth, strokeColor);
        invalidate();
    }
}
