/*
 * Implements the article screen's model contract by handing each call, arguments unchanged, to the
 * matching method on the client returned by Api.getDefault(1), then composing the resulting
 * Flowable with the shared RxSchedulers.io_main() transformer. No fields are kept, so the methods
 * can be called in any order and each call builds its own pipeline. Each result comes wrapped in
 * BaseRespose, typed by the payload the endpoint declares, or raw where it declares none.
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.ArticleContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public class ArticleModel implements ArticleContract.Model {

    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> searchRecommend(String from, String op, int start, int num) {
        return Api.getDefault(1).searchRecommend(from, op, start, num)
                .compose(RxSchedulers.<BaseRespose<List<ResNoteDetail>>>io_main());
    }

    /**
     * Delegates to the client's notePraise; the contract spelling noteParise is kept only so the
     * override matches the interface.
     */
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

    @Override
    public Flowable<BaseRespose<ResPraise>> shareBack(String tp, String id) {
        return Api.getDefault(1).shareBack(tp,id)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResPraise>> noteRead(String note_id,String tp) {
        return Api.getDefault(1).noteRead(note_id,tp)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }

    /**
     * Returns a raw BaseRespose with no payload type, so subscribers can only inspect the wrapper
     * itself.
     */
    @Override
    public Flowable<BaseRespose> addFollow(String follow_uid) {
        return Api.getDefault(1).addFollow(follow_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Flowable<BaseRespose> resetSecret(String note_id, String status) {
        return Api.getDefault(1).resetSecret(note_id, status)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    /**
     * The five strings are passed positionally in the order the client method declares them, so
     * swapping two of them silently fills the wrong request field.
     */
    @Override
    public Flowable<BaseRespose<ResPraise>> commentPublish(String content, String target_i, String touid, String from, String tonick) {
        return Api.getDefault(1).commentPublish(content, target_i, touid, from, tonick)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }
}
