/*
 * Declares the presenter, model and view for a channel's joiner list with follow and unfollow. The
 * follow calls return a BaseRespose with no typed payload, so the view's follow callbacks take no
 * arguments and ChannelJoinActivity must remember which row it acted on.
 */
package com.garbefen.liuhuoxing.ui.channel.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 频道参与人列表
 */

public interface ChannelJoinContract {

    interface View extends BaseView {

        void responChannelJoin(List<ResUserInfo> datas);

        void responAddFollow();

        void responCancelFollow();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void requestChannelJoin(String channelId);

        public abstract void requestAddFollow(String uid);

        public abstract void requestCancelFollow(String uid);
    }

    interface Model extends BaseModel {

        Flowable<BaseRespose<List<ResUserInfo>>> getChannelJoin(String channelId);

        Flowable<BaseRespose> addFollow(String uid);

        Flowable<BaseRespose> cancelFollow(String uid);
    }
}
