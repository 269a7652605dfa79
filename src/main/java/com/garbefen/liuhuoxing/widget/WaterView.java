/*
 * Draws the Water list on a staggered four-column grid, all laid out inside onDraw. Each Water
 * becomes a yellow circle whose radius grows with its number relative to the largest, with the
 * number centred inside and the name below. setWaters copies the given items into the view's own
 * list and redraws.
 */
package com.garbefen.liuhuoxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garbefen.liuhuoxing.ui.personal.bean.Water;

import java.util.ArrayList;
import java.util.List;

/**
 * 火星挖矿: draws each Water as a bubble with its number inside and its name below. Bubbles sit on a grid of
 * four columns, every other row shifted right by half a cell; a bigger number gives a bigger bubble.
 */
public class WaterView extends View {
    private final List<Water> waters = new ArrayList<>();
    private final Paint bubble = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint number = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterView(Context context) {
        this(context, null);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        bubble.setColor(Color.parseColor("#FED700"));
        number.setColor(Color.parseColor("#141414"));
        number.setTextAlign(Paint.Align.CENTER);
        number.setTextSize(16 * density);
        label.setColor(Color.parseColor("#CCCCCC"));
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(11 * density);
    }

    /** Replaces the bubbles and redraws. */
    public void setWaters(List<Water> list) {
        waters.clear();
        if (list != null) waters.addAll(list);
        invalidate();
    }

    /**
     * Returns the live internal list, so changes made through it appear only after the next
     * redraw.
     */
    public List<Water> getWaters() {
        return waters;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to draw when the list is empty or the view has no width yet.
        if (waters.isEmpty() || getWidth() == 0) return;
        int columns = 4, rows = (waters.size() + columns - 1) / columns;
        // The width holds 4.5 cells so the shifted rows fit. Rows are at most 1.2 cells high and
        // shrink to fit the height. Example: 450 px wide with 9 waters gives 3 rows, cellW 100,
        // and cellH min(120, height/3).
        float cellW = getWidth() / (columns + 0.5f), cellH = Math.min(cellW * 1.2f, getHeight() / (float) Math.max(rows, 1));
        int max = 1;
        // max starts at 1, so numbers that are all zero or negative never cause a division by
        // zero.
        for (Water w : waters) max = Math.max(max, w.getNumber());
        for (int i = 0; i < waters.size(); i++) {
            Water w = waters.get(i);
            int row = i / columns, col = i % columns;
            // Even rows centre bubbles at 0.5, 1.5, 2.5 and 3.5 cells; odd rows at 1, 2, 3 and 4.
            float cx = cellW * (col + (row % 2 == 0 ? 0.5f : 1f));
            float cy = cellH * (row + 0.45f);
            // The radius runs from 0.2 cell for a number of 0 to 0.35 cell for the largest; with
            // max 40, a number of 10 gives 0.2375 * cellW.
            float r = cellW * (0.2f + 0.15f * w.getNumber() / max);
            canvas.drawCircle(cx, cy, r, bubble);
            // Shifting by half of ascent plus descent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(w.getNumber()), cx, cy - (number.ascent() + number.descent()) / 2, number);
            canvas.drawText(w.getName() == null ? "" : w.getName(), cx, cy + r + label.getTextSize() + 2, label);
        }
    }
}
