/*
 * Lists praise messages in a paged recycler view and mirrors the comment screen. Refreshes request
 * the "praise" list and replies go to setData. PraiseAdapter gets a listener that opens the liked
 * note, while the activity's onItemClick opens the sender's profile. initView runs super.initView,
 * sets the title and background, then calls onRefresh to start loading.
 */
package com.garbefen.liuhuoxing.ui.message.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braravex.common.base.BaseRecyclerAdapter;
import com.braravex.common.base.BaseRecyclerViewActivity;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.explore.activity.DetailNoteActivity;
import com.garbefen.liuhuoxing.ui.message.adapter.PraiseAdapter;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;
import com.garbefen.liuhuoxing.ui.message.contract.MessageListContract;
import com.garbefen.liuhuoxing.ui.message.model.MessageListModel;
import com.garbefen.liuhuoxing.ui.message.presenter.MessageListPresenter;
import com.garbefen.liuhuoxing.ui.personal.activity.PersonalHomeActivity;

import java.util.List;

/**
 * 功能：消息列表-赞
 */

public class MessagePraiseActivity extends BaseRecyclerViewActivity<MessageListPresenter, MessageListModel, ResMessage> implements MessageListContract.View {

    @Override
    public void onRefreshRequst() {
        super.onRefreshRequst();
        // pageStart and pageNum are base-class fields, read after the base refresh step has run.
        mPresenter.requestMsgList("praise", pageStart,pageNum);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected BaseRecyclerAdapter getListAdapter() {

        return new PraiseAdapter(mContext, new PraiseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, ResMessage bean, int position) {

                // The note detail screen receives from="detail" and op holding the message's
                // target_id; a null bean opens nothing.
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "detail");
                    bundle.putString("op", bean.target_id);
                    startActivity(DetailNoteActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected boolean supportMulPage() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleView(0, R.string.praise, -1);
        setBgColor(R.color.c_181819);
        onRefresh();
    }

    @Override
    public void responMsgList(List<ResMessage> datas) {
        setData(datas);
    }
    @Override
    public void onItemClick(RecyclerView.Adapter mAdapter, ResMessage bean, int position) {
        super.onItemClick(mAdapter, bean, position);
        // This runs after the base handler. It passes from_uid as "uid" to the profile screen and
        // skips null items.
        if (bean!=null){
            Bundle bundle=new Bundle();
            bundle.putString("uid",bean.from_uid);
            startActivity(PersonalHomeActivity.class,bundle);
        }

    }
}
