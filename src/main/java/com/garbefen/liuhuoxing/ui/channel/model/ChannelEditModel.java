/*
 * Channel editing requests: updateChannel sends a new title, introduction and cover for a channel
 * id, and shareBack reports a share by type and id. Both go through Api.getDefault(1) and
 * RxSchedulers.io_main, and ChannelEditPresenter subscribes to them.
 */
package com.garbefen.liuhuoxing.ui.channel.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelEditContract;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;

import io.reactivex.Flowable;

public class ChannelEditModel implements ChannelEditContract.Model {
    /**
     * The response carries a ResChannelInfo, and the presenter reads only its id.
     */
    @Override
    public Flowable<BaseRespose<ResChannelInfo>> editChannel(String id, String title, String intro, String cover) {
        return Api.getDefault(1).updateChannel(id, title, intro, cover)
                .compose(RxSchedulers.<BaseRespose<ResChannelInfo>>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResPraise>> shareBack(String tp, String id) {
        return Api.getDefault(1).shareBack(tp, id)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }
}
