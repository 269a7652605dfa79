/*
 * Shows the people who joined a channel and lets the user follow or unfollow them from the list.
 * initView reads the channel id from the intent and starts loading, onRefreshRequst asks the
 * presenter for the joiners, and responChannelJoin hands them to the base list. A follow tap sends
 * an add or cancel request depending on the row's current state, and the response callbacks flip
 * that row's flag locally. A "success_follow" bus event instead copies the followed state onto the
 * row last opened or tapped.
 */
package com.garbefen.liuhuoxing.ui.channel.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelJoinContract;
import com.garbefen.liuhuoxing.ui.channel.model.ChannelJoinModel;
import com.garbefen.liuhuoxing.ui.channel.presenter.ChannelJoinPresenter;
import com.garbefen.liuhuoxing.ui.explore.adapter.FollowAdapter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 频道参与人列表
 */

public class ChannelJoinActivity extends BaseRecyclerViewActivity<ChannelJoinPresenter, ChannelJoinModel, ResUserInfo> implements ChannelJoinContract.View, View.OnClickListener {

    String channelId;
    /**
     * Last row the user tapped, through either the follow button or the row itself; the
     * "success_follow" event updates only this row.
     */
    ResUserInfo info;
    /**
     * The row whose follow button was tapped last; follow results update this row.
     */
    ResUserInfo followInfo;

    @Override
    public void initView() {
        super.initView();
        // Read before onRefresh, since onRefreshRequst sends this id to the presenter.
        channelId = getIntent().getStringExtra("channelId");
        setTitleView(0, R.string.pdcyr, -1);
        onRefresh();
        mRxManager.on("success_follow", new Consumer<ResUserInfo>() {
            @Override
            public void accept(ResUserInfo data) throws Exception {
                // While no row has been tapped, info is null and the event is ignored; otherwise
                // only the followed flag is copied and that single row is redrawn.
                if (info != null) {
                    info.is_followed = data.is_followed;
                    mAdapter.notifyItemChanged(info.getPosition());
                }
            }
        });
        setBgColor(R.color.c_0B0B0B);
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        mPresenter.requestChannelJoin(channelId);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new FollowAdapter(mContext, 2, this);
    }

    private void changeView() {
        if (followInfo != null) {
            // Flips the stored flag instead of reading server data, because the follow responses
            // carry no payload; for example, a followed row shows as unfollowed after
            // responCancelFollow.
            followInfo.reverseFollowed();
            mAdapter.notifyItemChanged(followInfo.getPosition());
        }
    }

    @Override
    public void responAddFollow() {
        changeView();
    }

    @Override
    public void responCancelFollow() {
        changeView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                // Each row is expected to tag its follow button with its ResUserInfo; an untagged
                // button sends nothing.
                info = (ResUserInfo) v.getTag();
                if (info != null) {
                    followInfo = info;
                    if (info.isFollowed())
                        mPresenter.requestCancelFollow(info.uid);
                    else
                        mPresenter.requestAddFollow(info.uid);
                }
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResUserInfo bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // Remembering the opened row lets a later success_follow event update it.
        if (bean != null) {
            info = bean;
            Bundle bundle = new Bundle();
            bundle.putString("uid", bean.uid);
            startActivity(PersonalHomeActivity.class, bundle);
        }
    }

    @Override
    public void responChannelJoin(List<ResUserInfo> datas) {
        setData(datas);
    }
}
