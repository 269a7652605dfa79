/*
 * Drives the channel members screen: it loads the users who joined a channel and follows or
 * unfollows a user. Each call subscribes with an RxSubscriber on mContext, logs the response and
 * shows errors as a short toast. The member list is forwarded only when both the response and its
 * data are non-null. Follow and unfollow notify the view on any non-null response without reading
 * its content.
 */
package com.garbefen.liuhuoxing.ui.channel.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelJoinContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import java.util.List;

public class ChannelJoinPresenter extends ChannelJoinContract.Presenter {

    @Override
    public void requestChannelJoin(String channelId) {
        mModel.getChannelJoin(channelId)
                .subscribe(new RxSubscriber<BaseRespose<List<ResUserInfo>>>(mContext) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        if (baseRespose != null && baseRespose.data != null) {
                            // The raw BaseRespose leaves data untyped, so it is cast back to the
                            // ResUserInfo list type the model declares.
                            mView.responChannelJoin((List<ResUserInfo>) baseRespose.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);

                    }
                });
    }

    @Override
    public void requestAddFollow(String follow_uid) {
        mModel.addFollow(follow_uid)
                .subscribe(new RxSubscriber<BaseRespose>(mContext) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        // Success is judged only by a non-null response. No field of the response
                        // is checked before responAddFollow is called.
                        if (baseRespose != null ) {
                            mView.responAddFollow();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);

                    }
                });
    }

    @Override
    public void requestCancelFollow(String follow_uid) {
        mModel.cancelFollow(follow_uid)
                .subscribe(new RxSubscriber<BaseRespose>(mContext) {
                    @Override
                    protected void _onNext(BaseRespose baseRespose) {
                        Logger.i("----baserespons--->" + baseRespose);
                        // As with following, a non-null response reaching _onNext is enough to
                        // call responCancelFollow.
                        if (baseRespose != null ) {
                            mView.responCancelFollow();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);

                    }
                });
    }
}
