/*
 * Binds and unbinds third-party accounts by subscribing to the model's thirdBind and thirdUnBind
 * calls and passing the results to the view. Errors reach the user only as a short toast of the
 * message, and the view is not told of a failure.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.AccountSecurityContract;

public class AccountSecurityPresenter extends AccountSecurityContract.Presenter{
    @Override
    public void requestThirdBind(final String tp, String keyid, String openid) {
        // tp is declared final so an anonymous subscriber may capture it, but only the unbind
        // callback below actually reads it.
        mModel.thirdBind(tp,keyid,openid).subscribe(new RxSubscriber<BaseRespose<ResUserInfo>>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                // The view is called only when the response and its data are both non-null, so a
                // missing data field is dropped without notice; the cast relies on the model
                // emitting ResUserInfo.
                if (null != baserespons && null != baserespons.data){
                    mView.responThirdBind((ResUserInfo) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestThirdUnBind(final String tp) {
        mModel.thirdUnBind(tp).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                // Unbind checks only that the response exists, not its data, and hands back the
                // captured tp so the view knows which binding to clear.
                if (null != baserespons ){
                    mView.responThirdUnBind(tp);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
