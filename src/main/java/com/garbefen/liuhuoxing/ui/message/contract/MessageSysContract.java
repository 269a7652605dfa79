/*
 * Declares the roles for the paged system-message list. It works like the general message list but
 * has no type argument: the Model fetches a page, the Presenter starts it, and the View gets the
 * list.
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
 *     系统消息列表
 */

public interface MessageSysContract {
    /**
     *  View
     */
    interface View extends BaseView {
        void responMsgSys(List<ResMessage> reses);
    }

    /**
     *  Presenter
     */
    public abstract class Presenter extends BasePresenter<MessageSysContract.View, MessageSysContract.Model> {
        /**
         * Page and count go unchanged to Model.getMsgSys in the shown presenter.
         */
        public abstract void requestMsgSys(int page, int count);
    }
    /**
     *  Model
     */
    interface Model extends BaseModel {
        /**
         * Returns the list wrapped in BaseRespose.
         */
        Flowable<BaseRespose<List<ResMessage>>> getMsgSys(int page, int count);
    }

}
