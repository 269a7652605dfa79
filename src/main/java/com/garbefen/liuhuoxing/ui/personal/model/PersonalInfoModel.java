/*
 * Builds the network calls behind a user profile screen: editing one's own profile, fetching a
 * profile by user id, and following or unfollowing that user. Each method returns the API call
 * composed with RxSchedulers.io_main and does not subscribe, so a request runs only when a
 * presenter subscribes.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalInfoContract;

import io.reactivex.Flowable;

public class PersonalInfoModel implements PersonalInfoContract.Model{
    @Override
    public Flowable<BaseRespose> editMyInfo(ResUserInfo userInfo) {
        // Only face, nick, sex and intro are read from userInfo and sent as separate arguments, so
        // other fields of the bean never reach the server, and a null userInfo throws before any
        // request is built.
        return Api.getDefault(1).editMyInfo(userInfo.face,userInfo.nick,userInfo.sex,userInfo.intro)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResUserInfo>> getUserInfo(String master_uid) {
        return Api.getDefault(1).getuserInfo(master_uid)
                .compose(RxSchedulers.<BaseRespose<ResUserInfo>>io_main());
    }

    @Override
    public Flowable<BaseRespose> addFollow(String master_uid) {
        return Api.getDefault(1).addFollow(master_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Flowable<BaseRespose> cancelFollow(String master_uid) {
        return Api.getDefault(1).cancelFollow(master_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }
}
