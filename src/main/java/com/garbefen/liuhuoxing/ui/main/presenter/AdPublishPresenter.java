/*
 * Requests one ad's detail by id and delivers it to the publish view. It follows the same log,
 * null-check and toast-on-error flow as the other presenters.
 */
package com.garbefen.liuhuoxing.ui.main.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.contract.AdPublishContract;

public class AdPublishPresenter extends AdPublishContract.Presenter {

    @Override
    public void requestAdDetail(String id) {
        mModel.getSpokespersonAdDetail(id).subscribe(new RxSubscriber<BaseRespose<ResAdInfo>>(mContext) {
            @Override
            protected void _onNext(BaseRespose<ResAdInfo> baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // Only a non-null response with non-null data reaches responseAdDetail; otherwise
                // the call ends after the log line.
                if (baseRespose != null && baseRespose.data != null) {
                    mView.responseAdDetail(baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

}
