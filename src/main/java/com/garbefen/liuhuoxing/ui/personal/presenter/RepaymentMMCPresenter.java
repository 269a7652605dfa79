/*
 * Loads ResMyMMC data and submits a credit return for a bill number. Both calls subscribe an
 * RxSubscriber on mContext, log the reply, and show error messages as a short toast. The first
 * needs non-null data cast to ResMyMMC. The return needs only a non-null response and reports
 * through a no-argument callback.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.contract.RepaymentMMCContract;

public class RepaymentMMCPresenter extends RepaymentMMCContract.Presenter {


    @Override
    public void requestMyMMC() {
        mModel.getMyMMC().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    // A data value that is not a ResMyMMC makes this cast throw
                    // ClassCastException, and the view then gets no callback.
                    mView.responseMyMMC((ResMyMMC) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestReturnCredit(String bill_num) {
        mModel.returnCredit(bill_num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // Data is not read here: any non-null response counts as done, so the view
                // receives no updated figures from this call.
                if (baseRespose!=null) {
                    mView.responseReturnCredit();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
