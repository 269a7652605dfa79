/*
 * Groups the Model, View and Presenter roles for binding and unbinding a third-party account.
 * Model calls return RxJava Flowable streams wrapped in BaseRespose, and Presenter is typed over
 * this contract's View and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

public interface AccountSecurityContract {

    interface Model extends BaseModel {
        //第三方绑定
        Flowable<BaseRespose<ResUserInfo>> thirdBind(String thirdType, String openid, String name);
        //第三方解除绑定
        Flowable<BaseRespose> thirdUnBind(String thirdType);
    }

    /**
     * Binding reports back a ResUserInfo. Unbinding's raw BaseRespose has no typed body, so its
     * callback takes a thirdType string instead.
     */
    interface View extends BaseView {
        //第三方绑定回调
        void responThirdBind(ResUserInfo resUserInfo);
        //第三方解除绑定
        void responThirdUnBind(String thirdType);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //第三方绑定请求
        public abstract void requestThirdBind(String thirdType, String openid, String name);
        //第三方解除绑定
        public abstract void requestThirdUnBind(String thirdType);

    }

}
