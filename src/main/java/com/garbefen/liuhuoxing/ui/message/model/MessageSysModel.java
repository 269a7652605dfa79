/*
 * Fetches one page of system messages from the client returned by Api.getDefault(1). It applies
 * the io_main transformer and returns the Flowable, unsubscribed, to the presenter.
 */
package com.garbefen.liuhuoxing.ui.message.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;
import com.garbefen.liuhuoxing.ui.message.contract.MessageSysContract;

import io.reactivex.Flowable;

import java.util.List;

public class MessageSysModel implements MessageSysContract.Model{
    @Override
    public Flowable<BaseRespose<List<ResMessage>>> getMsgSys(int page, int count) {
        // Page and count are forwarded unchanged to the API. Their range is not checked here.
        return Api.getDefault(1)
                .getMsgSys(page, count)
                .compose(RxSchedulers.<BaseRespose<List<ResMessage>>>io_main());
    }
}
