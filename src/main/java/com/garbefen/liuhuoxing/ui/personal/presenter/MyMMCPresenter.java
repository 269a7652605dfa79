/*
 * Fetches the user's ResMyMMC summary and the current user's info, each through its own
 * subscription, and passes each result to a separate view method. Either request may fail alone: a
 * failure shows only a toast and leaves the other result unaffected.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.MyMMCContract;

public class MyMMCPresenter extends MyMMCContract.Presenter{
    @Override
    public void requestMyMMC() {
        mModel.getMyMMC().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons && null != baserespons.data){
                    mView.responMyMMC((ResMyMMC)baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestMyInfo() {
        // getMyInfo takes no user id, so which user is fetched is decided inside the model, not
        // here.
        mModel.getMyInfo().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons && null != baserespons.data){
                    // The cast relies on the model emitting ResUserInfo; null data skips the view
                    // call rather than passing null on.
                    mView.responMyInfo((ResUserInfo) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
