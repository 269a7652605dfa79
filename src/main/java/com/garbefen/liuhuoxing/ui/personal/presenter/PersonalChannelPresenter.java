/*
 * Requests one page of channel users for a given master_uid and passes the resulting list to the
 * view. The reply is forwarded only when the response and its data are non-null, and an error
 * message becomes a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalChannelContract;

import java.util.List;

public class PersonalChannelPresenter extends PersonalChannelContract.Presenter {


    @Override
    public void requestChannelUser(String master_uid, int start, int num) {
        // master_uid, start and num go to the model as given; nothing here validates them.
        mModel.getChannelUser(master_uid,start, num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responChannelUser((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
