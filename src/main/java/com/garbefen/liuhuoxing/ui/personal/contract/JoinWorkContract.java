/*
 * Declares roles for a paged brand query. adlatest takes a brandname filter plus page and
 * pagesize, and yields a list of ResRank from the main package. Presenter is typed over this View
 * and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;

import io.reactivex.Flowable;

import java.util.List;

public interface JoinWorkContract {

    interface Model extends BaseModel {
        //查询品牌
        Flowable<BaseRespose<List<ResRank>>> adlatest(String brandname, int page, int pagesize);
    }

    interface View extends BaseView {
        //查询品牌
        void responseAdlatest(List<ResRank> rankings);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //加入作品请求
        public abstract void requestAdlatest(String brandname, int page, int pagesize);

    }

}
