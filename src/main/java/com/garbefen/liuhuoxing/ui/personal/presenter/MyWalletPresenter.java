/*
 * Loads the wallet summary from walletIndex and passes it to the view as ResWallet when the
 * response and its data are non-null; errors show the message as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWallet;
import com.garbefen.liuhuoxing.ui.personal.contract.MyWalletContract;

public class MyWalletPresenter extends MyWalletContract.Presenter {
    @Override
    public void requestWalletIndex() {
        mModel.walletIndex().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                // A null data field gives no view callback, so a screen waiting on this call sees
                // neither data nor an error.
                if (null != baserespons && null != baserespons.data) {
                    mView.responWalletIndex((ResWallet) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

}
