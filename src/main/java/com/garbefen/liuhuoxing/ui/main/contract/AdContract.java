/*
 * Declares the three roles behind a screen that shows banners and a paged spokesperson ad list.
 * Each presenter request method has a matching Model fetch, which returns an RxJava Flowable of a
 * BaseRespose, and a matching View callback that takes the list inside it.
 */
package com.garbefen.liuhuoxing.ui.main.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;

import io.reactivex.Flowable;

import java.util.List;

public interface AdContract {
    interface View extends BaseView{
        void responseBanner(List<ResBanner> bean);
        void responseSpokespersonAdlist(List<ResAd> bean);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<List<ResBanner>>> getBanner(String type);
        Flowable<BaseRespose<List<ResAd>>> getSpokespersonAdlist(int pageStart, int pageNum);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void requestBanner(String type);
        public abstract void requestSpokespersonAdlist(int pageStart, int pageNum);
    }
}
