/*
 * Handles four user-profile calls: editing profile info, loading a user's info, and following or
 * unfollowing a user. Every call subscribes to a model observable with an RxSubscriber on
 * mContext, logs the response, and shows error messages as a short toast. The info fetch needs
 * non-null data and casts it to ResUserInfo. The edit, follow and cancel calls need only a
 * non-null response and report through a no-argument callback, without reading data.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalInfoContract;

public class PersonalInfoPresenter extends PersonalInfoContract.Presenter {


    @Override
    public void requestEditMyInfo(ResUserInfo resUserInfo) {
        mModel.editMyInfo(resUserInfo).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // Only the response is checked, not its data, so a reply with null data still
                // counts as success for the edit.
                if (baseRespose!=null) {
                    mView.responEditMyInfo();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestUserInfo(String master_uid) {
        mModel.getUserInfo(master_uid).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    // data must be a ResUserInfo; another type would throw ClassCastException in
                    // _onNext, and the view would get nothing.
                    mView.responUserInfo((ResUserInfo) baseRespose.data);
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
                Logger.i("----baserespons--->" + baseRespose);
                // The rule is the same as for the edit: any non-null response triggers
                // responAddFollow, whatever data it holds.
                if (baseRespose!=null) {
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
        // Mirrors requestAddFollow with the cancel model call; follow_uid is passed unchanged and
        // data is not read.
        mModel.cancelFollow(follow_uid).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null) {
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
