/*
 * Loads one ad by the "id" extra and shows its reward amounts, the advertiser's face, name and
 * time, and its remaining budget as a percentage on two seek bars. It also shows the participant
 * count and two tabs built for the same id. initView wires the views and the pager, then calls
 * requestAdDetail. responseAdDetail fills the views, stores adInfo and sets the state of the go
 * button. adInfo is null until that reply, so a cover click before then does nothing. When the
 * user is logged in, the go button writes the ad id and a source marker to preferences and opens
 * the video recorder; otherwise it opens login.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.braravex.common.base.BaseActivity;
import com.braravex.common.base.BaseFragmentAdapter;
import com.braravex.common.commonutil.DeviceUtils;
import com.braravex.common.commonutil.Logger;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.ui.main.contract.AdDetailContract;
import com.garbefen.liuhuoxing.ui.main.model.AdDetailModel;
import com.garbefen.liuhuoxing.ui.main.presenter.AdDetailPresenter;
import com.garbefen.liuhuoxing.ui.personal.fragment.IncomeListFragment;
import com.garbefen.liuhuoxing.ui.personal.fragment.JoinWorkFragment;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.widget.MySeekBar;
import com.garbefen.liuhuoxing.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告详情
 */
public class AdDetailNewActivity extends BaseActivity<AdDetailPresenter, AdDetailModel> implements AdDetailContract.View,View.OnClickListener{

    @BindView(R.id.btn_go)
    TextView btnGo;
    /**
     * These views are looked up with findViewById in initView rather than bound by annotation, so
     * they are null until initView runs.
     */
    ImageView mIvCover;
    TextView mTvReward_1,mTvReward_2;
    RoundImageView mIvFace;
    TextView mTvName;
    TextView mTvTime;
    MySeekBar mSbProgress,mSbProgress_;
    TextView mTvBalance,mTvJoinNum;
    /**
     * Assigned only when responseAdDetail receives a non-null result; onClick reads intro_link
     * from it.
     */
    ResAdInfo adInfo;

    protected BaseFragmentAdapter fragmentAdapter;
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_detail_new;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    /**
     * Comes from the "id" extra. initView assigns it before building the fragments because each
     * fragment is created with it.
     */
    String adId;
    @Override
    public void initView() {
        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.dyxq));
        setRightImg(R.mipmap.explain_btn);
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_333333));
        adId = getIntent().getStringExtra("id");

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // getFragments and getTitles return their lists in the same order, so tab 0 is
        // JoinWorkFragment and tab 1 is IncomeListFragment.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),getFragments(),getTitles());
        mViewPager.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(mViewPager);

        mIvCover = (ImageView) findViewById(R.id.iv_cover);
        mTvReward_1 = (TextView) findViewById(R.id.tv_reward_1);
        mTvReward_2 = (TextView) findViewById(R.id.tv_reward_2);
        mIvFace = (RoundImageView) findViewById(R.id.iv_face);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mSbProgress = (MySeekBar) findViewById(R.id.sb_progress);
        mSbProgress_ = (MySeekBar) findViewById(R.id.sb_progress_);
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mTvJoinNum = (TextView) findViewById(R.id.tv_join_num);


        // Both seek bars are stretched to the full screen width in code, replacing the width the
        // layout gives them.
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mSbProgress.getLayoutParams();
        layoutParams2.width = DeviceUtils.getScreenWidth(mContext);
        mSbProgress.setLayoutParams(layoutParams2);

        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) mSbProgress_.getLayoutParams();
        layoutParams3.width = DeviceUtils.getScreenWidth(mContext);
        mSbProgress_.setLayoutParams(layoutParams3);
        // The request is sent last, after every view reference above is assigned, because the
        // reply writes into those views.
        mPresenter.requestAdDetail(adId);
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(JoinWorkFragment.newInstance(adId));
        fragments.add(IncomeListFragment.newInstance(adId));
        return fragments;
    }

    public List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        String tab1 = "参与作品";
        titles.add(tab1);
        String tab3 = "收益榜单";
        titles.add(tab3);
        return titles;
    }

    /**
     * Whether btn_go responds also depends on setClickable in responseAdDetail.
     */
    @OnClick({R.id.btn_go, R.id.iv_cover})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cover:
                if (adInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", adInfo.intro_link);
                    startActivity(WebActivity.class,bundle);
                }
                break;
            case R.id.btn_go:
                if (UserUtils.isLogin()) {
                    // The recorder is started without extras, so the ad id and the "publish_ad"
                    // marker go to preferences first for later screens to read.
                    GarbefenSharePreference.setStringMes(GarbefenSharePreference.ADID_PUBLISH,adId);
                    GarbefenSharePreference.setStringMes(GarbefenSharePreference.PUBLISH_FROM,"publish_ad");
                    startActivity(TCVideoRecordActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void responseAdDetail(ResAdInfo adInfo) {
        if (adInfo != null) {
            this.adInfo = adInfo;
            mTvReward_1.setText(getString(R.string.jjze)+"¥"+adInfo.total_money);
            mTvReward_2.setText(getString(R.string.dybgkyc)+"¥"+adInfo.earnings);
            Glide.with(this).load(adInfo.face).into(mIvFace);
            mTvName.setText(adInfo.name);
            mTvTime.setText(adInfo.time);

            // Percent of budget left is balance divided by total_money, times 100, truncated by
            // the int cast. For example, balance "30" and total_money "120" give 0.25 × 100 = 25.
            // Both strings are parsed as doubles.
            int a = (int) ((Double.parseDouble(adInfo.balance)/Double.parseDouble(adInfo.total_money))*100);
            Logger.i("a = "+a);
            mSbProgress.setProgress(a);
            mSbProgress_.setProgress(a);
            mTvBalance.setText(adInfo.balance+"元");
            mTvJoinNum.setText(adInfo.join_num+getString(R.string.rcyz));
            Glide.with(this).load(adInfo.bg_cover_1).into(mIvCover);

            int color;//按钮
            int textColor;//按钮文字
            boolean clickAble;
            String buttonTxt;
            int gray = getResources().getColor(R.color.c_CCCCCC);
            int white = getResources().getColor(R.color.white);
            // Three states are checked in order. A balance of zero or less wins over status;
            // status "1" comes next; anything else is active. Only the active state leaves the
            // button clickable, with a c_FED700 background and c_141414 text. The other two use a
            // c_CCCCCC background and white text.
            if (Double.parseDouble(adInfo.balance) <= 0) {
                buttonTxt = getString(R.string.jjblgl);
                color = getResources().getColor(R.color.c_CCCCCC);
                textColor = getResources().getColor(R.color.white);
                clickAble = false;
            } else if ("1".equals(adInfo.status)){
                buttonTxt = getString(R.string.dyz);
                clickAble = false;
                textColor = white;
                color = gray;
            }else {
                buttonTxt = getString(R.string.pspzjj);
                color = getResources().getColor(R.color.c_FED700);
                textColor = getResources().getColor(R.color.c_141414);
                clickAble = true;
            }
            // Text, background, text color and clickability are all set together in every state,
            // so a later reply fully replaces the earlier look.
            btnGo.setText(buttonTxt);
            btnGo.setBackgroundColor(color);
            btnGo.setTextColor(textColor);
            btnGo.setClickable(clickAble);
        }
    }

    /**
     * Required by the contract. The body is empty, so rank results are ignored on this screen.
     */
    @Override
    public void responseSpokespersonAdRank(List<ResRank> ranks) {

    }
}
