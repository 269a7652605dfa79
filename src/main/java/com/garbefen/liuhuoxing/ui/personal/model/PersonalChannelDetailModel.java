/*
 * Serves two calls keyed by the same category_id: the channel's ResChannelInfo and one page of
 * ResNoteDetail notes. Both come from Api.getDefault(1) with RxSchedulers.io_main() composed on,
 * and neither waits on the other.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalChannelDetailContract;

import io.reactivex.Flowable;

import java.util.List;

public class PersonalChannelDetailModel implements PersonalChannelDetailContract.Model {

    @Override
    public Flowable<BaseRespose<ResChannelInfo>> getChannelInfo(String category_id) {
        return Api.getDefault(1)
                .channelInfo(category_id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * start and num form the page window and are passed through unchanged.
     */
    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> getChannelNoteMy(String category_id, int start, int num) {
        return Api.getDefault(1)
                .getChannelNoteMy(category_id, start, num)
                .compose(RxSchedulers.io_main());
    }
}
