/*
 * Declares the roles for the invitation step. The model's setInvitee returns a Flowable of the raw
 * server reply for an invite code. The presenter exposes requestSetInvitee with the same argument,
 * and the view callback responSetInvitee carries no data.
 */
package com.garbefen.liuhuoxing.ui.login.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;

import io.reactivex.Flowable;

public interface InvitationContract {
    interface View extends BaseView{
        void responSetInvitee();
    }


    interface Model extends BaseModel{
        Flowable<BaseRespose> setInvitee(String invite_code);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
       public abstract void requestSetInvitee(String invite_code);
    }
}
