/*
 * Declares the roles for the SMS step that SendMessageActivity uses. checkMessage yields a user
 * for a mobile, code and third token, while sendSms yields an untyped wrapper. The view hears back
 * through responCheckMessage with the user and through responSendSms with nothing.
 */
package com.garbefen.liuhuoxing.ui.login.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;

import io.reactivex.Flowable;

public interface SmsContract {
    interface View extends BaseView{
        void responCheckMessage(ResUser bean);

        void responSendSms();
    }

    interface Model extends BaseModel{
        Flowable<BaseRespose<ResUser>> checkMessage(String mobile,String code,String third_token);
        Flowable<BaseRespose> sendSms(String mobile, String page_code,String show_hide);
    }


    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void requestCheckMessage(String mobile,String code,String third_token);

        public abstract void requestSendSms(String mobile, String page_code,String show_hide);
    }
}
