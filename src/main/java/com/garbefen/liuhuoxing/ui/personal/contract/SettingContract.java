/*
 * Declares roles for the settings screen: fetching a credit service address as a ResUrl, and
 * logging out. Presenter is typed over this View and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUrl;

import io.reactivex.Flowable;

public interface SettingContract {

    interface Model extends BaseModel {
        //获取芝麻信用地址
        Flowable<BaseRespose<ResUrl>> zmxyUrl();
        //退出登录
        Flowable<BaseRespose> loginout();
    }

    interface View extends BaseView {
        //获取芝麻信用地址
        void responZmxyUrl(ResUrl resUrl);
        //退出登录
        void responLoginout();
    }

    /**
     * Neither request takes arguments. The logout reply has no typed body, so responLoginout takes
     * no argument either.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //获取芝麻信用地址
        public abstract void requesZmxyUrl();
        //退出登录
        public abstract void requestLoginout();

    }

}
