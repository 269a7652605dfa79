/*
 * Serves the ad-detail screen: loading a spokesperson work, reporting that a work was watched to
 * the end, recording a share and closing a work. Each method forwards its arguments to mModel and
 * subscribes an RxSubscriber built with mContext. The data field is cast to ResSpokesperson,
 * ResWatchFinish or ResPraise before it goes to the view. On error only a toast is shown. The
 * close call checks just the response, since responSpokespersonClose takes no data.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.DetailAdContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWatchFinish;

public class DetailAdPresenter extends DetailAdContract.Presenter {

    /**
     * master_uid and work_id are forwarded in that order; the result must be a ResSpokesperson or
     * the cast throws ClassCastException.
     */
    @Override
    public void requestSpokespersonWorkDetail(String master_uid, String work_id) {
        mModel.getSpokespersonWorkDetail(master_uid,work_id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responSpokespersonWorkDetail((ResSpokesperson)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void spokespersonFinishWatch(String work_id) {
        mModel.SpokespersonFinishWatch(work_id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                // A null response or null data means the view never learns the finish was
                // recorded, and no toast is shown either.
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responSpokespersonFinishWatch((ResWatchFinish) baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Same flow as ArticlePresenter.requestShareBack, except that the ResPraise goes to this
     * screen's view.
     */
    @Override
    public void requestShareBack(String tp, String id) {
        mModel.shareBack(tp,id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responShareBack((ResPraise)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestSpokespersonClose(String work_id) {
        mModel.spokespersonClose(work_id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                // Success here means only a non-null response; whatever the data field holds is
                // ignored.
                if(baseRespose!=null){
                    mView.responSpokespersonClose();
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
