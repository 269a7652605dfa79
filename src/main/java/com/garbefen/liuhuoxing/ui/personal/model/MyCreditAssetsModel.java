/*
 * Provides two independent calls from Api.getDefault(1): a paged list of ResMyBill entries and a
 * single ResMyMMC summary. Each composes RxSchedulers.io_main() before returning, and neither
 * depends on the other's result.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyBill;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.contract.MyCreditAssetsContract;

import io.reactivex.Flowable;

import java.util.List;

public class MyCreditAssetsModel implements MyCreditAssetsContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResMyBill>>> getMyBill(int start, int num) {
        return Api.getDefault(1)
                .myBill(start, num)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same myMMC call as MyMMCModel.getMyMMC.
     */
    @Override
    public Flowable<BaseRespose<ResMyMMC>> getMyMMC() {
        return Api.getDefault(1)
                .myMMC()
                .compose(RxSchedulers.io_main());
    }
}
