/*
 * Declares the presenter, model and view for editing a channel and reporting a share. The model's
 * edit call yields a ResChannelInfo, yet the view callback takes only a channel id, so
 * ChannelUpdateActivity posts its own locally updated object.
 */
package com.garbefen.liuhuoxing.ui.channel.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;

import io.reactivex.Flowable;

/**
 * 编辑频道
 */

public interface ChannelEditContract {

    interface View extends BaseView {

        void responEditChannel(String channelId);

        void responShareBack(ResPraise bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Every editable field is sent, so callers pass the unchanged ones as well, as
         * ChannelUpdateActivity does with title and cover.
         */
        public abstract void requestEditChannel(String channelId, String title, String intro, String cover);

        public abstract void requestShareBack(String contentId, String share_tp);
    }

    interface Model extends BaseModel {

        Flowable<BaseRespose<ResChannelInfo>> editChannel(String channelId, String title, String intro, String cover);

        Flowable<BaseRespose<ResPraise>> shareBack(String contentId, String share_tp);
    }
}
