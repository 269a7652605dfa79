/*
 * Fetches two paged wallet logs: transactions as ResWalletFlow and incoming entries as
 * ResWalletIn, both paged by page and rows. The paging values go to the API without validation, so
 * what a page of zero or a negative rows count returns depends on the server.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletFlow;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletIn;
import com.garbefen.liuhuoxing.ui.personal.contract.WalletFlowContract;

import io.reactivex.Flowable;

import java.util.List;

public class WalletFlowModel implements WalletFlowContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResWalletFlow>>> walletTranslog(int page,int rows) {
        // page and rows are both int and are passed in the declared order, so swapping them at a
        // call site still compiles and silently asks for the wrong page.
        return Api.getDefault(1).walletTranslog(page, rows)
                .compose(RxSchedulers.<BaseRespose<List<ResWalletFlow>>>io_main());
    }

    @Override
    public Flowable<BaseRespose<List<ResWalletIn>>> walletInlogs(int page, int rows) {
        return Api.getDefault(1).walletInlogs(page,rows)
                .compose(RxSchedulers.<BaseRespose<List<ResWalletIn>>>io_main());
    }
}
