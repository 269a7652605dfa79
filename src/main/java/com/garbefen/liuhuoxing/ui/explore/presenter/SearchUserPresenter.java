/*
 * Drives a user search screen. requestSearchIndex queries the model and hands the resulting list
 * to the view, while follow and unfollow requests report success through callbacks that carry no
 * payload. Every call subscribes an RxSubscriber bound to the inherited mContext and logs the
 * response. Any error message is shown as a short toast without calling the view.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchUserContract;

import java.util.List;

public class SearchUserPresenter extends SearchUserContract.Presenter {
    @Override
    public void requestSearchIndex(String nick, Object aim, int time, int page) {
        // aim is typed Object and passed to the model unchanged, so the forms it accepts are
        // decided there. nick, time and page are forwarded the same way.
        mModel.getSearchIndex(nick, aim, time, page).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                if (baserespons != null && baserespons.data != null) {
                    // The list is handed over as a raw List with unchecked element types. A null
                    // response or null data means no view update.
                    mView.responSearchIndex((List) baserespons.data);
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
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                // Success is signalled whenever a non-null response arrives; its data field is not
                // inspected.
                if (baserespons != null) {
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
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                // Unfollow follows the same rule as follow: a non-null response alone triggers
                // responCancelFollow.
                if (baserespons != null) {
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
