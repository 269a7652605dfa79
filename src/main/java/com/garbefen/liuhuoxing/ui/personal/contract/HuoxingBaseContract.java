/*
 * Declares roles for two separate reads: the mmc points record as one ResMmcNum, and a paged brand
 * ranking search that returns a list of ResRanking. Presenter is typed over this View and Model,
 * and each request is paired with one View callback.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMmcNum;
import com.garbefen.liuhuoxing.ui.personal.bean.ResRanking;

import io.reactivex.Flowable;

import java.util.List;

public interface HuoxingBaseContract {

    /**
     * searchRank pages by page and pagesize, and RankingContract declares the same signature.
     */
    interface Model extends BaseModel {
        //获取mmc积分记录
        Flowable<BaseRespose<ResMmcNum>> mmcnums();
        //查询品牌排行
        Flowable<BaseRespose<List<ResRanking>>> searchRank(String brandname, int page, int pagesize);
    }

    interface View extends BaseView {
        //获取mmc积分记录
        void responMmcnums(ResMmcNum resMmcNum);
        //查询品牌排行回调
        void responseSearchRank(List<ResRanking> rankings);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //获取mmc积分记录
        public abstract void requestMmcnums();
        //查询品牌排行请求
        public abstract void requestSearchRank(String brandname, int page, int pagesize);

    }

}
