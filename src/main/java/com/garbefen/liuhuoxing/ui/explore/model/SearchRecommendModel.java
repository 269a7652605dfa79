/*
 * Relays recommendation paging to the client's searchRecommend from Api.getDefault(1), composed
 * with RxSchedulers.io_main().
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchRecommendContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public class SearchRecommendModel implements SearchRecommendContract.Model {
    /**
     * from and op are forwarded unchanged alongside the start offset and num count, with no bounds
     * checking here.
     */
    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> searchRecommend(String from, String op, int start, int num) {
        return Api.getDefault(1).searchRecommend(from, op, start, num)
                .compose(RxSchedulers.<BaseRespose<List<ResNoteDetail>>>io_main());
    }
}
