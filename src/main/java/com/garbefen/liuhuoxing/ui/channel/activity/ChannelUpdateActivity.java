/*
 * Lets the user rewrite a channel's description. The channel arrives as a parcel under "data", its
 * intro fills the text box, and the title bar's right button saves. Saving sends the channel's
 * existing id, title and cover with the new intro. On success the edited channel is posted on the
 * bus as "channel_edit_success" and the screen closes.
 */
package com.garbefen.liuhuoxing.ui.channel.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.braravex.common.base.BaseActivity;
import com.braravex.common.baserx.RxBus;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelEditContract;
import com.garbefen.liuhuoxing.ui.channel.model.ChannelEditModel;
import com.garbefen.liuhuoxing.ui.channel.presenter.ChannelEditPresenter;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;

/**
 * 修改频道描述
 */

public class ChannelUpdateActivity extends BaseActivity<ChannelEditPresenter, ChannelEditModel> implements ChannelEditContract.View {

    ResChannelInfo info;

    @BindView(R.id.channel_desc)
    EditText channel_desc;
    String introStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_update;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setTitleView(0, R.string.xgpdms, R.string.complete);
        info = getIntent().getParcelableExtra("data");
        if (info != null)
            channel_desc.setText(info.intro);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // An empty description blocks the request; the intro is written into info first, so the
        // object posted after success already carries the new text.
        if (check()) {
            info.intro = introStr;
            Logger.i("修改频道信息 为：" + info.toString());
            mPresenter.requestEditChannel(info.id, info.title, introStr, info.cover);
        }
    }

    private boolean check() {
        // Also caches the text in introStr, which onRightClick then sends, so check must run
        // before the request is built.
        introStr = channel_desc.getText().toString();
        return StrUtil.isNotEmpty(introStr);
    }

    @Override
    public void responEditChannel(String channelId) {
        RxBus.getInstance().post("channel_edit_success", info);
        this.finish();
    }

    @Override
    public void responShareBack(ResPraise bean) {

    }

}
