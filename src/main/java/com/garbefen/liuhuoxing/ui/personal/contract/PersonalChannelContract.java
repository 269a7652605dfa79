/*
 * Declares roles for paging the users of a channel. A content string is passed with page and
 * page_size, and the result is a list of ResChannelInfo from the channel package. Presenter is
 * typed over this View and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;

import io.reactivex.Flowable;

import java.util.List;

public interface PersonalChannelContract {

    interface Model extends BaseModel {
        //获取频道下的用户
        Flowable<BaseRespose<List<ResChannelInfo>>> getChannelUser(String content, int page, int page_size);
    }

    interface View extends BaseView {
        //获取频道下的用户
        void responChannelUser(List<ResChannelInfo> rankings);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //获取频道下的用户
        public abstract void requestChannelUser(String content, int page, int page_size);

    }

}
