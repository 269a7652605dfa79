/*
 * Declares the roles for sending feedback, and requestFeedback takes the same three strings, in
 * the same order, as the Model's feedback call.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;

import io.reactivex.Flowable;

public interface FeedbackContract {

    interface Model extends BaseModel {
        //意见反馈
        Flowable<BaseRespose> feedback(String content, String phone,String explain);
    }

    /**
     * The Model call returns a raw BaseRespose with no typed body, and this callback takes no
     * argument.
     */
    interface View extends BaseView {
        //意见反馈
        void responFeedback();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //请求意见反馈
        public abstract void requestFeedback(String content, String phone,String explain);
    }

}
