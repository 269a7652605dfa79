/*
 * Shows the currently bound Alipay account, taken from the "alipayamount" extra and inserted into
 * a format string. The replace button opens BindAliPayActivity in replace mode and finishes this
 * screen, so pressing back from the form does not return here.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonwidget.StatusBarCompat;
import com.garbefen.liuhuoxing.R;

public class BindedAlipayActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_binded_alipay;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.c_F3F3F3));
        // The light status bar flag gives dark icons over the light status bar colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void initView() {
        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.title_zhbd));
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_141414));
        String alipayamount=getIntent().getStringExtra("alipayamount");
        tv_1.setText(String.format(getString(R.string.format_dqybdzfbzh),alipayamount));
    }

    @BindView(R.id.tv_1)
    TextView tv_1;

    @OnClick(R.id.btn_replace)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_replace:
                Bundle mybundle= new Bundle();
                mybundle.putBoolean("hasAmount", true);
                // hasAmount set to true makes the form show its replace title and button text.
                startActivity(BindAliPayActivity.class,mybundle);
                finish();
                break;
        }
    }
}
