/*
 * Submits an Alipay account and name through the model and, on a non-null response, tells the view
 * through responseSetAlipay, which carries no data. A failure shows its error message as a short
 * toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.BindAliPayContract;

public class BindAliPayPresenter extends BindAliPayContract.Presenter{
    @Override
    public void requestSetAlipay(String alipay_account, String alipay_name) {
        mModel.setAlipay(alipay_account,alipay_name).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                // Success is judged only by the response being non-null; its data is never read.
                if (null != baserespons ){
                    mView.responseSetAlipay();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
