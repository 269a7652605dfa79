/*
 * Loads a user's fans one page at a time and lets the screen follow or unfollow a listed user.
 * Each call forwards its arguments to mModel and subscribes an RxSubscriber built with mContext.
 * The page arrives as a raw List only when both the response and its data are non-null. Follow
 * results need only a non-null response. Errors only show a toast.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.contract.FansContract;

import java.util.List;

public class FansPresenter extends FansContract.Presenter {
    /**
     * start and num pass through unchanged. A null data field produces no callback at all, so the
     * view is not told that the page came back empty.
     */
    @Override
    public void requestUserFans(String master_uid, int start, int num) {
        mModel.getUserFans(master_uid,start,num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responUserFans((List)baseRespose.data);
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
        mModel.addFollow(follow_uid).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                // responAddFollow carries no uid, so nothing here tells the view which follow_uid
                // succeeded.
                if(baseRespose!=null){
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
        mModel.cancelFollow(follow_uid).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null){
                    mView.responCancelFollow();
                }
            }
            @Override
            protected void _onError(String message) {
                // On failure the view is not called, so any row state it changed before the
                // request stays as it was.
                ToastUitl.showShort(message);
            }
        });
    }
}
