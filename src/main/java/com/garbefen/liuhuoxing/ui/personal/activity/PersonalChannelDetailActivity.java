/*
 * Shows one channel's header and the user's notes in it as a three-column grid. The channel passed
 * as "data" supplies the title and the id. initView uses that id to request both the channel info
 * and the first page of notes. responChannelInfo stores info and fills the cover, intro and "from"
 * line, and responChannelNoteMy either hands the rows to the adapter or posts "list_not_data". The
 * right-hand button opens ChannelInfoActivity with info, and btn_gochannel opens
 * ChannelDetailActivity with the id.
 */
package com.garbefen.liuhuoxing.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.braravex.common.baserx.RxBus;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelDetailActivity;
import com.garbefen.liuhuoxing.ui.channel.activity.ChannelInfoActivity;
import com.garbefen.liuhuoxing.ui.channel.adapter.ChannelDetailAdapter;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalChannelDetailContract;
import com.garbefen.liuhuoxing.ui.personal.model.PersonalChannelDetailModel;
import com.garbefen.liuhuoxing.ui.personal.presenter.PersonalChannelDetailPresenter;
import com.garbefen.liuhuoxing.utils.GlidUtils;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;

import java.util.List;

public class PersonalChannelDetailActivity extends BaseRecyclerViewActivity<PersonalChannelDetailPresenter, PersonalChannelDetailModel, ResNoteDetail>
        implements View.OnClickListener, PersonalChannelDetailContract.View {
    public static final String TAG = "PersonalChannelDetailActivity";

    /**
     * Only id and title are read from it; when the extra is missing, no request is made and the
     * screen stays empty.
     */
    ResChannelInfo data;          // 传递数据，带入频道
    /**
     * Null until responChannelInfo, so the right-hand button before then passes a null "data"
     * extra.
     */
    ResChannelInfo info;          // 频道详情

    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.tv_desc)
    TextView  tv_desc;
    @BindView(R.id.tv_from)
    TextView  tv_from;
    @BindView(R.id.tv_data_null)
    TextView  tv_data_null;

    /**
     * Only the spacing decoration reads this; setRecyclerLayoutManager hard-codes its own 3, so
     * changing the column count needs both edits.
     */
    int imageSpanCount = 3;  // 一行显示 3 列

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_channel_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setRightImg(R.mipmap.topic_btn_data);                                 // 频道资料
        // The 1.5dp gap is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(imageSpanCount,   // 一行显示3列
                ScreenUtils.dip2px(this, 1.5f), false));
        setHeadLayoutBgColor(R.color.c_1C1E1F);
        data = getIntent().getParcelableExtra("data");
        if (data != null) {
            setTitle(data.title);
            mPresenter.requestChannelInfo(data.id);                            // 请求频道信息
            // pageStart and pageNum are inherited paging values; only this first page is requested
            // here.
            mPresenter.requestChannelNoteMy(data.id, pageStart, pageNum);      // 请求频道笔记列表
        }
    }

    @Override
    public LinearLayoutManager setRecyclerLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, which lets it satisfy this return type.
        return new GridLayoutManager(mContext, 3);
    }

    @Override
    protected BaseRecyclerAdapter<ResNoteDetail> getListAdapter() {
        // The adapter starts with no data; rows arrive through setDataShow.
        return new ChannelDetailAdapter(this, null);          // 设置adapter
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @OnClick({R.id.btn_gochannel, R.id.iv_1})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gochannel:                 // 前往频道，频道详情
                Intent intent = new Intent(mContext, ChannelDetailActivity.class);
                // The id comes from the intent channel, not from info, so this works before the
                // channel info response.
                intent.putExtra("id", data.id);
                mContext.startActivity(intent);
                break;
        }
    }


    /**
     * 频道信息
     *
     * @param data
     */
    @Override
    public void responChannelInfo(ResChannelInfo data) {
        if (data != null) {
            info = data;
            setInfoData();
        }
    }

    /**
     * 频道笔记列表
     *
     * @param data
     */
    @Override
    public void responChannelNoteMy(List<ResNoteDetail> data) {
        // A null or empty list posts "list_not_data" with a placeholder object and leaves the
        // adapter's current rows untouched.
        if (data != null && data.size() > 0) {
            mAdapter.setDataShow(data);
        } else {
            RxBus.getInstance().post("list_not_data", new Object());                // 无数据，显示 提示信息，
        }
    }


    private void setInfoData() {
        GlidUtils.setImage(mContext, iv_1, info.cover, R.color.ucrop_color_grey);
        tv_desc.setText(info.intro);                          // 简介
        // Builds an HTML string of the "from" label in grey followed by "@" and the nick in
        // yellow, which ViewCompatibleUtils.setHtml turns into styled text.
        String html = "<font color=#CBCCCF>"                  // 来自
                + getString(R.string.from) + "<font/>"
                + "<font color=#FFDF00>" + "@" + info.nick + "<font/>";
        tv_from.setText(ViewCompatibleUtils.setHtml(html));
    }

    /**
     * 频道资料
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", info);
        startActivity(ChannelInfoActivity.class, bundle);
    }
}
