/*
 * Connects the article screen's actions to the model and carries the results back to the view.
 * Each request method passes its arguments unchanged to the matching mModel call and subscribes an
 * RxSubscriber built with mContext. When a response arrives, it is logged. If the fields that
 * callback needs are present, the data field is cast to the type the view callback expects and
 * handed over. On an error only a short toast with the message is shown, and the view gets no
 * callback. The methods share no state beyond the inherited mModel, mView and mContext, and
 * nothing here requires them to be called in a particular order.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.ArticleContract;

import java.util.List;

public class ArticlePresenter extends ArticleContract.Presenter {

    /**
     * start and num go to the model as given, so the caller owns the paging offsets. The data
     * field reaches the view as a raw List, so its element type is not checked here and a wrong
     * element type would only fail where the view reads the elements.
     */
    @Override
    public void requestSearchRecommend(String from,String op,int start,int num) {
        mModel.searchRecommend(from,op,start,num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                // A null response or a null data field ends the call silently: the view is not
                // notified and, unlike the error path, no toast is shown either.
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responSearchRecommend((List)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                // Errors appear only as a toast and mView is never called, so the view keeps
                // whatever state it had before the request.
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void noteParise(String note_id) {
        mModel.noteParise(note_id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    // The data field must be a ResPraise at runtime; any other type makes this
                    // cast throw ClassCastException inside _onNext.
                    mView.responNoteParise((ResPraise)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void noteCollect(String note_id,String tp) {
        mModel.noteCollect(note_id,tp).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responNoteCollect((ResPraise)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
    /**
     * tp is captured by the inner subscriber and passed back to the view alongside the ResPraise,
     * so the callback receives the same tp that was sent with the request.
     */
    @Override
    public void noteRead(String note_id,String tp) {
        mModel.noteRead(note_id,tp).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responNoteRead((ResPraise)baseRespose.data,tp);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Success needs only a non-null response; the data field is not read, so a response whose data
     * is null still triggers responAddFollow.
     */
    @Override
    public void requestAddFollow(String follow_uid) {
        mModel.addFollow(follow_uid).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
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

    /**
     * The view is given the status argument that was requested, not a value read from the
     * response, so responResetSecret reports what was asked for whatever the response body holds.
     */
    @Override
    public void requestResetSecret(String note_id,String status) {
        mModel.resetSecret(note_id,status).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null){
                    mView.responResetSecret(status);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Same publish flow and argument order as CommentPresenter.requestCommentPublish, but the
     * ResPraise result goes to this contract's view.
     */
    @Override
    public void requestCommentPublish(String content, String target_i, String touid, String from, String tonick) {
        mModel.commentPublish(content,target_i,touid,from,tonick).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responCommentPublish((ResPraise)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * tp and id are forwarded in that order. As with the praise and collect calls, the result is
     * cast to ResPraise.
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
}
