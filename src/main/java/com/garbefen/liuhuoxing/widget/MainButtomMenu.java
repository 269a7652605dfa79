/*
 * Bottom navigation bar of four image tabs that handles their clicks itself and reports a tab
 * index to one listener. A click maps the tab to 0, 1, 3 or 4, marks the child at that position as
 * selected and passes the index to the listener. The message tab opens the login screen instead
 * when no user is logged in, leaving the selection unchanged. Without a listener, clicks do
 * nothing.
 */
package com.garbefen.liuhuoxing.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braravex.common.commonutil.Logger;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.utils.UserUtils;

public class MainButtomMenu extends LinearLayout implements View.OnClickListener {

    ImageView tvExplore, tvChannel,  tvMessage,  tvPersonal;
    private MainButtomMenu.OnMainMenuClick mCall;


    public MainButtomMenu(Context context) {
        super(context);
    }

    public MainButtomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainButtomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The tabs are looked up only after inflation, so the inflated children must include all four
     * ids.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvExplore = findViewById(R.id.tv_main_explore);
        tvChannel = findViewById(R.id.tv_main_channel);
        tvMessage = findViewById(R.id.tv_main_message);
        tvPersonal = findViewById(R.id.tv_main_personal);
        tvExplore.setOnClickListener(this);
        tvChannel.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        tvPersonal.setOnClickListener(this);
    }

    public void setOnMainMenuClick(MainButtomMenu.OnMainMenuClick mCall) {
        this.mCall = mCall;
    }

    @Override
    public void onClick(View view) {
        Logger.i("--------点击---->"+view.getId());
        // An id not matched below keeps 0, which selects the first child and reports 0.
        int index = 0;
        if (mCall != null) {
            switch (view.getId()) {
                case R.id.tv_main_explore:
                    index = 0;
                    break;
                case R.id.tv_main_channel:
                    index = 1;
                    break;
                case R.id.tv_main_message:
                    if (UserUtils.isLogin()) {
                        index = 3;
                    } else {
                        Intent intent = new Intent(view.getContext(), LoginActivity.class);
                        view.getContext().startActivity(intent);
                        return;
                    }
                    break;
                case R.id.tv_main_personal:
                    index = 4;
                    break;
            }
            setTextViewSelector(index);
            mCall.onCallClick(index);
        }
    }

    /**
     * The index is used as a child position: for example, the personal tab's 4 marks the fifth
     * child as selected and every other child as unselected, so the child order in the layout must
     * match these indices.
     */
    public void setTextViewSelector(int index) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View mChild = getChildAt(i);
            mChild.setSelected(index == i);
        }
    }

    public void setRecommendTabStyle() {
    }

    private void setTabStyle(boolean isRecommend) {
    }


    /**
     * Receives the same index that was used for selection.
     */
    public interface OnMainMenuClick {
        void onCallClick(int index);
    }
}
