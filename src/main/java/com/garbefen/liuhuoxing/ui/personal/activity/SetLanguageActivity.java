/*
 * Lets the user choose Chinese or English with two checkboxes that act as a pair. initView reads
 * the current locale's country and checks one box through a Handler message sent 100 ms later.
 * Tapping the title's right button applies the chosen locale to the app's Resources. It then
 * relaunches MainActivity in a cleared task and finishes this screen.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.garbefen.liuhuoxing.MainActivity;
import com.garbefen.liuhuoxing.R;

import java.util.Locale;

/**
 * 切换语言
 */
public class SetLanguageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.check_cn)
    CheckBox check_cn;
    @BindView(R.id.check_en)
    CheckBox check_en;
    /**
     * Message 0 checks the Chinese box and message 1 the English one. Only one box is set, and the
     * other keeps its layout state.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                check_cn.setChecked(true);
            } else if (msg.what == 1) {
                check_en.setChecked(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_setlanguage;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.qhyy));
        setRightTxt(getString(R.string.genghuan));
        //根据当前语言的国家预选中文或英文
        String able = getResources().getConfiguration().locale.getCountry();
        // Only the country is compared. For example, a zh_TW locale gives "TW", so English is
        // preselected.
        boolean isCn = "CN".equals(able);
        Message message = Message.obtain();
        message.what = isCn ? 0 : 1;
        // The box is checked on the main thread about 100 ms after initView, not during it.
        mHandler.sendMessageDelayed(message, 100);

    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Only the Chinese box is read, so the choice is English unless that box is checked.
        if (isCn()) {
            changeAppLanguage(Locale.SIMPLIFIED_CHINESE);
        } else {
            changeAppLanguage(Locale.ENGLISH);
        }
        finish();
    }


    @OnClick({R.id.layout_cn, R.id.layout_en})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_cn:
                // Each row checks its own box and clears the other, so the two stay exclusive.
                check_cn.setChecked(true);
                check_en.setChecked(false);
                break;
            case R.id.layout_en:
                check_cn.setChecked(false);
                check_en.setChecked(true);
                break;
        }
    }

    //true = cn false = en
    public Boolean isCn() {
        // This returns a boxed Boolean, which onRightClick unboxes.
        return check_cn.isChecked();
    }


    //切换语言的动作
    public void changeAppLanguage(Locale locale) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Configuration configuration = getResources().getConfiguration();
        // setLocale exists from API 17. Older versions write the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        // This changes only the Resources configuration. Screens that are already built keep their
        // text, which is why MainActivity is restarted below.
        getResources().updateConfiguration(configuration, metrics);
        /**
         * 重启主页面 保证语言刷新
         */
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //在新任务中启动并清空原有任务栈
        startActivity(intent);
    }
}
