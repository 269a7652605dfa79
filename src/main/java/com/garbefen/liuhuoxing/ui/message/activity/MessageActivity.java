/*
 * Shows the system message list as a paged recycler screen. initView sets the title and background
 * and starts a refresh. Each refresh calls requestMsgSys with the page fields, and the presenter's
 * reply comes back through responMsgSys, which hands the list to setData for MessageAdapter to
 * display.
 */
package com.garbefen.liuhuoxing.ui.message.activity;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.message.adapter.MessageAdapter;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;
import com.garbefen.liuhuoxing.ui.message.contract.MessageSysContract;
import com.garbefen.liuhuoxing.ui.message.model.MessageSysModel;
import com.garbefen.liuhuoxing.ui.message.presenter.MessageSysPresenter;

import java.util.List;

/**
 * 功能：消息首页
 */

public class MessageActivity extends BaseRecyclerViewActivity<MessageSysPresenter, MessageSysModel, ResMessage> implements MessageSysContract.View {

    @Override
    public void onRefreshRequst() {
        // The base refresh step runs before the request, so the request reads pageStart and
        // pageNum after it has run.
        super.onRefreshRequst();
        mPresenter.requestMsgSys(pageStart,pageNum);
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
    protected BaseRecyclerAdapter getListAdapter() {
        return new MessageAdapter(mContext);
    }



    @Override
    public void initView() {
        super.initView();
        setTitleView(0, R.string.message, -1);
        setBgColor(R.color.c_181819);
        onRefresh();
    }

    @Override
    public void responMsgSys(List<ResMessage> datas) {
        setData(datas);
    }
}
