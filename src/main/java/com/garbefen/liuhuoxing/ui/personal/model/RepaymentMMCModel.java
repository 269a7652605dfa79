/*
 * Provides two calls for a repayment screen: fetching the user's ResMyMMC summary and calling
 * returnCredit for one bill. Both are returned unsubscribed.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.contract.RepaymentMMCContract;

import io.reactivex.Flowable;

public class RepaymentMMCModel implements RepaymentMMCContract.Model {
    @Override
    public Flowable<BaseRespose<ResMyMMC>> getMyMMC() {
        return Api.getDefault(1).myMMC()
                .compose(RxSchedulers.<BaseRespose<ResMyMMC>>io_main());
    }

    @Override
    public Flowable<BaseRespose> returnCredit(String bill_sn) {
        // bill_sn is forwarded as given; nothing here checks it for null or empty, so any such
        // check must happen before this call.
        return Api.getDefault(1).returnCredit(bill_sn)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }
}
