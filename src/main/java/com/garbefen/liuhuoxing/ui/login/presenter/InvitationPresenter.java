/*
 * Submits an invitation code through the model and tells the view once any non-null response
 * arrives; failures are only shown as a short toast.
 */
package com.garbefen.liuhuoxing.ui.login.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.login.contract.InvitationContract;

public class InvitationPresenter extends InvitationContract.Presenter {

    /**
     * 设置被邀请人
     *
     * @param invite_code
     */
    @Override
    public void requestSetInvitee(String invite_code) {
        mModel.setInvitee(invite_code).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // The response's data field is not checked, so a reply without a payload still
                // counts as success.
                if (baseRespose != null) {
                      mView.responSetInvitee();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

}
