/*
 * Sends version, platform and env to the model's system index call and passes the returned
 * ResAppUpdate to the view through responseStsysIndex.
 */
package com.garbefen.liuhuoxing.ui.main.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.main.bean.ResAppUpdate;
import com.garbefen.liuhuoxing.ui.main.contract.MainContract;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void requestSysIndex(String version, String platform, String env) {
        mModel.getSysIndex(version,platform,env).subscribe(new RxSubscriber<BaseRespose<ResAppUpdate>>(mContext) {
            @Override
            protected void _onNext(BaseRespose<ResAppUpdate> baseRespose) {
                Logger.i("----baserespons--->"+ baseRespose);
                // A failed call shows its message as a toast, while a success without data leaves
                // the view untouched, so in that case the view gets no callback at all.
                if (baseRespose != null && baseRespose.data != null) {
                    mView.responseStsysIndex(baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
