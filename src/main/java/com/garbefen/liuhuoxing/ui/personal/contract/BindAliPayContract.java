/*
 * Declares the roles for setting a payment account, and Presenter is typed over this View and
 * Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;

import io.reactivex.Flowable;

public interface BindAliPayContract {

    interface Model extends BaseModel {
        //设置支付宝
        Flowable<BaseRespose<String>> setAlipay(String account, String uname);
    }

    /**
     * responseSetAlipay takes no argument, so the String body of setAlipay's response does not
     * reach the View through this callback.
     */
    interface View extends BaseView {
        //设置支付宝
        void responseSetAlipay();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //设置支付宝
        public abstract void requestSetAlipay(String account, String uname);

    }

}
