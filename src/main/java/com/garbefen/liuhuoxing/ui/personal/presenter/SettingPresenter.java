/*
 * Handles logout and fetches a ResUrl for the settings screen. Each call subscribes an
 * RxSubscriber on mContext, logs the reply, and shows errors as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUrl;
import com.garbefen.liuhuoxing.ui.personal.contract.SettingContract;

public class SettingPresenter extends SettingContract.Presenter {


    @Override
    public void requestLoginout() {
        mModel.loginout().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // Logout needs only a non-null response; its data is ignored and responLoginout
                // takes no arguments.
                if (baseRespose!=null) {
                    mView.responLoginout();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requesZmxyUrl() {
        mModel.zmxyUrl().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // Unlike logout, the URL call needs non-null data, which must be a ResUrl or the
                // cast throws ClassCastException.
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responZmxyUrl((ResUrl) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
