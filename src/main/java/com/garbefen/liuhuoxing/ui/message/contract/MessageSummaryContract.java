/*
 * Declares the roles for fetching the message summary. The parameterless Model call yields a
 * wrapped ResMessageSummary, the Presenter triggers it, and the View gets the unwrapped summary.
 */
package com.garbefen.liuhuoxing.ui.message.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessageSummary;

import io.reactivex.Flowable;

/**
 *   消息概要，如评论详情，收藏数量等
 */

public interface MessageSummaryContract {
    /**
     *  View
     */
    interface View extends BaseView {
        void responMsgSummary(ResMessageSummary res);
    }

    /**
     *  Presenter
     */
    public abstract class Presenter extends BasePresenter<MessageSummaryContract.View, MessageSummaryContract.Model> {
        /**
         * Takes no arguments, so every call requests the whole summary again.
         */
        public abstract void requestMsgSummary();
    }
    /**
     *  Model
     */
    interface Model extends BaseModel {
        /**
         * Wrapped in BaseRespose; the summary itself sits in data.
         */
        Flowable<BaseRespose<ResMessageSummary>> getMsgSummary();
    }

}
