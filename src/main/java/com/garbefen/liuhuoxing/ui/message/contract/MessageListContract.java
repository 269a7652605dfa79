/*
 * Declares the three roles for a paged message list. The Model returns a Flowable of the wrapped
 * ResMessage list for a type, page and count. The Presenter starts that request, and the View
 * receives the unwrapped list.
 */
package com.garbefen.liuhuoxing.ui.message.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;

import io.reactivex.Flowable;

import java.util.List;

/**
 *  消息列表
 */

public interface MessageListContract {
    /**
     *  View
     */
    interface View extends BaseView {
        void responMsgList(List<ResMessage> reses);
    }

    /**
     *  Presenter
     */
    public abstract class Presenter extends BasePresenter<MessageListContract.View, MessageListContract.Model> {
        /**
         * The shown implementation passes type, page and count unchanged to Model.getMsgList.
         */
        public abstract void requestMsgList(String type, int page, int count);
    }
    /**
     *  Model
     */
    interface Model extends BaseModel {
        /**
         * The list arrives wrapped in BaseRespose; the presenter unwraps its data field.
         */
        Flowable<BaseRespose<List<ResMessage>>> getMsgList(String type, int page, int count);
    }

}
