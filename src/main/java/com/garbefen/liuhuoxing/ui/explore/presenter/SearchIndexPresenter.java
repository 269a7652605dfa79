/*
 * Runs a paged search through mModel.getSearchIndex and hands the resulting list to the view.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchIndexContract;

import java.util.List;

public class SearchIndexPresenter extends SearchIndexContract.Presenter {

    /**
     * con is typed Object and forwarded untouched, so the model decides what it may hold. The data
     * field is passed on as a raw List only when both the response and its data are non-null.
     * Errors show only a toast.
     */
    @Override
    public void requestSearchIndex(String type, Object con, int start, int num) {
        mModel.getSearchIndex(type,con,start,num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responSearchIndex((List)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
