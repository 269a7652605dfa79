/*
 * Lets the user choose between public and private with two check boxes that onClick keeps mutually
 * exclusive. The starting choice comes from the "isPublic" intent extra, which defaults to true,
 * and is applied through a Handler message 100 ms after initView. Leaving by the title back button
 * or by the hardware back key posts the public box's state on the "select_secret" RxBus event and
 * then finishes.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.baserx.RxBus;
import com.garbefen.liuhuoxing.R;

public class AddSecretActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.check_private)
    CheckBox check_private;
    @BindView(R.id.check_public)
    CheckBox check_public;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_secret;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.ysqx));
        boolean isPublic=getIntent().getBooleanExtra("isPublic",true);
        Message message = Message.obtain();
        // Message code 0 means public and 1 means private; handleMessage maps them back to the
        // matching box.
        message.what=isPublic?0:1;
        mHandler.sendMessageDelayed(message,100);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        RxBus.getInstance().post("select_secret",getSelect());
        finish();
    }


    @Override
    @OnClick({R.id.check_public, R.id.check_private, R.id.layout_public, R.id.layout_private})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_public:
            case R.id.layout_public:
                // Each click, on either a box or its row, sets both boxes, so exactly one ends up
                // checked.
                check_public.setChecked(true);
                check_private.setChecked(false);
                break;
            case R.id.check_private:
            case R.id.layout_private:
                check_public.setChecked(false);
                check_private.setChecked(true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The hardware back key reports the choice the same way onBackClick does, so either
            // exit path delivers a result.
            RxBus.getInstance().post("select_secret",getSelect());
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    public Boolean getSelect(){
        // Only the public box is read: true means public, and any state where it is unchecked,
        // including none checked yet, reports false.
        return check_public.isChecked();
    }
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the box for the requested choice is checked; the other box is left as the
            // layout set it.
            if(msg.what==0){
                check_public.setChecked(true);
            }else if (msg.what==1){
                check_private.setChecked(true);
            }
        }
    };
}
