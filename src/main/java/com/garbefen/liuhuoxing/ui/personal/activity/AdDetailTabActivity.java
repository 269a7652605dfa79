/*
 * Shows one ad's detail page: a header with reward text, sponsor face, balance progress and an
 * action button, filled from the presenter's detail response, above a sticky two-tab pager of
 * participating works and an income list. Pulling the header down stretches it and springs it back
 * on release, while pulling up fades the status bar and back arrow through setNavColor. When an
 * upload result comes back through onNewIntent, an UploadFragment overlay runs. Its finish
 * callback removes the overlay and reloads the detail and the works tab, or defers that work to
 * onResume if the activity is paused.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.braravex.common.base.BaseActivity;
import com.braravex.common.commonutil.DeviceUtils;
import com.braravex.common.commonutil.Logger;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.WebActivity;
import com.garbefen.liuhuoxing.ui.explore.bean.ResUpload;
import com.garbefen.liuhuoxing.ui.explore.fragment.UploadFragment;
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
import com.garbefen.liuhuoxing.widget.stickytablayout.TabFragment;
import com.garbefen.liuhuoxing.widget.stickytablayout.view.StickyView;

import java.util.ArrayList;
import java.util.List;

public class AdDetailTabActivity extends BaseActivity<AdDetailPresenter, AdDetailModel> implements AdDetailContract.View, View.OnClickListener {

    /**
     * Read from the "id" extra in initView and passed to the detail request, to both tab fragments
     * and to the publish preference.
     */
    String adId;

    public static final String TAG = "MainActivity";
    /**
     * The length also sets the pager's page count, so it must match the two fragments built in
     * initFragment.
     */
    private String[] mTitles = {
            "参与作品",
            "收益榜单"
    };
    private ViewPager mViewPager;
    private SlidingTabLayout mIndicator;
    private FragmentPagerAdapter mAdapter;
    private StickyView snl;
    private TabFragment[] mFragments = new TabFragment[mTitles.length];
    private List<ImageView> titleIvs = new ArrayList<>();
    private int[] titleImg = {R.drawable.bg, R.drawable.bg};


    private ConstraintLayout topView;

    TextView mTvReward_1, mTvReward_2;
    ImageView mIvCover;
    RoundImageView mIvFace;
    TextView mTvTime, mTvName, mTvBalance, mTvJoinNum;
    MySeekBar mSbProgress, mSbProgress_;
    @BindView(R.id.btn_go)
    TextView btnGo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sticky_tab;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        adId = getIntent().getStringExtra("id");
        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.dyxq));
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_333333));

        // Views must be looked up before initData wires the pager and before the pull listener is
        // attached to snl. mwindow must also be set before any pullUp reaches setNavColor.
        initViews();
        mwindow = getWindow();
        initData();
        this.snl.setPullDownListener(new MyPullDownListener());
        // The header and button stay unfilled until responseAdDetail arrives.
        mPresenter.requestAdDetail(adId);
    }

    @OnClick({R.id.btn_go, R.id.iv_cover})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                // Nothing happens until the detail has loaded, because the link comes from adInfo.
                if (adInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", adInfo.intro_link);
                    startActivity(WebActivity.class, bundle);
                }
                break;
            case R.id.btn_go:
                if (UserUtils.isLogin()) {
                    // The ad id and a publish origin marker are written to preferences before the
                    // recorder opens; no extras are passed to it.
                    GarbefenSharePreference.setStringMes(GarbefenSharePreference.ADID_PUBLISH, adId);
                    GarbefenSharePreference.setStringMes(GarbefenSharePreference.PUBLISH_FROM, "publish_ad");
                    startActivity(TCVideoRecordActivity.class);
                } else startActivity(LoginActivity.class);

                break;
        }

    }


    @Override
    public void responseAdDetail(ResAdInfo info) {
        // A null response leaves the header and button as they were.
        if (info != null) {
            adInfo = info;
            mTvReward_1.setText(getString(R.string.jjze) + "¥" + info.total_money);
            mTvReward_2.setText(getString(R.string.dybgkyc) + "¥" + info.half_earnings + "+" + info.half_mb_award + "MMC");
            Glide.with(this).load(info.face).into(mIvFace);
            mTvName.setText(info.name);
            mTvTime.setText(info.time);
            // Progress is the balance as a whole percentage of total_money, truncated toward zero:
            // a balance of 37.5 out of 50 gives 75. Both seek bars get the same value.
            int a = (int) (Double.parseDouble(info.balance) / Double.parseDouble(info.total_money) * 100);
            Logger.i("a = " + a);
            mSbProgress.setProgress(a);
            mSbProgress_.setProgress(a);
            mTvBalance.setText(info.balance + "元");
            mTvJoinNum.setText(info.join_num + getString(R.string.rcyz));
            Glide.with(this).load(info.bg_cover_1).into(mIvCover);
            int bg_color = getResources().getColor(R.color.c_CCCCCC);
            int txt_color = getResources().getColor(R.color.white);
            String btn_txt;
            boolean clickable;
            // The button state is chosen in order, and a balance of zero or less wins over status
            // "1". Only a positive balance with any other status gets the yellow, clickable
            // button; balance 0 with status "1" still shows jjblgl.
            if (Double.parseDouble(info.balance) <= 0) {
                btn_txt = getString(R.string.jjblgl);
                bg_color = getResources().getColor(R.color.c_CCCCCC);
                txt_color = getResources().getColor(R.color.white);
                clickable = false;
            } else if ("1".equals(info.status)) {
                btn_txt = getString(R.string.dyz);
                bg_color = getResources().getColor(R.color.c_CCCCCC);
                txt_color = getResources().getColor(R.color.white);
                clickable = false;
            } else {
                btn_txt = getString(R.string.pspzjj);
                bg_color = getResources().getColor(R.color.c_FED700);
                txt_color = getResources().getColor(R.color.c_141414);
                clickable = true;
            }
            btnGo.setText(btn_txt);
            btnGo.setBackgroundColor(bg_color);
            btnGo.setTextColor(txt_color);
            btnGo.setClickable(clickable);
        }

    }

    /**
     * Rank data is not used on this screen.
     */
    @Override
    public void responseSpokespersonAdRank(List<ResRank> list) {

    }


    /**
     * f comes from pullUp. The status bar blends from fully transparent at 0 to opaque white at 1,
     * and the back arrow is tinted from white toward dark grey. Every channel moves linearly, so
     * at f = 0.5 each lands about halfway. Below API 21 nothing changes.
     */
    private void setNavColor(float f) {
        Window window = mwindow;
        if (Build.VERSION.SDK_INT >= 21) {
            // Only an exact 1 turns on light status bar icons; any other value resets the flags to
            // visible.
            if (f == 1f) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            int blendARGB = ColorUtils.blendARGB(Color.WHITE, 0xff444444, f);
            window.setStatusBarColor(ColorUtils.blendARGB(0x00000000, 0xFFFFFFFF, f));
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(blendARGB, PorterDuff.Mode.SRC_ATOP);
            ivBack.setImageDrawable(upArrow);
        }
    }

    private void initViews() {
        snl = (StickyView) findViewById(R.id.snl);
        topView = (ConstraintLayout) findViewById(R.id.id_stickyNavLayout_topView);
        mIndicator = (SlidingTabLayout) findViewById(R.id.id_stickyNavLayout_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickyNavLayout_viewpager);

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
        // Both seek bars are forced to the full screen width. The casts require their parent to be
        // a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSbProgress.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(mContext);
        mSbProgress.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mSbProgress_.getLayoutParams();
        layoutParams2.width = DeviceUtils.getScreenWidth(mContext);
        mSbProgress_.setLayoutParams(layoutParams2);
    }

    List fragments;
    JoinWorkFragment joinWorkFragment;
    ResAdInfo adInfo;

    /**
     * Builds the pages in title order: works at index 0, also kept in joinWorkFragment for the
     * upload refresh, and the income list at index 1.
     */
    public void initFragment() {
        fragments = new ArrayList<>();
        fragments = new ArrayList<>();
        joinWorkFragment = joinWorkFragment.newInstance(adId);
        fragments.add(joinWorkFragment);
        fragments.add(IncomeListFragment.newInstance(adId));
    }


    private void initData() {
        initFragment();
        // getItem hands out the prebuilt fragments. FragmentPagerAdapter calls it only for pages
        // it cannot find already attached under their tag.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After state restore this is the manager's page, which the upload refresh must reach.
                Object fragment = super.instantiateItem(container, position);
                if (position == 0) joinWorkFragment = (JoinWorkFragment) fragment;
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        mViewPager.setAdapter(mAdapter);//给ViewPager设置适配器
        mViewPager.setCurrentItem(0);//设置当前显示标签
        mIndicator.setViewPager(mViewPager);



    }


    /**
     * The header height before any pull. A value of 0 means it has not been captured yet, and
     * pullDownDistance fills it on first use.
     */
    private float imgFirstHeight;
    private Window mwindow;



    /**
     * Changes a view's height linearly, from its height at construction to targetHeight. Going
     * from 400 to 300, the view is 350 at half the interpolated time.
     */
    private class SmoothAnimation extends Animation {

        private View iv;
        private int extraHeight;
        private int vHeight;

        public SmoothAnimation(View iv, int targetHeight) {
            this.iv = iv;
            this.vHeight = iv.getHeight();
            this.extraHeight = vHeight - targetHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            // Height is written into the layout params on every frame, so the animation changes
            // the real layout, not just the drawing.
            layoutParams.height = (int) (vHeight - extraHeight * interpolatedTime);
            iv.requestLayout();
            super.applyTransformation(interpolatedTime, t);
        }
    }

    private class MyPullDownListener implements StickyView.PullDownWithUpListener {
        //刷新是否被触发
        private boolean is_canRefresh;
        /**
         * The distance from the previous call, used on release to scale the spring-back duration.
         */
        private float last_distance;

        /**
         * @param f  下拉移动的距离
         * @param up 是否手指抬起，抬起时用动画回弹
         */
        @Override
        public void pullDownDistance(float f, boolean up) {
            // Read once from the layout params, before any stretching changes them.
            if (imgFirstHeight == 0) {
                imgFirstHeight = topView.getLayoutParams().height;
            }
            // Raw finger travel is damped, so a 240-pixel pull stretches the header by 100 pixels.
            f = f / 2.4f;
            if (f > 1f * imgFirstHeight) { //下拉超过设定距离，不在拖动图片
                return;
            }
            //当下拉距离 超过图片的 1/4 松开后可以刷新
            if (!is_canRefresh && f > 0.25 * imgFirstHeight) {
                // The flag limits the first toast to once per pull.
                is_canRefresh = true;
                Toast.makeText(AdDetailTabActivity.this, "回弹可刷新！", Toast.LENGTH_SHORT).show();
            }
            if (f == 0) {
                // A release after crossing the threshold shows the second toast.
                if (is_canRefresh && up) {
                    Toast.makeText(AdDetailTabActivity.this, "调用刷新！", Toast.LENGTH_SHORT).show();
                }
                //无论有没有下拉刷新  恢复下拉距离 都要重置刷新状态量
                is_canRefresh = false;
            }
            if (up) {//直接用动画  平滑缩小
                // On release the header springs back to its resting height over 300 ms, scaled by
                // the last stretch: 150 pixels on a 300-pixel header gives 150 ms. Out-of-range
                // calls return early, so last_distance holds the last in-range distance.
                SmoothAnimation anim = new SmoothAnimation(topView, (int) imgFirstHeight);
                float ratio = last_distance / imgFirstHeight;
                anim.setDuration((long) (300 * ratio));
                topView.startAnimation(anim);
            } else {
                float tempHeight = imgFirstHeight + f;
                topView.getLayoutParams().height = (int) tempHeight;
                topView.requestLayout();
            }
            // Stored after use, so the release animation sees the previous call's distance.
            last_distance = f;
        }

        @Override
        public void pullUp(float f) {
            setNavColor(f);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without the "data" extra is ignored.
        ResUpload resUpload = intent.getParcelableExtra("data");
        if (resUpload != null) {
            excuteUpload(resUpload);
        }

    }

    /**
     * The current upload overlay, or null when none is attached.
     */
    UploadFragment uploadFragment;

    /**
     * Adds the overlay into upload_content the first time and only shows it again after that, so
     * resData is used only when creating the overlay. The finish listener is set on that same
     * instance after the commit is queued.
     */
    public void excuteUpload(ResUpload resData) {
        if (resData != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (uploadFragment == null) {
                uploadFragment = UploadFragment.newInstance(resData);
                ft.add(R.id.upload_content, uploadFragment);
            } else {
                ft.show(uploadFragment);
            }
            ft.commit();
            uploadFragment.setFinishListener(new UploadFragment.UploadFinishListener() {
                @Override
                public void finish() {
                    finishUploadFragment();
                }
            });

        }
    }

    /**
     * Set when the overlay finishes while the activity is paused, so that onResume replays the
     * finish.
     */
    boolean needFinish = false;

    /**
     * Works only while isVisible is true, and otherwise defers through needFinish.
     * commitAllowingStateLoss lets the removal go through even after state has been saved. With no
     * overlay it returns before any refresh.
     */
    public void finishUploadFragment() {

        if (isVisible) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (uploadFragment != null) {
                ft.remove(uploadFragment);
                ft.commitAllowingStateLoss();
                uploadFragment = null;
            } else {
                return;
            }
            // Posting with zero delay runs the reload on a later main-thread pass, after the
            // queued removal transaction.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.requestAdDetail(adId);
                    joinWorkFragment.onRefresh();
                }
            }, 0);
        } else {
            needFinish = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        if (needFinish) {
            needFinish = false;
            finishUploadFragment();
        }
    }

    /**
     * True only between onResume and onPause.
     */
    boolean isVisible;

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }
}
