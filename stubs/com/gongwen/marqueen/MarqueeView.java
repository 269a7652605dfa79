// Stand-in for gongwen marqueen's com.gongwen.marqueen.MarqueeView: a ViewFlipper of the factory's item views.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/** Shows the factory's views one after another (every 3 s, sliding up); a tap reports view, data and position. */
public class MarqueeView extends ViewFlipper {
    private MarqueeFactory<? extends View, ?> factory;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "flipInterval") == null) {
            setFlipInterval(3000);
        }
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        this.factory = factory;
        factory.attach(this);
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void refresh() {
        boolean flipping = isFlipping();
        stopFlipping();
        removeAllViews();
        if (factory == null) return;
        List<? extends View> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final View view = views.get(i);
            final int position = i;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, factory.getData().get(position), position);
                    }
                }
            });
            addView(view);
        }
        if (flipping) startFlipping();
    }
}
