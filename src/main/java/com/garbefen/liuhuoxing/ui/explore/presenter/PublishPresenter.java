/*
 * Handles publishing: fetching an upload signature for a video, publishing a note and publishing
 * an ad work. Each method forwards its arguments to mModel and subscribes an RxSubscriber built
 * with mContext. The data field is cast to ResSign, ResNote or ResWork for the view. On error, the
 * signature and note calls also invoke their view callback with null, so those callbacks must
 * accept null. The ad call only shows a toast.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNote;
import com.garbefen.liuhuoxing.ui.explore.bean.ResSign;
import com.garbefen.liuhuoxing.ui.explore.contract.PublishContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWork;

public class PublishPresenter extends PublishContract.Presenter {
    @Override
    public void requestUploadVideoSign() {
        mModel.getUploadVideoSign().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    // The signature arrives as a ResSign; a different runtime type throws
                    // ClassCastException here.
                    mView.responUploadVideoSign((ResSign)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
                // Reusing the success callback with null is the only failure signal the view gets.
                // A null response or null data on the success path, by contrast, yields no
                // callback at all.
                mView.responUploadVideoSign(null);
            }
        });
    }

    /**
     * All nine strings go to the model in the order they arrive; none is checked or converted
     * here.
     */
    @Override
    public void notePublish(String type, String content, String links, String cover, String channel, String location, String address, String is_secret, String wh) {
        mModel.notePublish(type,content,links,cover,channel,location,address,is_secret,wh).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responNotePublish((ResNote)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
                // As with the signature request, null tells the view the publish failed.
                mView.responNotePublish(null);
            }
        });
    }

    /**
     * Unlike the other two calls, an error here never reaches the view, and the result type
     * ResWork comes from the personal package.
     */
    @Override
    public void adPublish(String adid, String cover, String video, String wh) {
        mModel.adPublish(adid,cover,video,wh).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->"+baseRespose);
                if(baseRespose!=null&&baseRespose.data!=null){
                    mView.responAdPublish((ResWork)baseRespose.data);
                }
            }
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
