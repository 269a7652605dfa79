/*
 * Backs the comment screen: loading a page of comments for a target, and publishing, praising or
 * un-praising single comments. Each method forwards its arguments unchanged to mModel and
 * subscribes an RxSubscriber built with mContext. A result reaches mView only when both the
 * response and its data field are non-null, after a cast to the type that view callback takes.
 * Errors only show a toast. The four methods share nothing beyond the inherited mModel, mView and
 * mContext.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.CommentContract;

import java.util.List;

public class CommentPresenter extends CommentContract.Presenter {

    /**
     * start and num are handed to the model as they are. The data field is passed on as a raw
     * List, so its element type is not checked here.
     */
    @Override
    public void requestComments(String target_id, int start, int num) {
        mModel.getComments(target_id,start,num).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responComments((List) baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Praise and cancel take the same cid and note_id pair and both report a ResPraise, so each
     * toggle's result comes back through its own view callback.
     */
    @Override
    public void requestCommentPraise(String cid, String note_id) {
        mModel.commentPraise(cid,note_id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responCommentPraise((ResPraise)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void requestCommentPublish(String content, String target_i, String touid, String from,String tonick) {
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
     * The ResPraise cast assumes the model produces that type for a cancel too; another runtime
     * type throws ClassCastException in _onNext.
     */
    @Override
    public void requestCancelPraise(String cid, String note_id) {
        mModel.cancelPraise(cid,note_id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                // If the response or its data is null the view hears nothing, so a cancel that
                // returns no data leaves the view unchanged.
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responCancelPraise((ResPraise)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
