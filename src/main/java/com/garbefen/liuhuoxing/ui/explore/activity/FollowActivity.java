/*
 * Pages through the accounts a user follows with FollowPresenter and shows them with FollowAdapter
 * in mode 0. The uid comes from the intent, falling back to the stored personal uid, and isMe
 * picks the "my follows" or "their follows" title. A follow-button tap sends a cancel or add
 * request depending on the row's state. Either reply flips the row last tapped and redraws it. A
 * "success_follow" bus event copies is_followed into the row last tapped or opened, keeping the
 * list in step with the profile page.
 */
package com.garbefen.liuhuoxing.ui.explore.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.adapter.FollowAdapter;
import com.garbefen.liuhuoxing.ui.explore.contract.FollowContract;
import com.garbefen.liuhuoxing.ui.explore.model.FollowModel;
import com.garbefen.liuhuoxing.ui.explore.presenter.FollowPresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.utils.UserUtils;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FollowActivity extends BaseRecyclerViewActivity<FollowPresenter,FollowModel,ResUserInfo> implements FollowContract.View ,View.OnClickListener{
    /**
     * Last row tapped or opened; the "success_follow" handler updates it in place.
     */
    ResUserInfo info;
    /**
     * The row whose follow button was tapped last; follow results update this row.
     */
    ResUserInfo followInfo;
    String uid;

    @Override
    public void initView() {
        super.initView();
        uid = getIntent().getStringExtra("uid");
        // Without a uid extra, the current user's own follow list is shown.
        if (uid == null) uid = GarbefenSharePreference.getStringMes(GarbefenSharePreference.PERSONAL_UID);
        setTitleView(0,UserUtils.isMe(uid) ? R.string.wgzd : R.string.tgzd,-1);
        onRefresh();
        mRxManager.on("success_follow", new Consumer<ResUserInfo>() {
            @Override
            public void accept(ResUserInfo data) throws Exception {
                // With no row touched yet, the event is dropped.
                if (info != null) {
                    info.is_followed = data.is_followed;
                    mAdapter.notifyItemChanged(info.getPosition());
                }
            }
        });
        setBgColor(R.color.c_1C1E1F);
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // Page values come from the base list class, which supports multiple pages because
        // supportMulPage returns true.
        mPresenter.requestUserFollow(uid,pageStart,pageNum);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        // Mode 0 here, where FansActivity uses 1.
        return new FollowAdapter(mContext,0,this);
    }

    @Override
    public void responUserFollow(List<ResUserInfo> datas) {
        setData(datas);
    }

    private void changeView() {
        if (followInfo != null) {
            // Flips the row only after the server confirms. followInfo is the row whose button
            // was last tapped.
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
                // The adapter's bean comes from the button tag; with no tag nothing is sent.
                info = (ResUserInfo) v.getTag();
                if (info != null) {
                    followInfo = info;
                    // The request follows the current state, and the row is flipped only in
                    // changeView after the reply.
                    if (info.isFollowed()) {
                        mPresenter.requestCancelFollow(info.uid);
                    } else {
                        mPresenter.requestAddFollow(info.uid);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResUserInfo bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        if (bean != null) {
            // Remembered so that a "success_follow" event raised on the profile page updates this
            // row.
            info = bean;
            Bundle bundle = new Bundle();
            bundle.putString("uid", bean.uid);
            startActivity(PersonalHomeActivity.class, bundle);
        }
    }
}
