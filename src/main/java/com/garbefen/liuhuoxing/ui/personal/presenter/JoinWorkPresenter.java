/*
 * Loads a page of the latest entries for an ad id, using offset and length, and gives the
 * resulting list to the view; errors show as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.JoinWorkContract;

import java.util.List;

public class JoinWorkPresenter extends JoinWorkContract.Presenter{
    @Override
    public void requestAdlatest(String ad_id, int offset, int length) {
        mModel.adlatest(ad_id,offset,length).subscribe(new RxSubscriber<BaseRespose>(mContext){

            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                // The view is only called when data is present, so a null data field gives it no
                // callback at all, unlike an empty list, which still arrives.
                if (null != baserespons && null != baserespons.data) {
                    mView.responseAdlatest((List) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
