/*
 * Runs ChannelDetailModel requests and passes their results to the view. Each subscribes with an
 * RxSubscriber built from mContext and logs the response. It calls the view only when both the
 * response and its data are non-null; otherwise it does nothing. Errors are shown as a short toast
 * with the subscriber's message and never reach the view.
 */
package com.garbefen.liuhuoxing.ui.channel.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelDetailContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import java.util.List;

public class ChannelDetailPresenter extends ChannelDetailContract.Presenter {

    @Override
    public void requestChannelInfo(String id) {
        mModel.getChannelInfo(id).subscribe(new RxSubscriber<BaseRespose<ResChannelInfo>>(mContext) {
            @Override
            protected void _onNext(BaseRespose<ResChannelInfo> baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose != null && baseRespose.data != null) {
                    mView.responChannelInfo(baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestSearchRecommend(String from, String op, int start, int num) {
        mModel.searchRecommend(from, op, start, num)
                .subscribe(new RxSubscriber<BaseRespose<List<ResNoteDetail>>>(mContext) {
                    @Override
                    protected void _onNext(BaseRespose<List<ResNoteDetail>> baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        // If data is null, the list is not updated and the fragment's empty-list
                        // event is not posted. Any non-null list reaches responSearchRecommend,
                        // including an empty one.
                        if (baseRespose != null && baseRespose.data != null) {
                            mView.responSearchRecommend(baseRespose.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }
}
