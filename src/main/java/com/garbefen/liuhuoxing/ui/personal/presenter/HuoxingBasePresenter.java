/*
 * Loads two things for one screen: counts through mmcnums and a ranking list through searchRank.
 * The requests run independently, so their results can reach the view in either order. Both
 * callbacks forward data only when the response and its data are non-null, and report errors with
 * a toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMmcNum;
import com.garbefen.liuhuoxing.ui.personal.contract.HuoxingBaseContract;

import java.util.List;

public class HuoxingBasePresenter extends HuoxingBaseContract.Presenter{

    @Override
    public void requestMmcnums() {
        mModel.mmcnums().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons && null != baserespons.data){
                    // The cast relies on the model emitting ResMmcNum as data; any other type
                    // would throw ClassCastException here.
                    mView.responMmcnums((ResMmcNum)baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestSearchRank(String tp, int offset, int length) {
        // offset and length go straight through as the model's paging arguments; the presenter
        // keeps no paging state of its own.
        mModel.searchRank(tp,offset,length).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons && null != baserespons.data){
                    // The list is handed over as a raw List, so its element type is whatever the
                    // model's searchRank declares.
                    mView.responseSearchRank((List) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
