/*
 * Declares roles for loading the user's invitation data as one ResInvitationFriend with no request
 * arguments, and Presenter is typed over this View and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResInvitationFriend;

import io.reactivex.Flowable;

public interface InvitationFriendContract {

    interface Model extends BaseModel {
        //我的邀请
        Flowable<BaseRespose<ResInvitationFriend>> myInvite();
    }

    interface View extends BaseView {
        //我的邀请
        void responMyInvite(ResInvitationFriend resInvitationFriend);
    }

    /**
     * requestmyInvite has a lowercase m, and implementations must override that exact name.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //我的邀请
        public abstract void requestmyInvite();

    }

}
