/*
 * MVP contract for submitting a report. A single Model call, informAdd, sends the reason id and
 * name, target id, type, content and images as strings and returns a raw BaseRespose. The
 * Presenter mirrors it with a void request, and View is told of completion with no payload.
 */
package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;

import io.reactivex.Flowable;

/**
 * 举报
 */
public interface ReportContract {
    /**
     * Every argument is a string, images included.
     */
    interface Model extends BaseModel {

        //举报提交
        Flowable<BaseRespose> informAdd(String reasonId, String reasonName, String targetId, String type, String content,String images);
    }

    /**
     * Single void request; the result arrives only through responInformAdd.
     */
    abstract class Presenter extends BasePresenter<ReportContract.View, ReportContract.Model> {
        //举报提交
        public abstract void requestInformAdd(String reasonId, String reasonName, String targetId, String type, String content,String images);
    }

    /**
     * The response carries no typed data, so the callback takes no arguments.
     */
    interface View extends BaseView {

        //举报提交
        void responInformAdd();

    }

}
