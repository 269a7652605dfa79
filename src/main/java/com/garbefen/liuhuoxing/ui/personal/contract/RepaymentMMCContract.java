/*
 * Declares roles for a repayment screen: loading the ResMyMMC repayment info, and repaying by a
 * String id. Presenter is typed over this View and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;

import io.reactivex.Flowable;

public interface RepaymentMMCContract {

    /**
     * returnCredit yields a raw BaseRespose, so responseReturnCredit receives no data.
     */
    interface Model extends BaseModel {
        //还款信息
        Flowable<BaseRespose<ResMyMMC>> getMyMMC();
        //还款
        Flowable<BaseRespose> returnCredit(String id);
    }

    interface View extends BaseView {
        //还款信息
        void responseMyMMC(ResMyMMC resmymmc);
        //还款
        void responseReturnCredit();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //还款信息
        public abstract void requestMyMMC();
        //还款
        public abstract void requestReturnCredit(String id);

    }

}
