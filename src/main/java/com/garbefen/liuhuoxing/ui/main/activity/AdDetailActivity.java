/*
 * Shows one ad's details with a header of money figures, a progress bar and a cover image,
 * followed by a paged ranking list, and lets a logged-in user start recording for the ad. The ad
 * detail and rank requests return separately. Each response stores its data and posts message 0 to
 * headDataHandler, so the header is filled once adInfo exists, whichever response arrives last.
 * Tapping btn_go saves the ad id in shared preferences and opens the recorder. An upload result
 * arriving through onNewIntent shows UploadFragment. When the upload finishes, the fragment is
 * removed and both requests run again, but only while the activity is in the foreground.
 */
package com.garbefen.liuhuoxing.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.commonutil.DeviceUtils;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonwidget.StatusBarCompat;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailAdActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.WebActivity;
import com.garbefen.liuhuoxing.ui.explore.bean.ResUpload;
import com.garbefen.liuhuoxing.ui.explore.fragment.UploadFragment;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.main.adapter.AdDetailAdapter;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.ui.main.contract.AdDetailContract;
import com.garbefen.liuhuoxing.ui.main.model.AdDetailModel;
import com.garbefen.liuhuoxing.ui.main.presenter.AdDetailPresenter;
import com.garbefen.liuhuoxing.utils.FullyLinearLayoutManager;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.widget.MySeekBar;
import com.garbefen.liuhuoxing.widget.RoundImageView;

import java.util.List;

public class AdDetailActivity extends BaseRecyclerViewActivity<AdDetailPresenter, AdDetailModel, ResRank> implements View.OnClickListener, AdDetailContract.View {

    /**
     * Taken from the "id" intent extra and reused for the detail request, each rank page and the
     * id saved before publishing.
     */
    String adId;
    @BindView(R.id.btn_go)
    TextView btnGo;

    ImageView mIvCover;
    TextView mTvReward_1;
    TextView mTvReward_2;
    RoundImageView mIvFace;
    TextView mTvName;
    TextView mTvTime;
    MySeekBar mSbProgress;
    MySeekBar mSbProgress_;
    TextView mTvBalance;
    TextView mTvJoinNum;

