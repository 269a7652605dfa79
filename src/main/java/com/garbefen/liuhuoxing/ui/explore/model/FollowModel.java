/*
 * Backs the following list screen by relaying paged lookups of followed users and follow or
 * unfollow calls to the client from Api.getDefault(1), each composed with RxSchedulers.io_main().
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.contract.FollowContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

import java.util.List;

public class FollowModel implements FollowContract.Model {

    /**
     * The same offset and count paging as the fans list, but against the client's getUserFollow,
     * so results are the users master_uid follows.
     */
    @Override
    public Flowable<BaseRespose<List<ResUserInfo>>> getUserFollow(String master_uid, int start, int num) {
        return Api.getDefault(1).getUserFollow(master_uid, start, num)
                .compose(RxSchedulers.<BaseRespose<List<ResUserInfo>>>io_main());
    }

    @Override
    public Flowable<BaseRespose> addFollow(String follow_uid) {
        return Api.getDefault(1).addFollow(follow_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Flowable<BaseRespose> cancelFollow(String follow_uid) {
        return Api.getDefault(1).cancelFollow(follow_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }
}
