/*
 * Drives a credit assets screen with two independent requests: a paged bill list through getMyBill
 * and the ResMyMMC summary through getMyMMC. Each subscriber forwards data to its own view method
 * only when both response and data are non-null, and shows failures as a toast. Because the two
 * run separately, the view must cope with them arriving in any order, or only one arriving.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.contract.MyCreditAssetsContract;

import java.util.List;

public class MyCreditAssetsPresenter extends MyCreditAssetsContract.Presenter {
    @Override
    public void requestMyBill(int start,int num) {
        // start and num are forwarded unchanged; the presenter holds no paging fields, so the
        // caller tracks which page comes next.
        mModel.getMyBill(start,num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons && null != baserespons.data){
                    mView.responseMyBill((List)baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestMyMMC() {
        mModel.getMyMMC().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons && null != baserespons.data){
                // The cast relies on the model emitting ResMyMMC; any other data type would throw
                // ClassCastException here.
                mView.responMyMMC((ResMyMMC)baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
