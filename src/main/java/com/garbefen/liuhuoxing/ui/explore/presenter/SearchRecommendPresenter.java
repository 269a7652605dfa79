/*
 * Asks the model for recommended search content by tag, time, page and module, and passes the
 * returned list to the view. Any error becomes a short toast, and the view is not called.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchRecommendContract;

import java.util.List;

public class SearchRecommendPresenter extends SearchRecommendContract.Presenter{
        @Override
        public void requestSearchRecommend(String tag, String time, int page, int module) {
                mModel.searchRecommend(tag,time,page,module).subscribe(new RxSubscriber<BaseRespose>(mContext) {
                        @Override
                        protected void _onNext(BaseRespose baserespons) {
                                Logger.i("----baserespons--->"+ baserespons);
                                if (baserespons != null && baserespons.data != null){
                                        // The data is cast to a raw List, so element types are not
                                        // checked here. A null response or null data skips the
                                        // view callback entirely.
                                        mView.responSearchRecommend((List) baserespons.data);
                                }
                        }

                        @Override
                        protected void _onError(String message) {
                                ToastUitl.showShort(message);
                        }
                });
        }

}
