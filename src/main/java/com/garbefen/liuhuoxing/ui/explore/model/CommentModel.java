/*
 * Backs the comment screen's contract by relaying comment paging, praise, praise cancellation and
 * publishing to the client from Api.getDefault(1), each result composed with
 * RxSchedulers.io_main(). The class holds no state, so any instance serves any caller.
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.CommentContract;

import io.reactivex.Flowable;

import java.util.List;

public class CommentModel implements CommentContract.Model {

    /**
     * start and num pass straight through as the paging window (start 0, num 20 asks for the first
     * twenty), with no bounds checks here.
     */
    @Override
    public Flowable<BaseRespose<List<ResComment>>> getComments(String target_id, int start, int num) {
        return Api.getDefault(1).getComments(target_id, start, num)
                .compose(RxSchedulers.<BaseRespose<List<ResComment>>>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResPraise>> commentPraise(String cid, String note_id) {
        return Api.getDefault(1).commentPraise(cid, note_id)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());

    }

    @Override
    public Flowable<BaseRespose<ResPraise>> commentPublish(String content, String target_i, String touid, String from, String tonick) {
        return Api.getDefault(1).commentPublish(content, target_i, touid, from, tonick)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }

    /**
     * Takes the same cid and note_id pair, in the same order, as commentPraise and differs only in
     * the client method it calls.
     */
    @Override
    public Flowable<BaseRespose<ResPraise>> cancelPraise(String cid, String note_id) {
        return Api.getDefault(1).cancelPraise(cid, note_id)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }
}
