/*
 * Declares roles for paging through the works a spokesperson took part in. The spokesperson is
 * given by spokespeson_id, and the result is a list of ResSpokesperson. Presenter is typed over
 * this View and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;

import io.reactivex.Flowable;

import java.util.List;

public interface PersonalAdContract {

    interface Model extends BaseModel {
        //获取发言人参与的作品
        Flowable<BaseRespose<List<ResSpokesperson>>> getSpokespersonMyWorks(String spokespeson_id,int page,int page_size);
    }

    interface View extends BaseView {
        //获取发言人参与的作品
        void responSpokespersonMyWorks(List<ResSpokesperson> rankings);
    }

    /**
     * The arguments keep the Model's order: spokespeson_id, then page, then page_size.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //获取发言人参与的作品
        public abstract void requestSpokespersonMyWorks(String spokespeson_id,int page,int page_size);

    }

}
