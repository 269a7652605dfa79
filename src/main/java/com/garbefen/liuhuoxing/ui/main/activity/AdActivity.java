/*
 * Shows a paged list of ads under a header that holds an image carousel and a wallet button.
 * initView builds the header and asks the presenter for the banners and the ad list. The presenter
 * answers through responseBanner and responseSpokespersonAdlist, which feed the carousel and the
 * list adapter. Tapping a banner opens its link in an external viewer, tapping an ad opens
 * AdDetailTabActivity with the ad id, and the wallet button goes to the wallet or to login.
 * Carousel autoplay follows onStart and onStop.
 */
package com.garbefen.liuhuoxing.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.commonutil.StrUtil;
import com.braravex.common.commonwidget.StatusBarCompat;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.main.adapter.AdAdapter;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;
import com.garbefen.liuhuoxing.ui.main.contract.AdContract;
import com.garbefen.liuhuoxing.ui.main.model.AdModel;
import com.garbefen.liuhuoxing.ui.main.presenter.AdPresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.AdDetailTabActivity;
import com.garbefen.liuhuoxing.ui.personal.activity.MyWalletActivity;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdActivity extends BaseRecyclerViewActivity<AdPresenter, AdModel, ResAd> implements AdContract.View, View.OnClickListener {

    Banner         mBanner;
    /**
     * Last banner list from the presenter, kept so that clicks can map a carousel position back to
     * its link; null until responseBanner runs.
     */
    List<ResBanner> banners;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        super.initView();
        setHeadLayoutBgColor(R.color.white);
        setTitle(getString(R.string.title_ad));
        tvCenterWord.setTextColor(getResources().getColor(R.color.c_333333));
        ivBack.setImageResource(R.mipmap.black_nav);
        mPresenter.requestBanner("daiyan");
        onRefresh();

        // The header is inflated without a parent, wired up here, and then handed to the adapter
        // through setHeaderView.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_ad, null);
        mBanner = (Banner) headView.findViewById(R.id.banner);
        // The wallet click is routed to this activity's onClick, which switches on the view id.
        headView.findViewById(R.id.btn_wallet).setOnClickListener(this);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //跳转到网页
                if (banners != null && StrUtil.isNotEmpty(banners.get(position).link)) {
                    // startActivity throws when no installed app can handle the link, and the
                    // catch keeps that from ending the activity.
                    try {
                        ResBanner bannerInfo = banners.get(position);
                        Uri uri = Uri.parse(bannerInfo.link);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mAdapter.setHeaderView(headView);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_F3F3F3));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wallet:
                if(UserUtils.isLogin()){
                    startActivity(MyWalletActivity.class);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // Requests the page described by pageStart and pageNum; results come back through
        // responseSpokespersonAdlist.
        mPresenter.requestSpokespersonAdlist(pageStart, pageNum);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        // Adapter clicks and the onItemClick override below both open AdDetailTabActivity with the
        // ad id under the key "id"; change both if the detail screen's arguments change.
        AdAdapter adapter = new AdAdapter(this);
        adapter.setOnItemClick(new AdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, ResAd adData, int dataType) {
                if (adData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", adData.id);
                    startActivity(AdDetailTabActivity.class, bundle);
                }
            }
        });

        return adapter;
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResAd adData, int position) {
        super.onItemClick(mAdapter, adData, position);
        if (adData != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", adData.id);
            startActivity(AdDetailTabActivity.class, bundle);
        }
    }

    //视mBanner的设置
    private void setBannerImg(List<ResBanner> bannerList) {
        //添加图片
        if (null != bannerList) {
            // Only the img field of each banner is used, and order is kept so carousel position i
            // matches banners.get(i) in the click listener; a null or empty list leaves the
            // carousel untouched.
            List<String> imgUrls = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                imgUrls.add(bannerList.get(i).img);
            }
            if (imgUrls.size() > 0) {
                mBanner.setImages(imgUrls);
                mBanner.start();
            }
        }
    }

    @Override
    public void responseBanner(List<ResBanner> banners) {
        this.banners = banners;
        setBannerImg(banners);
    }

    @Override
    public void responseSpokespersonAdlist(List<ResAd> list) {
        setData(list);
    }

    //Banner的图片加载类
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads whatever path the carousel passes, here an image URL string, and shows
            // R.mipmap.load_img until it arrives.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.load_img))
                    .load(path)
                    .into(imageView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the activity is visible and is stopped again in onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

}
