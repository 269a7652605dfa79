/*
 * Declares the roles for one ad's detail page: requestAdDetail pairs with getSpokespersonAdDetail
 * and responseAdDetail for a single ResAdInfo, while requestSpokespersonAdRank pairs with
 * getSpokespersonAdRank and responseSpokespersonAdRank for a list of ResRank.
 */
package com.garbefen.liuhuoxing.ui.main.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;

import io.reactivex.Flowable;

import java.util.List;

public interface AdDetailContract {
    interface View extends BaseView{
        void responseAdDetail(ResAdInfo bean);
        void responseSpokespersonAdRank(List<ResRank> bean);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<ResAdInfo>> getSpokespersonAdDetail(String id);
        /**
         * Unlike the detail fetch, the ranking is paged, so it takes the ad id together with
         * pageStart and pageNum.
         */
        Flowable<BaseRespose<List<ResRank>>> getSpokespersonAdRank(String ad_id, int pageStart, int pageNum);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void requestAdDetail(String id);
        public abstract void requestSpokespersonAdRank(String ad_id, int pageStart, int pageNum);
    }
}
