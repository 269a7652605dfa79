/*
 * Declares roles for a paged brand ranking search by brandname that gives a list of ResRanking.
 * The Model's searchRank has the same signature as the one in HuoxingBaseContract.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResRanking;

import io.reactivex.Flowable;

import java.util.List;

public interface RankingContract {

    interface Model extends BaseModel {
        //查询品牌
        Flowable<BaseRespose<List<ResRanking>>> searchRank(String brandname, int page, int pagesize);
    }

    interface View extends BaseView {
        //查询品牌
        void responseSearchRank(List<ResRanking> rankings);
    }

    /**
     * The request passes brandname, page and pagesize in the Model's order.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //查询品牌请求
        public abstract void requestSearchRank(String brandname, int page, int pagesize);

    }

}
