package com.garbefen.liuhuoxing.comments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbefen.liuhuoxing.AppRun;

import java.util.ArrayList;
import java.util.List;

/** Finds list rows of a RecyclerView by the text they show (area test helper). */
class Rows {
    /** The row (child of the list) that shows a TextView containing text, or null. */
    static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    /** Waits until a row showing text is on screen and returns it. */
    static View waitRow(final RecyclerView rv, final String text) {
        AppRun.waitFor(() -> row(rv, text) != null);
        return row(rv, text);
    }

    /** The texts of all TextViews of the list's rows, in order. */
    static List<String> texts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) collect(rv.getChildAt(i), out);
        return out;
    }

    /** Runs the main looper for ms of real time, so answers to calls that may have been made arrive. */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        AppRun.waitFor(() -> System.currentTimeMillis() >= end);
    }

    static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(text))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
