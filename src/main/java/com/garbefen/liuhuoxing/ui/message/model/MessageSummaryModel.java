/*
 * Fetches the message summary from the client returned by Api.getDefault(1). It applies the
 * io_main transformer and returns the Flowable for the presenter to subscribe to.
 */
package com.garbefen.liuhuoxing.ui.message.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessageSummary;
import com.garbefen.liuhuoxing.ui.message.contract.MessageSummaryContract;

import io.reactivex.Flowable;

public class MessageSummaryModel implements MessageSummaryContract.Model{
    @Override
    public Flowable<BaseRespose<ResMessageSummary>> getMsgSummary() {
        // Takes no arguments, so the summary is requested again as a whole on each call.
        return Api.getDefault(1)
                .getMsgSummary()
                .compose(RxSchedulers.<BaseRespose<ResMessageSummary>>io_main());
    }
}
