/*
 * Fetches the user's invitation details through the model's myInvite and, when both response and
 * data are non-null, hands the ResInvitationFriend to the view. A missing data field leaves the
 * view untouched, and errors appear only as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResInvitationFriend;
import com.garbefen.liuhuoxing.ui.personal.contract.InvitationFriendContract;

public class InvitationFriendPresenter extends InvitationFriendContract.Presenter{
    @Override
    public void requestmyInvite() {
        mModel.myInvite().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons && null != baserespons.data) {
                    mView.responMyInvite((ResInvitationFriend) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
