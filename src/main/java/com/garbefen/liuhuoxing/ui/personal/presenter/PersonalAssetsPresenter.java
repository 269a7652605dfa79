/*
 * Loads two paged lists for the assets screen from the inherited model and passes each list to its
 * own view callback. Each request subscribes an RxSubscriber bound to mContext. A successful reply
 * is logged and forwarded, and an error message is shown as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalAssetsContract;

import java.util.List;

public class PersonalAssetsPresenter extends PersonalAssetsContract.Presenter {


    @Override
    public void requestMbHistory(int start, int num) {
        // start and num reach the model unchanged, so (0, 20) becomes getMbHistory(0, 20). No
        // range check is made here.
        mModel.getMbHistory(start, num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // A null response or null data ends the call silently: there is no view callback
                // and no toast, so the view receives nothing for that request.
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responMbHistory((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestMbExchange(int start, int num) {
        mModel.getMbExchange(start, num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    // The guard is the same as in the history call. The cast to a raw List checks
                    // no element type.
                    mView.responMbExchange((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
