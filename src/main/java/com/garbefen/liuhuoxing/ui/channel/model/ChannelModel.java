/*
 * Requests for the channel index screen: a page of channels from a start offset and a count, and
 * the banners for a position key. Each goes through Api.getDefault(1) and RxSchedulers.io_main,
 * and ChannelPresenter subscribes to them.
 */
package com.garbefen.liuhuoxing.ui.channel.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannel;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelContract;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;

import io.reactivex.Flowable;

import java.util.List;

public class ChannelModel implements ChannelContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResChannel>>> getChannelIndex(int start, int num) {
        return Api.getDefault(1).getChannelIndex(start,num).compose(RxSchedulers.<BaseRespose<List<ResChannel>>>io_main());
    }

    /**
     * position is passed unchanged as the banner placement key.
     */
    @Override
    public Flowable<BaseRespose<List<ResBanner>>> getBanner(String position) {
        return Api.getDefault(1).bannerGet(position).compose(RxSchedulers.<BaseRespose<List<ResBanner>>>io_main());
    }
}
