/*
 * Fetches the wallet summary as a ResWallet through the argument-free walletIndex call of
 * Api.getDefault(1), returning the Flowable with RxSchedulers.io_main() composed on.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWallet;
import com.garbefen.liuhuoxing.ui.personal.contract.MyWalletContract;

import io.reactivex.Flowable;

public class MyWalletModel implements MyWalletContract.Model {
    @Override
    public Flowable<BaseRespose<ResWallet>> walletIndex() {
        return Api.getDefault(1)
                .walletIndex()
                .compose(RxSchedulers.io_main());
    }
}
