/*
 * Both methods subscribe to a model observable with an RxSubscriber on mContext, log the reply,
 * and forward its data as a raw List only when the response and data are non-null. An error
 * message from the subscriber is shown as a short toast. A null reply leaves the view without any
 * callback.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.WalletFlowContract;

import java.util.List;

/**
 * Loads pages of wallet logs. Each request reports to its own view callback.
 */
public class WalletFlowPresenter extends WalletFlowContract.Presenter {


    @Override
    public void requestWalletTranslog(int start, int num) {
        // start and num reach walletTranslog unchanged. The translog and inlogs requests share no
        // state in this class, so each can be called on its own.
        mModel.walletTranslog(start, num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responWalletTranslog((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestWalletInlogs(int start, int num) {
        // This follows the same flow as requestWalletTranslog; only the model call and the view
        // callback differ.
        mModel.walletInlogs(start, num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responWalletInlogs((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
