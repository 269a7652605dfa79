/*
 * Fetches a spokesperson ad's detail and its rank list from the model and hands each result to the
 * view. Each request subscribes to the model's stream with an RxSubscriber built on mContext. A
 * successful response is logged, then forwarded only when both the response and its data are
 * non-null. Any error message is shown as a short toast and never reaches the view.
 */
package com.garbefen.liuhuoxing.ui.main.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.ui.main.contract.AdDetailContract;

import java.util.List;

public class AdDetailPresenter extends AdDetailContract.Presenter {

    @Override
    public void requestAdDetail(String id) {
        mModel.getSpokespersonAdDetail(id).subscribe(new RxSubscriber<BaseRespose<ResAdInfo>>(mContext) {
            @Override
            protected void _onNext(BaseRespose<ResAdInfo> baseRespose) {
                Logger.i("----baserespons--->"+ baseRespose);
                // A null response or null data is dropped silently: the view gets no callback and
                // no toast is shown.
                if (baseRespose!=null&&baseRespose.data!=null){
                    mView.responseAdDetail(baseRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestSpokespersonAdRank(String edit_id,int page,int num) {
        mModel.getSpokespersonAdRank(edit_id,page,num).subscribe(new RxSubscriber<BaseRespose<List<ResRank>>>(mContext) {
            @Override
            protected void _onNext(BaseRespose<List<ResRank>> baseRespose) {
                Logger.i("----baserespons--->"+ baseRespose);
                // This uses the same guard as the detail request, so an empty but non-null list
                // still reaches the view.
                if (baseRespose!=null&&baseRespose.data!=null){
                    List<ResRank> datas = baseRespose.data;
                    mView.responseSpokespersonAdRank(datas);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }



}
