package com.garbefen.liuhuoxing.widget.stickytablayout.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.garbefen.liuhuoxing.R;

/**
 * Vertical layout of a header (id_stickyNavLayout_topView), a tab strip (id_stickyNavLayout_indicator)
 * and a pager (id_stickyNavLayout_viewpager). Scrolling up first hides the header, then the strip
 * sticks at the top and the pager's lists scroll; pulling down at the top stretches the header.
 * The listener hears the pull-down distance (and the release) and the hidden fraction of the header.
 */
public class StickyView extends LinearLayout {

    public interface PullDownWithUpListener {
        /** distance: finger travel pulled down at the top; up: the finger was lifted (distance 0). */
        void pullDownDistance(float distance, boolean up);

        /** f: hidden part of the header, 0 (shown) to 1 (scrolled away). */
        void pullUp(float f);
    }

    private View mTop;
    private View mNav;
    private ViewPager mViewPager;
    private PullDownWithUpListener mListener;
    private final int mTouchSlop;
    private float mLastY;
    private boolean mDragging;
    private boolean mDownInTop;
    private float mPullDown;

    public StickyView(Context context) {
        this(context, null);
    }

    public StickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullDownListener(PullDownWithUpListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickyNavLayout_topView);
        mNav = findViewById(R.id.id_stickyNavLayout_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickyNavLayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pager fills what is left below the sticking strip once the header is scrolled away.
        int height = MeasureSpec.getSize(heightMeasureSpec) - mNav.getMeasuredHeight();
        mViewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), mTop.getMeasuredHeight() + mNav.getMeasuredHeight() + mViewPager.getMeasuredHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = mTop.getHeight();
        y = Math.max(0, Math.min(y, max));
        if (y != getScrollY()) super.scrollTo(x, y);
        if (mListener != null) mListener.pullUp(max == 0 ? 0 : y / (float) max);
    }

    private void pullDown(float d) {
        mPullDown = Math.max(0, mPullDown + d);
        if (mListener != null) mListener.pullDownDistance(mPullDown, false);
    }

    private void release() {
        if (mPullDown > 0) {
            mPullDown = 0;
            if (mListener != null) mListener.pullDownDistance(0, true);
        }
    }

    // Drags that start on the header move the whole layout.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                mDownInTop = ev.getY() + getScrollY() < mTop.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownInTop && Math.abs(ev.getY() - mLastY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                if (!mDragging && Math.abs(dy) <= mTouchSlop) return true;
                mLastY = ev.getY();
                mDragging = true;
                if ((dy > 0 && getScrollY() == 0) || mPullDown > 0) pullDown(dy);
                else scrollBy(0, (int) -dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // Lists inside the pager scroll the header away first and bring it back when they reach their top.
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean atTop = !target.canScrollVertically(-1);
        if (mPullDown > 0 || (dy < 0 && getScrollY() == 0 && atTop)) {
            pullDown(-dy);
        } else if ((dy > 0 && getScrollY() < mTop.getHeight()) || (dy < 0 && getScrollY() > 0 && atTop)) {
            scrollBy(0, dy);
        } else {
            return;
        }
        consumed[1] = dy;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        release();
    }
}
