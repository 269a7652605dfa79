/*
 * Requests one page of a ranking of the given type and passes the list to the view. The response
 * is logged and forwarded only when it and its data are non-null, and errors become a short toast.
 */
package com.garbefen.liuhuoxing.ui.personal.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.personal.contract.RankingContract;

import java.util.List;

public class RankingPresenter extends RankingContract.Presenter {


    @Override
    public void requestSearchRank(String type, int page, int pagesize) {
        // type, page and pagesize go to searchRank unchanged. Paging here is counted by page and
        // page size, unlike the start and num pairs of the other presenters.
        mModel.searchRank(type, page, pagesize).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose!=null&&baseRespose.data!=null) {
                    mView.responseSearchRank((List) baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
