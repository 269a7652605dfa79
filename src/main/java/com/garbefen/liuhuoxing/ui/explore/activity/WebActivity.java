/*
 * Shows a web page in a WebViewFragment placed in fl_content. The "url" and "from" extras are
 * passed to the fragment, and the fragment's title callback sets this activity's title.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.WebViewFragment;
import com.garbefen.liuhuoxing.R;

/**
 * Web页
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private String afterSkipActivityName;
    private final String TAG = "WebActivity";

    private String url;
    private String from;
    public static final String FROM="from",FROM_ZMXY="ZMXY";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterSkipActivityName = getIntent().getStringExtra("afterSkipActivityName");
        url = getIntent().getStringExtra("url");
        from=getIntent().getStringExtra(FROM);
        // The callback forwards each page title to the activity, which shows it in the title bar.
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url, new WebViewFragment.OnTitle() {
            @Override
            public void setTitle(String title) {
                WebActivity.this.setTitle(title);
            }
        },from);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses replace so a recreated activity ends up with a single fragment in fl_content.
        ft.replace(R.id.fl_content, webViewFragment);
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setBgColor(R.color.c_0B0B0B);
    }

    @Override
    public void onClick(View view) {
      
    }
}
