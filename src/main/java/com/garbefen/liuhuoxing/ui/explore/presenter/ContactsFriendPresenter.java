/*
 * Drives the contacts-friend screen: sending a contacts string to the address-book call, inviting
 * a mobile number, and following or unfollowing users. Each method forwards its argument to mModel
 * and subscribes an RxSubscriber built with mContext. Calls that return data cast it to
 * ResContactsGroup or ResMsgContent before handing it to mView. Follow and unfollow need only a
 * non-null response, because their view callbacks take no arguments. Every error path shows a
 * toast and skips the view.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.bean.ResContactsGroup;
import com.garbefen.liuhuoxing.ui.explore.bean.ResMsgContent;
import com.garbefen.liuhuoxing.ui.explore.contract.ContactsFriendContract;

public class ContactsFriendPresenter extends ContactsFriendContract.Presenter {

    /**
     * The contacts argument goes to the model as one string; this method neither builds nor checks
     * its format.
     */
    @Override
    public void requestAddressBook(String contacts) {
        mModel.addressBook(contacts).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responAddressBook((ResContactsGroup)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * The response data is expected to be a ResMsgContent; a different runtime type makes the cast
     * throw ClassCastException.
     */
    @Override
    public void requestInviteContacts(String mobile) {
        mModel.inviteContacts(mobile).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responInviteContacts((ResMsgContent)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestAddFollow(String follow_uid) {
        mModel.addFollow(follow_uid).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                // Only the response itself is checked, so a null data field still counts as a
                // successful follow.
                if(baseRespose!=null){
                    mView.responAddFollow();
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestCancelFollow(String follow_uid) {
        mModel.cancelFollow(follow_uid).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                // As with following, responCancelFollow carries no uid, so nothing here tells the
                // view which follow_uid was dropped.
                if(baseRespose!=null){
                    mView.responCancelFollow();
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
