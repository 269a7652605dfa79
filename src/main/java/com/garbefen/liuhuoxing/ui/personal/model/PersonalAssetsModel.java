/*
 * Provides two paged lists of ResAssets from Api.getDefault(1), getMbHistory and getMbExchange,
 * which differ only in the endpoint called. Both pass start and num unchanged and compose
 * RxSchedulers.io_main() before returning.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAssets;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalAssetsContract;

import io.reactivex.Flowable;

import java.util.List;

public class PersonalAssetsModel implements PersonalAssetsContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResAssets>>> getMbHistory(int start, int num) {
        return Api.getDefault(1)
                .getMbHistory(start, num)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same item type and paging as getMbHistory.
     */
    @Override
    public Flowable<BaseRespose<List<ResAssets>>> getMbExchange(int start, int num) {
        return Api.getDefault(1)
                .getMbExchange(start, num)
                .compose(RxSchedulers.io_main());
    }

}
