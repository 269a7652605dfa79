/*
 * Network calls for the channel detail screen. Each method builds its request through
 * Api.getDefault(1), composes it with RxSchedulers.io_main and returns the Flowable for
 * ChannelDetailPresenter to subscribe to.
 */
package com.garbefen.liuhuoxing.ui.channel.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelDetailContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public class ChannelDetailModel implements ChannelDetailContract.Model {
    @Override
    public Flowable<BaseRespose<ResChannelInfo>> getChannelInfo(String id) {
        return Api.getDefault(1).channelInfo(id).compose(RxSchedulers.<BaseRespose<ResChannelInfo>>io_main());
    }

    /**
     * The four values are forwarded in order, and ChannelDetailFragment supplies its channelId as
     * op.
     */
    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> searchRecommend(String from, String op, int start, int num) {
        return Api.getDefault(1).searchRecommend(from, op, start, num).compose(RxSchedulers.<BaseRespose<List<ResNoteDetail>>>io_main());
    }
}
