/*
 * MVP contract for following and inviting phone contacts. Model calls return Flowables of
 * BaseRespose, covering follow, unfollow, invite and address-book lookup. The lookup yields a
 * ResContactsGroup that splits contacts into in and not_in. The Presenter's request methods return
 * void, and results arrive through the matching View callbacks.
 */
package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.explore.bean.ResContactsGroup;
import com.garbefen.liuhuoxing.ui.explore.bean.ResMsgContent;

import io.reactivex.Flowable;

public interface ContactsFriendContract {
    interface Model extends BaseModel {

        //关注好友
        Flowable<BaseRespose> addFollow(String uid);

        /**
         * Unfollow counterpart of addFollow; like it, no typed payload comes back.
         */
        Flowable<BaseRespose> cancelFollow(String uid);
        //邀请用户
        Flowable<BaseRespose<ResMsgContent>> inviteContacts(String mobile);


         // mobile 手机号集合，多个逗号分隔开
        Flowable<BaseRespose<ResContactsGroup>> addressBook(String mobile);


    }

    /**
     * Four void requests: cancel follow, add follow, invite and address book; each has a matching
     * View callback.
     */
    abstract class Presenter extends BasePresenter<ContactsFriendContract.View, ContactsFriendContract.Model> {
        public abstract void requestCancelFollow(String uid);
        //关注好友
        public abstract void requestAddFollow(String uid);

        //邀请用户
        public abstract void requestInviteContacts(String mobile);
        /**
         * @param mobile 邀请
         */
        public abstract void requestAddressBook(String mobile);



    }

    /**
     * responAddFollow and responCancelFollow take no arguments; only the invite and address-book
     * callbacks carry data.
     */
    interface View extends BaseView {
        //关注用户
        void responAddFollow() ;

        /**
         * Called with no payload once an unfollow completes.
         */
        void responCancelFollow();

        //邀请用户
        void responInviteContacts(ResMsgContent message);

        /**
         * @param message：本地通讯录中的人，本地通讯录中对应的是否已经关注
         * 返回信息，包含：本地通讯录中的人，本地通讯录中对应的是否已经关注
         **/
        void responAddressBook(ResContactsGroup message);


    }
}
