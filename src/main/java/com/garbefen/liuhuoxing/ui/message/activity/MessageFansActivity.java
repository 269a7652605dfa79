/*
 * Lists fan messages in a paged recycler view built on FansAdapter. initView sets the title and
 * background and triggers a refresh. Each refresh requests the "watch" message list with the
 * current page fields, and responMsgList passes the result to setData. Tapping an item opens the
 * sender's personal home page.
 */
package com.garbefen.liuhuoxing.ui.message.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.message.adapter.FansAdapter;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;
import com.garbefen.liuhuoxing.ui.message.contract.MessageListContract;
import com.garbefen.liuhuoxing.ui.message.model.MessageListModel;
import com.garbefen.liuhuoxing.ui.message.presenter.MessageListPresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;

import java.util.List;

/**
 * 功能：消息列表-粉丝
 */

public class MessageFansActivity extends BaseRecyclerViewActivity<MessageListPresenter, MessageListModel, ResMessage> implements MessageListContract.View {

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // "watch" selects the fan list on the presenter side. Unlike the comment and praise
        // screens, FansAdapter is given no click listener of its own.
        mPresenter.requestMsgList("watch", pageStart,pageNum);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {
        return new FansAdapter(mContext);
    }




    @Override
    public void initView() {
        super.initView();
        setTitleView(0, R.string.fans, -1);
        setBgColor(R.color.c_181819);
        onRefresh();
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void responMsgList(List<ResMessage> datas) {
        setData(datas);
    }
    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResMessage bean, int position) {
        super.onItemClick(mAdapter, bean, position);

        // A null item opens nothing; otherwise from_uid is passed under the key "uid".
        if (bean!=null){
            Bundle bundle=new Bundle();
            bundle.putString("uid",bean.from_uid);
            startActivity(PersonalHomeActivity.class,bundle);
        }

    }
}
