/*
 * Sends a feedback title, content and images string through the model and notifies the view with
 * responFeedback once a non-null response arrives. An error shows its message as a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.FeedbackContract;

public class FeedbackPresenter extends FeedbackContract.Presenter {
    @Override
    public void requestFeedback(String title, String content, String images) {
        // images is a single String passed as given, so combining several images into it must be
        // done before this call.
        mModel.feedback(title,content,images).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->"+baserespons);
                if (null != baserespons ){
                    mView.responFeedback();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
