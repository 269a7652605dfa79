/*
 * Loads one page of ResMyBill records by type through the lockHistory call of Api.getDefault(1),
 * passing type, start and num straight through and composing RxSchedulers.io_main() before
 * returning.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyBill;
import com.garbefen.liuhuoxing.ui.personal.contract.LockRmbContract;

import io.reactivex.Flowable;

import java.util.List;

public class LockRmbModel implements LockRmbContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResMyBill>>> lockHistory(String type, int start, int num) {
        return Api.getDefault(1)
                .lockHistory(type, start, num)
                .compose(RxSchedulers.io_main());
    }
}
