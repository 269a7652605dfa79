/*
 * MVP contract for the ad work detail page, opened by someone other than the owner. Model loads a
 * work detail by work id and show id, closes the work, marks watching finished, and sends share
 * feedback, each as a Flowable of BaseRespose. The Presenter's void requests line up with View
 * callbacks that receive the unwrapped ResSpokesperson, ResWatchFinish or ResPraise.
 */
package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWatchFinish;

import io.reactivex.Flowable;

/**
 * 探索界面合约
 */
public interface DetailAdContract {

    interface Model extends BaseModel {


        /**
         * Takes both a work id and a show id; the result is a ResSpokesperson.
         */
        Flowable<BaseRespose<ResSpokesperson>> getSpokespersonWorkDetail(String workId, String showId);

        /**
         * Close returns a raw BaseRespose, so responSpokespersonClose receives nothing.
         */
        Flowable<BaseRespose> spokespersonClose(String workId);

        /**
         * Returns ResWatchFinish; the Presenter method for it is spokespersonFinishWatch, without
         * the request prefix.
         */
        Flowable<BaseRespose<ResWatchFinish>> SpokespersonFinishWatch(String workId);

        /**
         * 分享反馈
         *
         * @return 参数：message：返回信息
         */
        Flowable<BaseRespose<ResPraise>> shareBack(String noteId, String shareId);

    }

    /**
     * Void requests; results come back only through the View callbacks.
     */
    abstract class Presenter extends BasePresenter<DetailAdContract.View, DetailAdContract.Model> {

        //非本人点开文章详情页的监看/参演、关闭
        public abstract void requestSpokespersonWorkDetail(String workId, String showId);

        //非本人点开文章详情页的监看/参演、关闭
        public abstract void requestSpokespersonClose(String workId);

        //非本人点开文章详情页的监看/参演、完成监看调用接口
        public abstract void spokespersonFinishWatch(String workId);

        //分享反馈
        public abstract void requestShareBack(String noteId, String shareId);
    }

    /**
     * public abstract on interface members is implied by the language, so these read the same as
     * plain declarations.
     */
    interface View extends BaseView {
        //非本人点开文章详情页的监看/参演、关闭
        public abstract void responSpokespersonWorkDetail(ResSpokesperson message);

        //非本人点开文章详情页的监看/参演、关闭
        public abstract void responSpokespersonClose();

        /**
         * Receives the ResWatchFinish from the finish-watch call.
         */
        public abstract void responSpokespersonFinishWatch(ResWatchFinish message);

        //返回分享反馈
        void responShareBack(ResPraise message);

    }
}
