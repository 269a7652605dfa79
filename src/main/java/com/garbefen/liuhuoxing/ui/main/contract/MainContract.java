/*
 * Declares one request for the main screen: requestSysIndex forwards the version, platform and
 * channel strings to the Model's getSysIndex, whose Flowable carries a wrapped ResAppUpdate that
 * reaches the View through responseStsysIndex.
 */
package com.garbefen.liuhuoxing.ui.main.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.main.bean.ResAppUpdate;

import io.reactivex.Flowable;

public interface MainContract {

    interface View extends BaseView{
        void responseStsysIndex(ResAppUpdate bean);
    }

    interface Model extends BaseModel {
        Flowable<BaseRespose<ResAppUpdate>> getSysIndex(String version, String platform, String channel);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void requestSysIndex(String version,String platform,String channel);
    }
}
