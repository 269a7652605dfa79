/*
 * Loads the channel index and banners through ChannelModel for the view. Each request subscribes
 * with an RxSubscriber built on mContext and logs the response. It forwards the data only when
 * both the response and its data are non-null, casting the untyped data of the raw BaseRespose
 * back to the list type the model declares. Errors appear as a short toast, and the view is not
 * told.
 */
package com.garbefen.liuhuoxing.ui.channel.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannel;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelContract;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;

import java.util.List;

public class ChannelPresenter extends ChannelContract.Presenter {

    @Override
    public void requestChannelIndex(int start, int num) {
        // start and num are passed through unchanged. This presenter keeps no paging state, so the
        // caller tracks the offset.
        mModel.getChannelIndex(start,num)
                .subscribe(new RxSubscriber<BaseRespose<List<ResChannel>>>(mContext) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        if (baseRespose != null && baseRespose.data != null) {
                            mView.responChannelIndex((List<ResChannel>) baseRespose.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);

                    }
                });
    }

    @Override
    public void requestBanner(String position) {
        mModel.getBanner(position)
                .subscribe(new RxSubscriber<BaseRespose<List<ResBanner>>>(mContext) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        // When data is null, responBanner is not called for that response.
                        if (baseRespose != null && baseRespose.data != null) {
                            mView.responBanner((List<ResBanner>) baseRespose.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);

                    }
                });

    }
}
