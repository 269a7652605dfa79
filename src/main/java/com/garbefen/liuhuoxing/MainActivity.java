/*
 * Hosts the app's main screen, where a bottom menu switches tab fragments inside one container.
 * Each switch hides the fragment recorded in showFragment, then either adds the chosen fragment on
 * first use or shows the existing one. The activity also uploads a single file picked in the media
 * picker, reacts to intents carrying an upload result by returning to the index tab, asks for a
 * second back press before exiting, and opens an update dialog when the startup update check says
 * so.
 */
package com.garbefen.liuhuoxing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.braravex.common.base.AppManager;
import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.BaseApplication;
import com.braravex.common.commonutil.DeviceUtils;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.umeng.socialize.UMShareAPI;
import com.garbefen.liuhuoxing.api.ApiUrl;
import com.garbefen.liuhuoxing.tencent.yimeiupload.ImageUpload;
import com.garbefen.liuhuoxing.ui.explore.bean.ResUpload;
import com.garbefen.liuhuoxing.ui.explore.fragment.IndexFragment;
import com.garbefen.liuhuoxing.ui.login.activity.InvitationActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.login.activity.SendMessageActivity;
import com.garbefen.liuhuoxing.ui.main.bean.ResAppUpdate;
import com.garbefen.liuhuoxing.ui.main.contract.MainContract;
import com.garbefen.liuhuoxing.ui.main.fragment.ChannelFragment;
import com.garbefen.liuhuoxing.ui.main.fragment.ExploreFragment;
import com.garbefen.liuhuoxing.ui.main.fragment.MessageFragment;
import com.garbefen.liuhuoxing.ui.main.fragment.PersonalFragment;
import com.garbefen.liuhuoxing.ui.main.model.MainModel;
import com.garbefen.liuhuoxing.ui.main.presenter.MainPresenter;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.widget.AppUpdateDialog;
import com.garbefen.liuhuoxing.widget.MainButtomMenu;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {
    @BindView(R.id.tv_main_explore)
    ImageView tv_main_explore;
    @BindView(R.id.tv_main_channel)
    ImageView tv_main_channel;
    @BindView(R.id.tv_main_message)
    ImageView tv_main_message;
    @BindView(R.id.tv_main_personal)
    ImageView tv_main_personal;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    private MainButtomMenu mMainButtomMenu;
    protected FragmentManager mFragmentManager;

    private Fragment mExploreFragment;
    private Fragment mChannelFragment;
    private Fragment mMessageFragment;
    private Fragment mPersonalFragment;

    /**
     * The fragment currently visible, or null before the first switch. hideFragment hides it at
     * the start of every switch, so only one tab's fragment stays visible.
     */
    private Fragment showFragment;
    @BindView(R.id.layout_debug)
    View mLayoutDebug;
    @BindView(R.id.tv_debug)
    TextView mTvDebug;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * A logged-in user gets "publish_works" stored under PUBLISH_FROM and then the video recorder
     * opens. A logged-out user goes to the login screen instead.
     */
    public void fastVideoClick(View v) {
        if (UserUtils.isLogin()) {
            GarbefenSharePreference.setStringMes(GarbefenSharePreference.PUBLISH_FROM, "publish_works");
            startActivity(TCVideoRecordActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes the login, SMS and invitation screens when the main screen is created, so
        // pressing back from here cannot return to them.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        AppManager.getAppManager().finishActivity(SendMessageActivity.class);
        AppManager.getAppManager().finishActivity(InvitationActivity.class);
    }

    @Override
    public void initView() {
        setStatusBarTranslucent();
        setHeadTopVisible(View.GONE);
        onlyWord();
        // Must be set before showFragment(0) below, because every show method starts a transaction
        // on this manager.
        mFragmentManager = getSupportFragmentManager();
        mMainButtomMenu = (MainButtomMenu) findViewById(R.id.ll_main_buttom_menu);
        mMainButtomMenu.setOnMainMenuClick(new MainButtomMenu.OnMainMenuClick() {
            @Override
            public void onCallClick(int index) {
                showFragment(index);
            }
        });
        // Opens tab 0 and marks menu item 0 as selected, so the menu and the content start out
        // matching.
        showFragment(0);
        mMainButtomMenu.setTextViewSelector(0);
        //打印liteav版本
        String sdkver = com.tencent.rtmp.TXLiveBase.getSDKVersionStr();
        Logger.i("liteavsdk", "liteav sdk version is : " + sdkver);
        initDebug();
        // Sends the app version name, platform and channel to the presenter. Its answer arrives in
        // responseStsysIndex.
        mPresenter.requestSysIndex(DeviceUtils.getAppVersionName(this), "android", "appstore");
    }

    private void initDebug() {
        String channelid = DeviceUtils.getAppMetaData(BaseApplication.getApp(), "UMENG_CHANNEL");
        // The debug bar appears only when the channel metadata is TEST_DEBUG. It shows the stored
        // APP_URL, or ApiUrl.API_URL when nothing is stored.
        if ("TEST_DEBUG".equals(channelid)) {
            mLayoutDebug.setVisibility(View.VISIBLE);
            String apiurl = GarbefenSharePreference.getStringMes("APP_URL");
            if (!StrUtil.isNotEmpty(apiurl))
                apiurl = ApiUrl.API_URL;
            mTvDebug.setText(apiurl);
        } else {
            mLayoutDebug.setVisibility(View.GONE);
        }
    }

    /**
     * Maps menu indexes to tabs: 0 shows the index fragment with background 0, while 1 (channel),
     * 3 (message) and 4 (personal) use c_141414. Index 2 and any other value match no case, so
     * nothing changes.
     */
    private void showFragment(int index) {
        switch (index) {
            case 0:
                showIndexFragment();
                ViewCompatibleUtils.setBackground(mMainButtomMenu, 0);
                break;
            case 1:
                showChannelFragment();
                ViewCompatibleUtils.setBackground(mMainButtomMenu, R.color.c_141414);
                break;
            case 3:
                showMessageFragment();
                ViewCompatibleUtils.setBackground(mMainButtomMenu, R.color.c_141414);
                break;
            case 4:
                showPersonalFragment();
                ViewCompatibleUtils.setBackground(mMainButtomMenu, R.color.c_141414);
                break;
        }
    }

    
    private int maxSelectNum = 1;
    private List<LocalMedia> selectList = new ArrayList<>();
    //图片上传
    ImageUpload imageUpload ;
    ProgressDialog progressDialog;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 188 is read as a PictureSelector
        // selection, and every other code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:

                    selectList = PictureSelector.obtainMultipleResult(data);

                    // The upload runs only when exactly one item was selected. With zero or
                    // several items, nothing happens.
                    if(selectList.size()==1){

                        LocalMedia  localMedia = selectList.get(0);

                        if(localMedia!=null){
                            // The compressed path is preferred. A video without a compressed path
                            // falls back to its original path, but an image without one keeps an
                            // empty path and reaches the toast below.
                            String currentPath = localMedia.getCompressPath();
                            if (PictureMimeType.isVideo(localMedia.getPictureType()) && TextUtils.isEmpty(currentPath)) {
                                currentPath = localMedia.getPath();
                            }
                            // The path is stored before the emptiness check, so an empty path also
                            // replaces any previously stored value.
                            GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_SRCPATH, currentPath);
                            if (TextUtils.isEmpty(currentPath)) {
                                Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The uploader is created on the first pick and then reused for later
                            // picks.
                            if (imageUpload == null)
                                imageUpload = new ImageUpload(this);
                            imageUpload.requestSign(localMedia);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }
    private IndexFragment indexFragment;

    private void showPersonalFragment() {
        // All show methods follow the same pattern: hide the current fragment, add the target once
        // or show it again, commit, then record it as current. Because each fragment is added only
        // once, it keeps its state across tab switches.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideFragment(ft);
        if (mPersonalFragment == null) {
            mPersonalFragment = new PersonalFragment();
            ft.add(R.id.main_content, mPersonalFragment);
        } else {
            ft.show(mPersonalFragment);
        }
        ft.commit();
        showFragment = mPersonalFragment;
    }

    private void showIndexFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideFragment(ft);
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
            ft.add(R.id.main_content, indexFragment);
        } else {
            ft.show(indexFragment);
        }
        ft.commit();
        showFragment = indexFragment;
    }
    
    private void showExploreFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideFragment(ft);
        if (mExploreFragment == null) {
            mExploreFragment = new ExploreFragment();
            ft.add(R.id.main_content, mExploreFragment);
        } else {
            ft.show(mExploreFragment);
        }
        ft.commit();
        showFragment = mExploreFragment;
    }

    private void showChannelFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideFragment(ft);
        if (mChannelFragment == null) {
            mChannelFragment = new ChannelFragment();
            ft.add(R.id.main_content, mChannelFragment);
        } else {
            ft.show(mChannelFragment);
        }
        ft.commit();
        showFragment = mChannelFragment;
    }

    private void showMessageFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideFragment(ft);
        if (mMessageFragment == null) {
            mMessageFragment = new MessageFragment();
            ft.add(R.id.main_content, mMessageFragment);
        } else {
            ft.show(mMessageFragment);
        }
        ft.commit();
        showFragment = mMessageFragment;
    }

    /**
     * Hides only the recorded fragment. On the very first switch that field is null, so nothing is
     * hidden.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (null != showFragment) {
            ft.hide(showFragment);
        }
    }

    /**
     * 监听退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with mExitTime at 0, a press at 10000 ms gives a gap of 10000, which is
            // over 2000, so the hint shows and mExitTime becomes 10000. A second press at 11500 ms
            // gives a gap of 1500, so the process exits. Returning true keeps the default back
            // handling from running.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with a ResUpload under "data" switches to tab 0. Calling showFragment(0)
        // creates indexFragment if needed, so the field is non-null before the follow tab is
        // clicked and the upload is passed to the fragment.
        ResUpload resUpload = intent.getParcelableExtra("data");
        if(resUpload!=null){
            mMainButtomMenu.setTextViewSelector(0);
            showFragment(0);
            indexFragment.mTvFollow.performClick();
            indexFragment.excuteUpload(resUpload);
        }
    }

    @Override
    public void responseStsysIndex(ResAppUpdate bean) {
        // The dialog opens only when the response is present and update is above 0. A null
        // response or a value of 0 or below is ignored.
        if(bean!=null&&bean.update>0){
            AppUpdateDialog.show(this,bean);
        }
    }
}
