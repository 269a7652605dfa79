/*
 * Loads profile info and a recommended ad list for the personal screen. Both requests subscribe an
 * RxSubscriber on mContext and log the reply. Each reply is forwarded only when the response and
 * its data are non-null, and errors are shown as a short toast. The class holds no shared state,
 * so the two calls are independent of each other.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalContract;

import java.util.List;

public class PersonalPresenter extends PersonalContract.Presenter {


    @Override
    public void requestMyInfo() {
        mModel.getMyInfo().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    // data must be a ResUserInfo, otherwise the cast throws ClassCastException
                    // inside _onNext.
                    mView.responMyInfo((ResUserInfo) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestRecommendAD() {
        mModel.getRecommendAD().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    // This cast is unchecked: element types are not verified here, so a non-ResAd
                    // item would fail only when the view reads it.
                    List<ResAd> banners = (List<ResAd>) baseRespose.data;
                    mView.responseRecommendAD(banners);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
