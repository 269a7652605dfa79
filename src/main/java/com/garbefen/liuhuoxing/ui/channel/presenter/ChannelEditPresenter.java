/*
 * Sends channel edits and share reports through ChannelEditModel and reports the results to the
 * view. Both subscribers override _onNext with the raw BaseRespose type, so data arrives untyped
 * and is cast to ResChannelInfo or ResPraise before use. A null response or null data is dropped
 * without notice, and errors only show a short toast.
 */
package com.garbefen.liuhuoxing.ui.channel.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelEditContract;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;

public class ChannelEditPresenter extends ChannelEditContract.Presenter {

    @Override
    public void requestEditChannel(String id, String title, String introduction, String cover) {
        mModel.editChannel(id,title,introduction,cover)
                .subscribe(new RxSubscriber<BaseRespose<ResChannelInfo>>(mContext) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        if (baseRespose != null && baseRespose.data != null) {
                            // After a successful edit, the view receives only the id from the
                            // returned channel info, not the whole object.
                            ResChannelInfo resChannelInfo = (ResChannelInfo) baseRespose.data;
                            mView.responEditChannel(resChannelInfo.id);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);

                    }
                });
    }

    @Override
    public void requestShareBack(String tp, String id) {
        mModel.shareBack(tp,id)
                .subscribe(new RxSubscriber<BaseRespose<ResPraise>>(mContext) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        if (baseRespose != null && baseRespose.data != null) {
                            // The ResPraise returned for the share goes to the view unchanged.
                            mView.responShareBack((ResPraise) baseRespose.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);

                    }
                });
    }
}
