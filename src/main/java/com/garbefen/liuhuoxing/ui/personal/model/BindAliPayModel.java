/*
 * Sends the Alipay account and name through Api.getDefault(1) and returns the Flowable, whose body
 * is a String, with RxSchedulers.io_main() composed on.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.contract.BindAliPayContract;

import io.reactivex.Flowable;

public class BindAliPayModel implements BindAliPayContract.Model {

    @Override
    public Flowable<BaseRespose<String>> setAlipay(String alipay_account, String alipay_name) {
        return Api.getDefault(1)
                .setAlipay(alipay_account, alipay_name)
                .compose(RxSchedulers.io_main());
    }
}
