/*
 * Backs the fans list screen by relaying paged fan lookups and follow or unfollow calls to the
 * client from Api.getDefault(1), each composed with RxSchedulers.io_main().
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.contract.FansContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

import java.util.List;

public class FansModel implements FansContract.Model {
    /**
     * master_uid chooses whose fans are listed, while start and num pass through unchanged as the
     * page offset and size.
     */
    @Override
    public Flowable<BaseRespose<List<ResUserInfo>>> getUserFans(String master_uid, int start, int num) {
        return Api.getDefault(1).getUserFans(master_uid, start, num)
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
