/*
 * Backs one contract with two independent calls from Api.getDefault(1): mmcnums takes no arguments
 * and yields a ResMmcNum, and searchRank fetches one page of rankings. Both compose
 * RxSchedulers.io_main() before returning.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMmcNum;
import com.garbefen.liuhuoxing.ui.personal.bean.ResRanking;
import com.garbefen.liuhuoxing.ui.personal.contract.HuoxingBaseContract;

import io.reactivex.Flowable;

import java.util.List;

public class HuoxingBaseModel implements HuoxingBaseContract.Model {
    @Override
    public Flowable<BaseRespose<ResMmcNum>> mmcnums() {
        return Api.getDefault(1)
                .mmcnums()
                .compose(RxSchedulers.io_main());
    }

    /**
     * type, start and limit are passed through unchanged as the filter and page window.
     */
    @Override
    public Flowable<BaseRespose<List<ResRanking>>> searchRank(String type, int start, int limit) {
        return Api.getDefault(1)
                .searchRank(type, start, limit)
                .compose(RxSchedulers.io_main());
    }
}
