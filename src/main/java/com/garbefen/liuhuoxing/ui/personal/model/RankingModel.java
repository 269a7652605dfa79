/*
 * Wraps a single ranking query: tp, start and num go to the API unchanged, and the list result
 * comes back as a Flowable that only runs once a presenter subscribes.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResRanking;
import com.garbefen.liuhuoxing.ui.personal.contract.RankingContract;

import io.reactivex.Flowable;

import java.util.List;

public class RankingModel implements RankingContract.Model{
    @Override
    public Flowable<BaseRespose<List<ResRanking>>> searchRank(String tp, int start, int num) {
        return Api.getDefault(1).searchRank(tp, start, num)
                .compose(RxSchedulers.<BaseRespose<List<ResRanking>>>io_main());
    }
}
