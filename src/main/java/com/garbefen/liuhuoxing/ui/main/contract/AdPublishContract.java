/*
 * Declares a single round trip: the presenter's requestAdDetail is matched by the Model's
 * getSpokespersonAdDetail, a Flowable of a wrapped ResAdInfo, and the View receives the result
 * through responseAdDetail.
 */
package com.garbefen.liuhuoxing.ui.main.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;

import io.reactivex.Flowable;

public interface AdPublishContract {
    interface View extends BaseView{
        void responseAdDetail(ResAdInfo bean);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<ResAdInfo>> getSpokespersonAdDetail(String id);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void requestAdDetail(String id);
    }
}
