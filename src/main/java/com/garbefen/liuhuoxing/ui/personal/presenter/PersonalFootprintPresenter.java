/*
 * Requests a page of notes for an action type tp and hands the list to the view when the response
 * and its data are non-null. Errors arrive as a message string and are shown as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalFootprintContract;

import java.util.List;

public class PersonalFootprintPresenter extends PersonalFootprintContract.Presenter {


    @Override
    public void requestMyActionNote(String tp, int start, int num) {
        // tp is passed through untouched, so its accepted values are set by the model or server,
        // not here.
        mModel.getMyActionNote(tp, start, num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responMyActionNote((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
