/*
 * Backs a withdrawal flow with three calls: getfee to quote a fee for an amount, Cash to request
 * the withdrawal, and getAlipay to read the linked ResAlipayAmount. Each returns an unsubscribed
 * Flowable for a presenter to run.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAlipayAmount;
import com.garbefen.liuhuoxing.ui.personal.bean.ResBalance;
import com.garbefen.liuhuoxing.ui.personal.bean.ResGetfee;
import com.garbefen.liuhuoxing.ui.personal.contract.WithdrawContract;

import io.reactivex.Flowable;

public class WithdrawModel implements WithdrawContract.Model{

    @Override
    public Flowable<BaseRespose<ResGetfee>> getfee( String amount) {
        // amount is a String and is sent as is, so any formatting or numeric check must happen
        // before calling getfee or Cash.
        return Api.getDefault(1).getfee(amount)
                .compose(RxSchedulers.<BaseRespose<ResGetfee>>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResBalance>> Cash(String amount) {
        // The contract's capitalised Cash forwards to the API's lowercase cash with the same
        // amount string.
        return Api.getDefault(1).cash(amount)
                .compose(RxSchedulers.<BaseRespose<ResBalance>>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResAlipayAmount>> getAlipay() {
        return Api.getDefault(1).getAlipay()
                .compose(RxSchedulers.<BaseRespose<ResAlipayAmount>>io_main());
    }
}
