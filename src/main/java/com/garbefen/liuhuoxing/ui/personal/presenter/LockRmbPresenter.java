/*
 * Requests lock history of type tp in pages of num items beginning at start, and forwards the
 * returned list to the view; errors show as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.LockRmbContract;

import java.util.List;

public class LockRmbPresenter extends LockRmbContract.Presenter{
    @Override
    public void requestLockHistory(String tp, int start, int num) {
        mModel.lockHistory(tp,start,num).subscribe(new RxSubscriber<BaseRespose>(mContext) {

            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                // A null response or null data skips the view entirely, so a screen waiting for
                // this page sees neither a list nor an error in that case.
                if (null != baserespons && null != baserespons.data) {
                    mView.responseLockHistory((List) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

}
