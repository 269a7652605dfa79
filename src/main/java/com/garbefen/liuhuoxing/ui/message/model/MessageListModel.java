/*
 * Fetches one page of messages of a given type from the client returned by Api.getDefault(1). It
 * applies the RxSchedulers io_main transformer before handing the Flowable to the presenter, which
 * subscribes to it.
 */
package com.garbefen.liuhuoxing.ui.message.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.message.bean.ResMessage;
import com.garbefen.liuhuoxing.ui.message.contract.MessageListContract;

import io.reactivex.Flowable;

import java.util.List;

public class MessageListModel implements MessageListContract.Model{
    @Override
    public Flowable<BaseRespose<List<ResMessage>>> getMsgList(String type, int page, int count) {
        // All three arguments pass straight through to the API call. No paging checks happen here.
        return Api.getDefault(1)
                .getMsgList(type, page, count)
                .compose(RxSchedulers.<BaseRespose<List<ResMessage>>>io_main());
    }
}
