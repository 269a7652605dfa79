/*
 * Subscribes to the model's paged system-message request and gives the list to the view. It
 * depends on the mModel, mView and mContext fields from BasePresenter, which must be set first.
 */
package com.garbefen.liuhuoxing.ui.message.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;
import com.garbefen.liuhuoxing.ui.message.contract.MessageSysContract;

import java.util.List;

public class MessageSysPresenter extends MessageSysContract.Presenter {

    @Override
    public void requestMsgSys(int page, int count) {
        // Raw BaseRespose typing means data is cast back to List<ResMessage>.
        mModel.getMsgSys(page,count).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // A null response or null data produces no view call, so an empty page is only
                // reported when data is a non-null empty list.
                if (baseRespose != null && baseRespose.data != null) {
                    mView.responMsgSys((List<ResMessage>) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors surface as a short toast only, and the view gets no callback.
                ToastUitl.showShort(message);
            }
        });
    }
}
