/*
 * Requests behind the channel members screen: listing the users who joined a channel, and
 * following or unfollowing a user by uid. Each is built through Api.getDefault(1), composed with
 * RxSchedulers.io_main and returned without subscribing.
 */
package com.garbefen.liuhuoxing.ui.channel.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.contract.ChannelJoinContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

import java.util.List;

public class ChannelJoinModel implements ChannelJoinContract.Model {

    @Override
    public Flowable<BaseRespose<List<ResUserInfo>>> getChannelJoin(String channelId) {
        return Api.getDefault(1).channelJoin(channelId).compose(RxSchedulers.<BaseRespose<List<ResUserInfo>>>io_main());
    }

    /**
     * Follow and unfollow use the raw BaseRespose type. ChannelJoinPresenter checks only that a
     * response arrived and never reads its data.
     */
    @Override
    public Flowable<BaseRespose> addFollow(String follow_uid) {
        return Api.getDefault(1).addFollow(follow_uid).compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Flowable<BaseRespose> cancelFollow(String follow_uid) {
        return Api.getDefault(1).cancelFollow(follow_uid).compose(RxSchedulers.<BaseRespose>io_main());
    }
}
