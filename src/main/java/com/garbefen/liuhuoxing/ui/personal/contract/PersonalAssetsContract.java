/*
 * Declares roles for two paged lists of ResAssets: the Mb history and the Mb exchange records.
 * Both Model calls take page and page_size and share one element type, so the View tells them
 * apart only by which callback is invoked.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAssets;

import io.reactivex.Flowable;

import java.util.List;

public interface PersonalAssetsContract {

    interface Model extends BaseModel {
        //我的明币历史
        Flowable<BaseRespose<List<ResAssets>>> getMbHistory(int page, int page_size);
        //我的明币兑换
        Flowable<BaseRespose<List<ResAssets>>> getMbExchange(int page, int page_size);
    }

    interface View extends BaseView {
        //响应我的明币历史
        void responMbHistory(List<ResAssets> rankings);
        //响应我的明币兑换
        void responMbExchange(List<ResAssets> rankings);
    }

    /**
     * Each request takes the same arguments as one Model call.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //我的明币历史
        public abstract void requestMbHistory(int page, int page_size);
        //我的明币兑换
        public abstract void requestMbExchange(int page, int page_size);

    }

}
