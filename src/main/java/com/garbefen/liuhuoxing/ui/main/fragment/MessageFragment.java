package com.garbefen.liuhuoxing.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.widget.MsgView;
import com.braravex.common.base.BaseFragment;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.message.activity.MessageActivity;
import com.garbefen.liuhuoxing.ui.message.activity.MessageCommentActivity;
import com.garbefen.liuhuoxing.ui.message.activity.MessageFansActivity;
import com.garbefen.liuhuoxing.ui.message.activity.MessagePraiseActivity;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessageSummary;
import com.garbefen.liuhuoxing.ui.message.contract.MessageSummaryContract;
import com.garbefen.liuhuoxing.ui.message.model.MessageSummaryModel;
import com.garbefen.liuhuoxing.ui.message.presenter.MessageSummaryPresenter;
import com.garbefen.liuhuoxing.utils.UnreadMsgUtils;

public class MessageFragment extends BaseFragment<MessageSummaryPresenter, MessageSummaryModel> implements MessageSummaryContract.View, View.OnClickListener {
    @BindView(R.id.content_1)
    TextView content_1;//消息
    @BindView(R.id.content_2)
    TextView content_2;//点赞
    @BindView(R.id.content_3)
    TextView content_3;//评论
    @BindView(R.id.content_4)
    TextView content_4;//新关注

    @BindView(R.id.time_1)
    TextView time_1;//消息
    @BindView(R.id.time_2)
    TextView time_2;//点赞
    @BindView(R.id.time_3)
    TextView time_3;//评论
    @BindView(R.id.time_4)
    TextView time_4;//关注

    @BindView(R.id.rtv_msg_1)
    MsgView msg_1;
    @BindView(R.id.rtv_msg_2)
    MsgView msg_2;
    @BindView(R.id.rtv_msg_3)
    MsgView msg_3;
    @BindView(R.id.rtv_msg_4)
    MsgView msg_4;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_message;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
    }



    @OnClick({R.id.btn_1, R.id.btn_2,R.id.btn_3,R.id.btn_4})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_1:
                //系统消息
                startActivity(MessageActivity.class);
                break;
            case R.id.btn_2:
                //点赞
                startActivity(MessagePraiseActivity.class);
                break;
            case R.id.btn_3:
                //评论
                startActivity(MessageCommentActivity.class);
                break;
            case R.id.btn_4:
                //粉丝
                startActivity(MessageFansActivity.class);
                break;
        }
    }

    @Override
    public void responMsgSummary(ResMessageSummary datas) {
        ResMessageSummary.MsgInfo msgInfo = datas.msg_info;
        if(msgInfo!=null){

            if(msgInfo.sys!=null){
                content_1.setText(StrUtil.isNotEmpty(msgInfo.sys.content)?msgInfo.sys.content:getString(R.string.zwxx));
                time_1.setText(msgInfo.sys.time);
            }

            String content = getString(R.string.zwxx);
            if(msgInfo.praise!=null){
                if(StrUtil.isNotEmpty(msgInfo.praise.from_nick)){
                    content = msgInfo.praise.from_nick + getString(R.string.zln);
                }else{
                    content = getString(R.string.zwxx);
                }
                time_2.setText(msgInfo.praise.time);
            }
            content_2.setText(content);

            content = getString(R.string.zwxx);
            if(msgInfo.comment!=null){
                if(StrUtil.isNotEmpty(msgInfo.comment.from_nick)){
                    content = msgInfo.comment.from_nick + getString(R.string.plln);
                }else{
                    content = getString(R.string.zwxx);
                }
                time_3.setText(msgInfo.comment.time);
            }
            content_3.setText(content);

            content = getString(R.string.zwxx);
            if(msgInfo.watch!=null){
                if(StrUtil.isNotEmpty(msgInfo.watch.from_nick)){
                    content = msgInfo.watch.from_nick + getString(R.string.gzln);
                }else{
                    content = getString(R.string.zwxx);
                }
                time_4.setText(msgInfo.watch.time);
            }
            content_4.setText(content);
        }

        ResMessageSummary.MsgNum msgNum = datas.msg_num;
        UnreadMsgUtils.show(msg_1,msgNum.sys);
        UnreadMsgUtils.show(msg_2,msgNum.praise);
        UnreadMsgUtils.show(msg_3,msgNum.comment);
        UnreadMsgUtils.show(msg_4,msgNum.watch);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            mPresenter.requestMsgSummary();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.requestMsgSummary();
    }
}
