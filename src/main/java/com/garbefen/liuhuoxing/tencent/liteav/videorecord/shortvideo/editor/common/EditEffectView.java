/*
 * A bottom panel, inflated from its own layout, that switches between a motion-effect fragment and
 * a time-effect fragment in one shared container. Tapping a tab button marks it with its underline
 * view and shows its fragment through showFragment, which hides the fragment on screen and adds or
 * reveals the chosen one. Each fragment is created on first use and kept for later switches. The
 * hosting context must be a FragmentActivity, because fragments are managed through its support
 * FragmentManager.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.motion.TCMotionFragment;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.shortvideo.editor.time.TCTimeFragment;

public class EditEffectView extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    View line_filter,line_time;
    TextView btn_filter_effect,btn_time_effect;
    View btn_cancel;
    public EditEffectView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.edit_effect_pannel, this);
        // mContext must be assigned before initView, because initView clicks the filter tab at
        // once and that path reads mContext to reach the FragmentManager.
        mContext = context;
        initView(view);
    }

    protected SlidingTabLayout tabLayout;


    private void initView(View view) {
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        btn_filter_effect=(TextView)findViewById(R.id.btn_filter_effect);
        btn_time_effect=(TextView)findViewById(R.id.btn_time_effect);
        line_time=(View)findViewById(R.id.line_time);
        line_filter=(View)findViewById(R.id.line_filter);
        btn_cancel=(View)findViewById(R.id.btn_cancel);

        btn_filter_effect.setOnClickListener(this);
        btn_time_effect.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Selecting the filter tab during construction means the panel always opens with the
        // motion fragment shown and its underline visible.
        btn_filter_effect.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                // INVISIBLE keeps the panel's layout space, and the added fragments and
                // mCurrentFragment stay as they were, so showing the panel again restores the last
                // tab.
                setVisibility(INVISIBLE);
                break;
            case R.id.btn_filter_effect:
                line_time.setVisibility(INVISIBLE);
                line_filter.setVisibility(VISIBLE);
                showMotionFilter();
                break;
            case R.id.btn_time_effect:
                line_time.setVisibility(VISIBLE);
                line_filter.setVisibility(INVISIBLE);
                showTimeFragment();
                break;
        }
    }


    private Fragment mMotionFragment;
    private Fragment mTimeFragment;

    /**
     * The fragment on screen now; it is null until the first showFragment call, and it is what the
     * next switch hides.
     */
    private Fragment mCurrentFragment;


    private void showTimeFragment() {
        if (mTimeFragment == null) {
            mTimeFragment = new TCTimeFragment();
        }

        showFragment(mTimeFragment, "time_fragment");
    }



    public void showMotionFilter() {
        if (mMotionFragment == null) {
            mMotionFragment = new TCMotionFragment();
        }

        showFragment(mMotionFragment, "motion_fragment");
    }


    /**
     * 显示 fragment
     */
    private void showFragment(Fragment fragment, String tag) {
        // Choosing the tab that is already active does nothing, so no empty transaction is
        // committed.
        if (fragment != mCurrentFragment) {
            // The cast throws a ClassCastException if the view was built with a context that is
            // not a FragmentActivity.
            FragmentManager fragmentManager = ((FragmentActivity) (mContext)).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            // The first show adds the fragment under its tag, and later shows only unhide it, so
            // each instance is added once and keeps its state across tab switches.
            if (!fragment.isAdded()) {
                transaction.add(R.id.effect_fl_container, fragment, tag);
            } else {
                transaction.show(fragment);
            }
            // The field is set before commit, which runs the transaction later, so a quick second
            // tap is already compared against the new fragment.
            mCurrentFragment = fragment;
            transaction.commit();
        }
    }

}
