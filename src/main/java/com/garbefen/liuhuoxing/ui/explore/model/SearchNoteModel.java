/*
 * Backs the searched-note detail screen by relaying detail lookup, praise, collect, share, follow
 * and privacy-status calls to the client from Api.getDefault(1), each composed with
 * RxSchedulers.io_main(). It overlaps heavily with the article model but calls noteShare where
 * that one calls shareBack, and returns one ResNoteDetailList instead of a paged list.
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNoteDetailList;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchNoteContract;

import io.reactivex.Flowable;

public class SearchNoteModel implements SearchNoteContract.Model {
    /**
     * Forwards id and type to the client's searchNoteDetail, and the response is a single
     * ResNoteDetailList rather than a paged list.
     */
    @Override
    public Flowable<BaseRespose<ResNoteDetailList>> getSearchNote(String id, String type) {
        return Api.getDefault(1).searchNoteDetail(id, type)
                .compose(RxSchedulers.<BaseRespose<ResNoteDetailList>>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResPraise>> noteParise(String note_id) {
        return Api.getDefault(1).notePraise(note_id)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResPraise>> noteCollect(String note_id,String tp) {
        return Api.getDefault(1).noteCollect(note_id,tp)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }

    /**
     * Takes only note_id and calls the client's noteShare, unlike the shareBack call used
     * elsewhere, which takes a tp and an id.
     */
    @Override
    public Flowable<BaseRespose<ResPraise>> noteShare(String note_id) {
        return Api.getDefault(1).noteShare(note_id)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }

    @Override
    public Flowable<BaseRespose> addFollow(String follow_uid) {
        return Api.getDefault(1).addFollow(follow_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    /**
     * note_id and status pass through unchanged, and a raw BaseRespose comes back with no payload.
     */
    @Override
    public Flowable<BaseRespose> resetSecret(String note_id, String status) {
        return Api.getDefault(1).resetSecret(note_id, status)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }
}
