/*
 * Fetches a channel's info and a page of notes for a channel id for the detail screen. Both calls
 * subscribe to a model observable with an RxSubscriber on mContext and log the response. Data goes
 * to the view only when the response and its data are non-null, and any error message is shown as
 * a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalChannelDetailContract;

import java.util.List;

public class PersonalChannelDetailPresenter extends PersonalChannelDetailContract.Presenter {


    @Override
    public void requestChannelInfo(String id) {
        mModel.getChannelInfo(id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    // The cast expects data to hold a ResChannelInfo; any other type would throw
                    // ClassCastException inside _onNext, and the view would get nothing.
                    mView.responChannelInfo((ResChannelInfo) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestChannelNoteMy(String id, int start, int num) {
        // id, start and num pass to the model unchanged. For example, ("7", 0, 10) calls
        // getChannelNoteMy("7", 0, 10) and, when data is non-null, hands that list to
        // responChannelNoteMy.
        mModel.getChannelNoteMy(id, start, num).subscribe(new RxSubscriber<BaseRespose<List<ResNoteDetail>>>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responChannelNoteMy((List<ResNoteDetail>) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
