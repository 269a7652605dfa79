/*
 * A developer screen for choosing the API host. Each of three buttons stores a fixed base address
 * in the APP_URL preference, and the apply button stores whatever was typed. Every choice then
 * runs exit, which calls deleteData on RecordsDao, resets Api and logs out through BaseTools.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.BaseTools;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.db.RecordsDao;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

public class DebugActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle("配置host");
    }

    @BindView(R.id.et_input)
    EditText et_input;

    @OnClick({R.id.btn_1, R.id.btn_2,R.id.btn_3,R.id.btn_apply})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                GarbefenSharePreference.setStringMes("APP_URL", "http://dev.app.example/");
                exit();
                break;
            case R.id.btn_2:
                GarbefenSharePreference.setStringMes("APP_URL", "http://test.app.example/");
                exit();
                break;
            case R.id.btn_3:
                GarbefenSharePreference.setStringMes("APP_URL", "http://prod.app.example/");
                exit();
                break;
            case R.id.btn_apply:
                // The typed text is stored exactly as entered.
                String inputhost=et_input.getText().toString();
                GarbefenSharePreference.setStringMes("APP_URL",inputhost);
                exit();
                break;
        }


    }

    /**
     * In every branch this runs after the preference write, so Api.reset happens once APP_URL
     * already holds the new value.
     */
    private void exit() {
        new RecordsDao(this).deleteData();
        Api.reset();
        BaseTools.loginExit2(this);
    }
}
