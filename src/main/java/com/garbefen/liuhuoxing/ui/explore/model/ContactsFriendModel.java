/*
 * Serves the contacts-friend screen by relaying address-book lookup, invitations and follow or
 * unfollow calls to the client from Api.getDefault(1), each composed with RxSchedulers.io_main().
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.bean.ResContactsGroup;
import com.garbefen.liuhuoxing.ui.explore.bean.ResMsgContent;
import com.garbefen.liuhuoxing.ui.explore.contract.ContactsFriendContract;

import io.reactivex.Flowable;

public class ContactsFriendModel implements ContactsFriendContract.Model {
    /**
     * The whole contact set travels as the single contacts string, passed unchanged, so any
     * joining or encoding must happen before this call.
     */
    @Override
    public Flowable<BaseRespose<ResContactsGroup>> addressBook(String contacts) {
        return Api.getDefault(1).addressBook(contacts)
                .compose(RxSchedulers.<BaseRespose<ResContactsGroup>>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResMsgContent>> inviteContacts(String mobile) {
        return Api.getDefault(1).inviteContacts(mobile)
                .compose(RxSchedulers.<BaseRespose<ResMsgContent>>io_main());
    }

    @Override
    public Flowable<BaseRespose> addFollow(String follow_uid) {
        return Api.getDefault(1).addFollow(follow_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    /**
     * Mirrors addFollow, differing only in the client method called; both return a raw
     * BaseRespose.
     */
    @Override
    public Flowable<BaseRespose> cancelFollow(String follow_uid) {
        return Api.getDefault(1).cancelFollow(follow_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }
}
