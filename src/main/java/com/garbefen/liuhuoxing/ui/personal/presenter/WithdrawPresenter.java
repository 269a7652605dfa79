/*
 * Drives the withdraw screen: it asks for the fee on an amount, submits a cash withdrawal, and
 * loads an Alipay amount. Each call subscribes an RxSubscriber on mContext and logs the reply.
 * Data is forwarded only when the response and data are non-null, cast to ResGetfee, ResBalance or
 * ResAlipayAmount respectively. Errors are shown as a short toast. The presenter keeps no state,
 * so no order of calls is enforced here.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAlipayAmount;
import com.garbefen.liuhuoxing.ui.personal.bean.ResBalance;
import com.garbefen.liuhuoxing.ui.personal.bean.ResGetfee;
import com.garbefen.liuhuoxing.ui.personal.contract.WithdrawContract;

public class WithdrawPresenter extends WithdrawContract.Presenter {

    @Override
    public void requestGetfee(String amount) {
        // amount stays a String and is passed as given; no parsing or validation happens here.
        mModel.getfee(amount).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose != null && baseRespose.data != null) {
                    mView.responseGetfee((ResGetfee) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestCash(String amount) {
        mModel.Cash(amount).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // Unlike the action calls in the other presenters, cash needs non-null data: a
                // reply with null data gives the view no callback and no toast.
                if (baseRespose != null && baseRespose.data != null) {
                    mView.responseCash((ResBalance) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestGetAlipay() {
        // This call takes no arguments. data must be a ResAlipayAmount, or the cast in _onNext
        // throws ClassCastException.
        mModel.getAlipay().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose != null && baseRespose.data != null) {
                    mView.responseGetAlipay((ResAlipayAmount) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
