/*
 * Declares the presenter, model and view for a channel's detail page. One call loads the
 * ResChannelInfo, and another pages through recommended notes for the channel. Each model method
 * yields a Flowable of BaseRespose, and each view callback takes that payload type.
 */
package com.garbefen.liuhuoxing.ui.channel.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 频道详情
 */

public interface ChannelDetailContract {

    interface View extends BaseView {
        void responChannelInfo(ResChannelInfo bean);

        void responSearchRecommend(List<ResNoteDetail> resNoteDetails);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void requestChannelInfo(String channelId);

        /**
         * Recommendations are looked up by both channel id and title, paged by start and num.
         */
        public abstract void requestSearchRecommend(String channelId, String channelTitle, int start, int num);
    }

    interface Model extends BaseModel {

        Flowable<BaseRespose<ResChannelInfo>> getChannelInfo(String channelId);

        Flowable<BaseRespose<List<ResNoteDetail>>> searchRecommend(String channelId, String channelTitle, int start, int num);
    }
}
