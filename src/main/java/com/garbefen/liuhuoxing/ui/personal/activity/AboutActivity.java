/*
 * Shows the about page from activity_about and fills its version line with the installed version
 * name.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.DeviceUtils;
import com.garbefen.liuhuoxing.R;

/**
 * 关于我们: the app's name, version and a line about it.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Left empty because this screen has no presenter or model.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.me_about));
        // The me_version string takes the version name from DeviceUtils as its argument.
        tv_version.setText(getString(R.string.me_version, DeviceUtils.getAppVersionName(this)));
    }
}
