/*
 * Forwards each note action on the search screen (search, praise, collect, share, follow, privacy
 * change) to the model and passes the result to the view. Each request works the same way: an
 * RxSubscriber bound to mContext logs the raw response, casts its data field to the expected bean,
 * and calls the matching respon* method on the view. On error, the message is shown as a short
 * toast and the view gets no callback. mModel, mView and mContext are inherited fields and must
 * already be set before any request runs.
 */
package com.garbefen.liuhuoxing.ui.explore.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNoteDetailList;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchNoteContract;

public class SearchNotePresenter extends SearchNoteContract.Presenter {
    @Override
    public void requestSearchNote(String key, String cursor) {
        // The key and cursor go to the model unchanged. The view receives both the result list and
        // data.current from the response.
        mModel.getSearchNote(key, cursor).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                // The response and its data must both be non-null, or the view is not called at
                // all.
                if (baserespons != null && baserespons.data != null) {
                    // The model must deliver a ResNoteDetailList for this request; any other
                    // payload type would throw ClassCastException inside _onNext.
                    ResNoteDetailList data = (ResNoteDetailList) baserespons.data;
                    if (data != null) mView.responSearchNote(data.list, data.current);
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors reach the user only as a toast; the view is never told the search failed.
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void noteParise(String note_id) {
        // Praise, collect and share all expect a ResPraise payload. The three handlers differ only
        // in the model call and the view callback.
        mModel.noteParise(note_id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                if (baserespons != null && baserespons.data != null) {
                    mView.responNoteParise((ResPraise) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void noteCollect(String note_id, String tp) {
        // tp is passed through to the model as-is; this presenter applies no rule to its value.
        mModel.noteCollect(note_id, tp).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                if (baserespons != null && baserespons.data != null) {
                    mView.responNoteCollect((ResPraise) baserespons.data);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void noteShare(String note_id) {
        mModel.noteShare(note_id).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                if (baserespons != null && baserespons.data != null) {
                    mView.responNoteShare((ResPraise) baserespons.data);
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
                // Unlike the note actions, only the response itself is checked. A null data field
                // still counts as success, since responAddFollow takes no payload.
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
    public void requestResetSecret(String note_id, String status) {
        mModel.resetSecret(note_id, status).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baserespons) {
                Logger.i("----baserespons--->" + baserespons);
                if (baserespons != null) {
                    // The view gets back the status the caller sent, not a value read from the
                    // response, so the new state shown comes from the request input.
                    mView.responResetSecret(status);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
