/*
 * Declares the view, model and presenter roles for login: mobile zone list, third-party login,
 * gateway check and token refresh. Each model method returns a Flowable of a BaseRespose wrapper.
 * Each presenter request mirrors one model call, and the view has one callback per call.
 */
package com.garbefen.liuhuoxing.ui.login.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.bean.ResZones;

import io.reactivex.Flowable;

public interface LoginContract {

    interface View extends BaseView{
        void responMobileZone(ResZones resZones);
        /**
         * Unlike the other callbacks, this one receives the whole wrapper rather than only its
         * ResUser payload.
         */
        void responThirdLogin(BaseRespose<ResUser> bean);
        void responCheckGateWay(ResUser bean);

        void responRefreshToken(ResUser bean);
    }


    interface Model extends BaseModel {
        Flowable<BaseRespose<ResZones>> getMobileZone();

        Flowable<BaseRespose<ResUser>> getThirdLogin(String type,String code,String access_token);
        Flowable<BaseRespose<ResUser>> getCheckGateWay(String mobile,String access_token,String show_hide,String third_token);

        Flowable<BaseRespose<ResUser>> refreshToken();
    }


    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void requestMobileZone();
        public abstract void requestThirdLogin(String type,String code,String access_token);
        /**
         * The third argument is named is_freemobile here and show_hide in the model.
         */
        public abstract void requestCheckGateWay(String mobile,String access_token,String is_freemobile,String third_token);

        public abstract void requestRefreshToken();
    }
}
