/*
 * Shows one channel: a header with its cover, intro and creator, plus two tabs of
 * ChannelDetailFragment lists. getFragments resolves channelId from the intent, and initView uses
 * that id to request the channel info. The channel info arrives in responChannelInfo or through
 * the "channel_edit_success" bus event, and setInfoData renders it. The join button stores the
 * channel's id and title in preferences before opening the video recorder, and onDestroy clears
 * them. The right header button opens ChannelInfoActivity with the loaded info.
 */
package com.garbefen.liuhuoxing.ui.channel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braravex.common.base.BaseTabActivity;
import com.braravex.common.commonutil.Logger;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelDetailContract;
import com.garbefen.liuhuoxing.ui.channel.fragment.ChannelDetailFragment;
import com.garbefen.liuhuoxing.ui.channel.model.ChannelDetailModel;
import com.garbefen.liuhuoxing.ui.channel.presenter.ChannelDetailPresenter;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道详情
 */
public class ChannelDetailActivity extends BaseTabActivity<ChannelDetailPresenter, ChannelDetailModel>
        implements View.OnClickListener, ChannelDetailContract.View {

    @BindView(R.id.tv_data_null)
    TextView tv_data_null;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_from)
    TextView tv_from;
    /**
     * Assigned only in getFragments, either from the "id" extra or from the "id" query parameter
     * of a VIEW link.
     */
    String channelId;

    String title;
    ChannelDetailFragment fragmentHot;
    ChannelDetailFragment fragmentNew;

    public static final String TAG = "ChannelDetailActivity";
    /**
     * Null until the presenter answers; every click path checks it before use.
     */
    ResChannelInfo info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channeldetail;
    }

    @Override
    public void initView() {
        super.initView();
        setRightImg(R.mipmap.topic_btn_data);
        setHeadLayoutBgColor(R.color.c_1C1E1F);
        // Index 1 is the second entry of getTitles and getFragments, the "new" list.
        tabLayout.setCurrentTab(1);
        // Reads the channelId field, which is set only in getFragments.
        mPresenter.requestChannelInfo(channelId);
        //数据为空时
        mRxManager.on("list_not_data", new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                Logger.i("暂无作品，等你开拍");
                // Fired when a list has nothing to show. INVISIBLE keeps the tab bar and pager in
                // the layout while the placeholder text shows.
                tv_data_null.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
                viewpager.setVisibility(View.INVISIBLE);
            }
        });
        //频道信息编辑
        mRxManager.on("channel_edit_success", new Consumer<ResChannelInfo>() {
            @Override
            public void accept(ResChannelInfo data) throws Exception {
                Logger.i("频道信息编辑，刷新");
                // The event payload replaces info wholesale; ChannelInfoActivity posts this event
                // after a cover edit.
                info = data;
                setInfoData();
            }
        });
    }

    @Override
    public void initPresenter() {
         mPresenter.setVM(this, mModel);
    }

    @Override
    public List getTitles() {
        // The order must match getFragments: hot first, then new.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.zuire));
        titles.add(getString(R.string.zuixin));
        return titles;
    }

    @Override
    public List getFragments() {
        //频道ID来自 extra，或链接打开时来自 Uri 参数
        Intent intent = getIntent();
        channelId = intent.getStringExtra("id");
        String action = intent.getAction();
        // For a VIEW link the Uri wins over the extra; if the link has no id parameter,
        // getQueryParameter returns null and channelId becomes null.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                channelId = uri.getQueryParameter("id");
            }
        }
        List fragments = new ArrayList<>();
        // Each fragment gets a list-type key and the same channel id.
        fragmentHot = ChannelDetailFragment.newInstance("channel_hot", channelId);
        fragments.add(fragmentHot);
        fragmentNew = ChannelDetailFragment.newInstance("channel_new", channelId);
        fragments.add(fragmentNew);
        return fragments;
    }

    @OnClick({R.id.tv_from, R.id.iv_1, R.id.btn_join})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_from:
            case R.id.iv_1:
                // Taps on the creator line or the cover open the creator's home page, but only
                // once info has loaded.
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", info.uid);
                    startActivity(PersonalHomeActivity.class, bundle);
                }
                break;
            case R.id.btn_join:
                //创作 （频道ID保存本地，页面销毁时清除）
                if (UserUtils.isLogin()) {
                    saveSelectChannel();
                    // Marks the publish source as "publish_works" before the recorder starts.
                    GarbefenSharePreference.setStringMes(GarbefenSharePreference.PUBLISH_FROM, "publish_works");
                    startActivity(TCVideoRecordActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * With info still null nothing is saved, so whatever values the preferences already held stay
     * in place.
     */
    private void saveSelectChannel() {
        if (info != null) {
            GarbefenSharePreference.setStringMes(GarbefenSharePreference.CHANNEL_ID, info.id);
            GarbefenSharePreference.setStringMes(GarbefenSharePreference.CHANNEL_TITLE, info.title);
        }
    }

    private void clearSelectChannel() {
        // Writes null to both keys, undoing saveSelectChannel when the page goes away.
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.CHANNEL_ID, null);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.CHANNEL_TITLE, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSelectChannel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses Glide loads while the page is in the background; onResume restarts them.
        Glide.with(this).pauseRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @Override
    public void responChannelInfo(ResChannelInfo bean) {
        if (bean != null) {
            // Overwrites the response id with the id used in the request, so saveSelectChannel,
            // the join flow and ChannelInfoActivity all carry it.
            bean.id = channelId;
            info = bean;
            setInfoData();
        }
    }

    @Override
    public void responSearchRecommend(List<ResNoteDetail> datas) {

    }

    private void setInfoData() {
        if (info != null) {
            setTitle(info.title);
            GlidUtils.setImage(mContext, iv_1, info.cover, R.color.ucrop_color_grey);
            tv_desc.setText(info.intro);
            // Builds two colour runs, the grey "from" label and a yellow "@nick". For example,
            // nick "abc" shows as the label followed by "@abc".
            String str = "<font color=#CBCCCF>" + getString(R.string.from) + "<font/>"
                    + "<font color=#FFDF00>" + "@" + info.nick + "<font/>";
            tv_from.setText(ViewCompatibleUtils.setHtml(str));
        }
    }

    //频道信息
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        // Passes info as the "data" parcelable, null if it has not loaded yet;
        // ChannelInfoActivity's setData ignores a null value.
        bundle.putParcelable("data", info);
        startActivity(ChannelInfoActivity.class, bundle);
    }
}
