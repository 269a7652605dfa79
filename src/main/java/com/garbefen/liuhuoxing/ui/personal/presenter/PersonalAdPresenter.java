/*
 * Fetches a page of works for the user master_uid, from start with num items, and passes the list
 * to the view; a null response or null data skips the view, and errors become a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalAdContract;

import java.util.List;

public class PersonalAdPresenter extends PersonalAdContract.Presenter{
    @Override
    public void requestSpokespersonMyWorks(String master_uid, int start, int num) {
        // master_uid chooses whose works are listed, so the same presenter serves any user's page,
        // not only the signed-in user's.
        mModel.getSpokespersonMyWorks(master_uid,start,num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons && null != baserespons.data) {
                    mView.responSpokespersonMyWorks((List) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
