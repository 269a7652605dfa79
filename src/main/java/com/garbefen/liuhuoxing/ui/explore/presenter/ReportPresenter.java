/*
 * Submits a report through mModel.informAdd and tells the view once a response arrives.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.contract.ReportContract;

public class ReportPresenter extends ReportContract.Presenter {
    /**
     * All six arguments pass through unchanged. Success needs only a non-null response, since
     * responInformAdd takes no data. An error shows a toast and does not call the view.
     */
    @Override
    public void requestInformAdd(String type, String to_uid, String to_id, String reason_id, String desc, String imgs) {
        mModel.informAdd(type,to_uid,to_id,reason_id,desc,imgs).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null){
                    mView.responInformAdd();
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
