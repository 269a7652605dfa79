/*
 * Declares roles for a channel detail screen: one ResChannelInfo fetched by channelId, and a paged
 * list of ResNoteDetail notes fetched by keyword. Presenter is typed over this View and Model, and
 * the two requests are independent.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public interface PersonalChannelDetailContract {

    /**
     * getChannelNoteMy takes a keyword rather than the channelId, so these signatures do not tie
     * the note list to the fetched channel.
     */
    interface Model extends BaseModel {
        //频道详情
        Flowable<BaseRespose<ResChannelInfo>> getChannelInfo(String channelId);

        //获取频道下的笔记
        Flowable<BaseRespose<List<ResNoteDetail>>> getChannelNoteMy(String keyword,int page, int page_size);
    }

    interface View extends BaseView {
        //频道详情
        void responChannelInfo(ResChannelInfo resChannelInfo);

        //获取频道下的笔记
        void responChannelNoteMy(List<ResNoteDetail> ranks);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //频道详情
        public abstract void requestChannelInfo(String channelId);
        //获取频道下的笔记
        public abstract void requestChannelNoteMy(String keyword, int page, int page_size);

    }

}
