/*
 * Loads two paged note lists for the personal detail screen: one takes only paging values, the
 * other also takes a master_uid. Each request subscribes to the model's observable with an
 * RxSubscriber on mContext and logs the response. When the response and its data are non-null, the
 * data is forwarded as a raw List, and any error message is shown as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalDetailContract;

import java.util.List;

public class PersonalDetailPresenter extends PersonalDetailContract.Presenter {


    @Override
    public void requestMyNoteSecret(int start, int num) {
        mModel.getMyNoteSecret(start, num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // No callback fires for a null response or null data, so the view hears nothing
                // back for that page.
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responNoteSecret((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestMyNotePublic(String master_uid, int start, int num) {
        // master_uid comes ahead of the paging values. For example, ("u1", 20, 20) calls
        // getMyNotePublic("u1", 20, 20), and none of the values are checked here.
        mModel.getMyNotePublic(master_uid,start, num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responNotePublic((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
