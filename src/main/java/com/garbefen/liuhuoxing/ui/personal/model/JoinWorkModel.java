/*
 * Loads one page of ResRank entries for an ad id; adlatest maps onto the API's
 * spokespersonAdlatest call with adId, start and limit unchanged, and RxSchedulers.io_main() is
 * composed on before returning.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.ui.personal.contract.JoinWorkContract;

import io.reactivex.Flowable;

import java.util.List;

public class JoinWorkModel implements JoinWorkContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResRank>>> adlatest(String adId, int start, int limit) {
        return Api.getDefault(1)
                .spokespersonAdlatest(adId, start, limit)
                .compose(RxSchedulers.io_main());
    }
}
