/*
 * Declares roles for loading the credit assets summary as a ResMyMMC and the current user's
 * ResUserInfo, both with no arguments. Presenter is typed over this View and Model, and these
 * signatures require no order between the two requests.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

public interface MyMMCContract {

    interface Model extends BaseModel {
        //信用资产
        Flowable<BaseRespose<ResMyMMC>> getMyMMC();

        //我的信息
        Flowable<BaseRespose<ResUserInfo>> getMyInfo();
    }

    interface View extends BaseView {
        //我的信用资产
        void responMyMMC(ResMyMMC resMyMMC);

        //我的信息
        void responMyInfo(ResUserInfo resUserInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //我的信用资产
        public abstract void requestMyMMC();

        //我的信息
        public abstract void requestMyInfo();

    }

}
