/*
 * Loads banners for a given position and a paged spokesperson ad list from the model, then passes
 * each list to the view. Both requests follow one pattern: subscribe with an RxSubscriber tied to
 * mContext, log the response, and forward its data only when neither the response nor its data is
 * null. On failure, the error message is shown as a toast.
 */
package com.garbefen.liuhuoxing.ui.main.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;
import com.garbefen.liuhuoxing.ui.main.contract.AdContract;

import java.util.List;

public class AdPresenter extends AdContract.Presenter {




    @Override
    public void requestBanner(String position) {
        mModel.getBanner(position).subscribe(new RxSubscriber<BaseRespose<List<ResBanner>>>(mContext) {

            @Override
            protected void _onNext(BaseRespose<List<ResBanner>> baseRespose) {
                Logger.i("----baserespons--->"+ baseRespose);
                // Without this guard a missing body would pass null to responseBanner; here the
                // view is simply not called.
                if (baseRespose!=null&&baseRespose.data!=null){
                    List<ResBanner> datas = baseRespose.data;
                    mView.responseBanner(datas);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }


    @Override
    public void requestSpokespersonAdlist(int page, int num) {
        // page and num go to the model unchanged, because this presenter keeps no paging state of
        // its own.
        mModel.getSpokespersonAdlist(page,num).subscribe(new RxSubscriber<BaseRespose<List<ResAd>>>(mContext) {

            @Override
            protected void _onNext(BaseRespose<List<ResAd>> baseRespose) {
                Logger.i("----baserespons--->"+ baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null){
                    List<ResAd> datas = baseRespose.data;
                    mView.responseSpokespersonAdlist(datas);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }



}
