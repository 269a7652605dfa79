/*
 * Shows a paged list of channels under a banner header, with a keyword search box and a create
 * button. initView loads the stored uid and token, starts the first refresh, wires the search key,
 * builds the banner header, requests the "channel" banners and attaches the header to the list
 * adapter. responChannelIndex hands each page to setData, and responBanner keeps the banner list
 * so clicks can find each link. Item clicks open a channel's detail or a note detail at image
 * index 0, 1 or 2.
 */
package com.garbefen.liuhuoxing.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewFragment;
import com.braravex.common.commonutil.DefaultLinearSpaceItemDecoration;
import com.braravex.common.commonutil.SizeUtils;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelCreateActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.channel.adapter.ChannelAdapter;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannel;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelContract;
import com.garbefen.liuhuoxing.ui.channel.model.ChannelModel;
import com.garbefen.liuhuoxing.ui.channel.presenter.ChannelPresenter;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.explore.activity.SearchActivity;
import com.garbefen.liuhuoxing.ui.login.activity.LoginActivity;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseRecyclerViewFragment<ChannelPresenter, ChannelModel, ResChannel> implements ChannelContract.View, View.OnClickListener, ChannelAdapter.OnItemClickListener {
    String keywords= null;
    String uid;
    String token;


    @BindView(R.id.et_keywords)
    EditText et_keywords;

    /**
     * Banner widget inside the list header; assigned in initView before the banner request is
     * sent, because setBannerImg dereferences it.
     */
    Banner mBanner;
    /**
     * Latest banner list from responBanner, indexed by the banner click position; null until the
     * first response arrives.
     */
    List<ResBanner> banners;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        super.initView();
        uid = GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_UID);
        token = GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN);

        onRefresh();

        mRecyclerView.addItemDecoration(new DefaultLinearSpaceItemDecoration(SizeUtils.dip2px(getActivity(), 0)));

        et_keywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action returns false so the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    startSerach();
                    return true;
                }
                return false;
            }
        });

        // Inflated with a null parent, so the layout attributes on the root of layout_banner are
        // not applied by the inflater.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_banner,null);
        mBanner = (Banner) headView.findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes banners, the list the images were built from, so banner i
                // opens banners.get(i).link; a null list or empty link does nothing, and any
                // failure to parse or start the VIEW intent, such as no app handling the URI, is
                // caught and printed.
                if(banners!=null&& StrUtil.isNotEmpty(banners.get(position).link)) {
                    try {
                        ResBanner bean = banners.get(position);
                        Uri uri = Uri.parse(bean.link);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        mPresenter.requestBanner("channel");

        mAdapter.setHeaderView(headView);
    }

    /**
     * Opens SearchActivity with the box text under "keywords"; empty text starts nothing but still
     * overwrites keywords.
     */
    private void startSerach() {
        keywords = et_keywords.getText().toString();
        if(StrUtil.isNotEmpty(keywords)){
            Bundle bundle = new Bundle();
            bundle.putString("keywords",keywords);
            startActivity(SearchActivity.class,bundle);
        }
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    /**
     * Registers this fragment as the adapter's item listener, so onItemClick receives child-view
     * clicks from each row.
     */
    @Override
    protected BaseRecyclerAdapter<ResChannel> getListAdapter() {
        ChannelAdapter channelAdapter = new ChannelAdapter(getContext());
        channelAdapter.setOnItemClick(this);
        return channelAdapter;
    }

    @Override
    public void responChannelIndex(List<ResChannel> bean) {
        setData(bean);
    }

    /**
     * Stores the list before rendering so the click handler reads links from the same list, in the
     * same order, as the displayed images.
     */
    @Override
    public void responBanner(List<ResBanner> datas) {
        banners = datas;
        setBannerImg(banners);
    }

    /**
     * Copies each banner's img into a URL list in order, e.g. three banners give three URLs at
     * positions 0 to 2. A null list is ignored, and an empty one skips setImages and start,
     * leaving the banner as it was.
     */
    private void setBannerImg(List<ResBanner> images) {
        if(images!=null){
            List<String> imgUrls = new ArrayList<>();
            for(int i=0;i<images.size();i++){
                imgUrls.add(images.get(i).img);
            }

            if(imgUrls.size()>0){
                mBanner.setImages(imgUrls);
                mBanner.start();
            }
        }
    }

    /**
     * Runs the base refresh logic first, then asks the presenter for the page given by the
     * inherited pageStart and pageNum; the reply lands in responChannelIndex.
     */
    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        mPresenter.requestChannelIndex(pageStart,pageNum);
    }

    /**
     * Creating a channel needs a login: a logged-out user is sent to LoginActivity instead of
     * ChannelCreateActivity.
     */
    @OnClick({R.id.btn_create})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_create:
                if(UserUtils.isLogin()) {
                    startActivity(ChannelCreateActivity.class);
                }else{
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }


    /**
     * Branches on which child view of the row was clicked: the row body opens
     * ChannelDetailActivity with the channel id, and the left, center and right images open
     * DetailNoteActivity with from "channel_hot", op set to the channel id and current set to 0, 1
     * or 2 respectively.
     */
    @Override
    public void onItemClick(View itemView, ResChannel bean, int position) {
        switch (itemView.getId()){
            case R.id.layout_channel:
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.id);
                startActivity(ChannelDetailActivity.class,bundle);

                break;

            case R.id.iv_left:
                try {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("from","channel_hot");
                    bundle1.putString("op", bean.id);
                    bundle1.putInt("current", 0);
                    startActivity(DetailNoteActivity.class, bundle1);
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                break;

            case R.id.iv_center:
                try {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("from","channel_hot");
                    bundle2.putString("op", bean.id);
                    bundle2.putInt("current", 1);
                    startActivity(DetailNoteActivity.class, bundle2);
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                break;

            case R.id.iv_right:
                try {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("from","channel_hot");
                    bundle3.putString("op", bean.id);
                    bundle3.putInt("current", 2);
                    startActivity(DetailNoteActivity.class, bundle3);
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Lets the Banner load each entry of the URL list through Glide, showing the load_img
     * placeholder until the image arrives.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片详细配置
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.mipmap.load_img))
                    .load(path)
                    .into(imageView);
        }
    }
}