    /**
     * Stays null until responseAdDetail receives a non-null bean. headDataHandler and the cover
     * click both do nothing until then.
     */
    ResAdInfo adInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addetial;
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        super.initView();
        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.dyxq));
        setRightImg(R.mipmap.explain_btn);
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_333333));

        adId = getIntent().getStringExtra("id");
        mPresenter.requestAdDetail(adId);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_ad_detail, null);
        mIvCover = headView.findViewById(R.id.iv_cover);
        mTvReward_1 = headView.findViewById(R.id.tv_reward_1);
        mTvReward_2 = headView.findViewById(R.id.tv_reward_2);
        mIvFace = headView.findViewById(R.id.iv_face);
        mTvName = headView.findViewById(R.id.tv_name);
        mTvTime = headView.findViewById(R.id.tv_time);
        mSbProgress = headView.findViewById(R.id.sb_progress);
        mSbProgress_ = headView.findViewById(R.id.sb_progress_);
        mTvBalance = headView.findViewById(R.id.tv_balance);
        mTvJoinNum = headView.findViewById(R.id.tv_join_num);
        // The cover and both seek bars are set to the full screen width in pixels. This is done
        // here in code, not left to the inflated layout.
        ViewGroup.LayoutParams layoutParams1 = mIvCover.getLayoutParams();
        layoutParams1.width = DeviceUtils.getScreenWidth(mContext);
        mIvCover.setLayoutParams(layoutParams1);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mSbProgress.getLayoutParams();
        layoutParams2.width = DeviceUtils.getScreenWidth(mContext);
        mSbProgress.setLayoutParams(layoutParams2);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) mSbProgress_.getLayoutParams();
        layoutParams3.width = DeviceUtils.getScreenWidth(mContext);
        mSbProgress_.setLayoutParams(layoutParams3);
        // The cover is not in the @OnClick list, so it is routed to onClick through this listener.
        mIvCover.setOnClickListener(this);
        mAdapter.setHeaderView(headView);
        // Starts the first rank page load, which reaches onRefreshRequst.
        onRefresh();
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerLayoutManager() {
        return new FullyLinearLayoutManager(this);
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // pageStart and pageNum are inherited paging fields, so each refresh or load-more asks for
        // the page they currently describe.
        mPresenter.requestSpokespersonAdRank(adId, pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new AdDetailAdapter(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_F3F3F3));
        // The light-status-bar flag draws dark icons on the light status bar color set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void responseAdDetail(ResAdInfo bean) {
        // A null bean leaves the button and header unchanged.
        if (bean != null) {
            this.adInfo = bean;
            headDataHandler.sendEmptyMessage(0);
            String btnTxt = "";
            boolean btnAble = false;
            int txtColor = getResources().getColor(R.color.c_CCCCCC);
            int btnColor = getResources().getColor(R.color.white);
            // Balance is checked before status, so a balance of 0 with status "1" still shows the
            // jjblgl text. Only a positive balance with any status other than "1" enables the
            // button, making it yellow and clickable. Both other cases grey it out and make it
            // unclickable.
            if (Double.parseDouble(bean.balance) <= 0) {
                btnTxt = getString(R.string.jjblgl);
                btnAble = false;
                btnColor = getResources().getColor(R.color.c_CCCCCC);
                txtColor = getResources().getColor(R.color.white);
            } else if("1".equals(bean.status)){
                btnTxt = getString(R.string.dyz);
                btnAble = false;
                btnColor = getResources().getColor(R.color.c_CCCCCC);
                txtColor = getResources().getColor(R.color.white);
            }else {
                btnTxt = getString(R.string.pspzjj);
                btnAble = true;
                btnColor = getResources().getColor(R.color.c_FED700);
                txtColor = getResources().getColor(R.color.c_141414);
            }
            btnGo.setText(btnTxt);
            btnGo.setBackgroundColor(btnColor);
            btnGo.setTextColor(txtColor);
            btnGo.setClickable(btnAble);
        }
    }

    @Override
    public void responseSpokespersonAdRank(List<ResRank> bean) {
        // Posting message 0 after setting the list redraws the header, and notifyDataSetChanged in
        // the handler refreshes the list at the same time.
        setData(bean);
        Message message = new Message();
        message.what = 0;
        headDataHandler.sendMessageDelayed(message, 0);
    }

    /**
     * The Handler is created with no Looper argument while the activity is being built, so
     * messages run on the main thread and may touch views.
     */
    Handler headDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code, or a message that arrives before the detail response, is
            // ignored.
            if (msg.what == 0 && adInfo != null) {
                mTvReward_1.setText(getString(R.string.jjze) + "¥" + adInfo.total_money);
                mTvReward_2.setText(getString(R.string.dybgkyc) + "¥" + adInfo.earnings);
                Glide.with(AdDetailActivity.this).load(adInfo.face).into(mIvFace);
                mTvName.setText(adInfo.name);
                mTvTime.setText(adInfo.time);
                // The progress is the remaining balance as a percentage of the total, cut down to
                // an int. For example, balance "25" and total_money "80" give 31.25, so both bars
                // get 31.
                double a = (Double.parseDouble(adInfo.balance) / Double.parseDouble(adInfo.total_money)) * 100;
                Logger.i("a = " + (int) a);
                mSbProgress.setProgress((int) a);
                mSbProgress_.setProgress((int) a);
                mTvBalance.setText(adInfo.balance + "元");
                mTvJoinNum.setText(adInfo.join_num + getString(R.string.rcyz));
                Glide.with(AdDetailActivity.this).load(adInfo.bg_cover_1).into(mIvCover);

                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResRank bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        if (UserUtils.isLogin()) {
            if (bean != null) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", bean.work_id);
                mBundle.putString("masterUid", UserUtils.getUid());
                mBundle.putString("from","from_ad_detail");
                startActivity(DetailAdActivity.class, mBundle);
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @OnClick({R.id.btn_go})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cover:
                if(adInfo != null){
                    Bundle b = new Bundle();
                    b.putString("url",adInfo.intro_link);
                    startActivity(WebActivity.class,b);
                }
                break;
            case R.id.btn_go:
                if (UserUtils.isLogin()) {
                    // These two keys pass the ad to the publish screen: AdPublishActivity reads
                    // ADID_PUBLISH when it starts and clears PUBLISH_FROM when it is destroyed.
                    GarbefenSharePreference.setStringMes(GarbefenSharePreference.ADID_PUBLISH,adId);
                    GarbefenSharePreference.setStringMes(GarbefenSharePreference.PUBLISH_FROM,"publish_ad");
                    startActivity(TCVideoRecordActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    UploadFragment uploadFragment;
    boolean needFinish = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying a ResUpload under "data" starts an upload. Any other new intent
        // is ignored.
        ResUpload upload = intent.getParcelableExtra("data");
        if (upload != null) {
            excuteUpload(upload);
        }
    }

    public void excuteUpload(ResUpload data) {
        // The fragment is created once and shown again on later calls. The finish listener is set
        // each time after commit, on the same instance held in uploadFragment.
        if (data != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (uploadFragment == null) {
                uploadFragment = UploadFragment.newInstance(data);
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
     * The removal is done only while the activity is between onResume and onPause. Otherwise only
     * needFinish is set, and onResume clears it and retries the removal.
     */
    public void finishUploadFragment() {
        if (isVisible) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (uploadFragment != null) {
                ft.remove(uploadFragment);
                ft.commitAllowingStateLoss();
                uploadFragment = null;
                // The refresh is posted rather than run inline, so it happens after the current
                // call returns. It reloads the ad detail and restarts the rank list from the first
                // page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.requestAdDetail(adId);
                        onRefresh();
                    }
                }, 0);
            }
        } else {
            needFinish = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isVisible is set before the retry so that finishUploadFragment takes its removal branch.
        isVisible = true;
        if (needFinish) {
            needFinish = false;
            finishUploadFragment();
        }
    }

    /**
     * Set only between onResume and onPause. It decides whether finishUploadFragment removes the
     * fragment now or later.
     */
    boolean isVisible = false;

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishUploadFragment();
    }
}
