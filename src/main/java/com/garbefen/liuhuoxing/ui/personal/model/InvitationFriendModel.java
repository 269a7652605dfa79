/*
 * Fetches invitation data as a ResInvitationFriend through the argument-free myInvite call of
 * Api.getDefault(1), returning the Flowable with RxSchedulers.io_main() composed on.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResInvitationFriend;
import com.garbefen.liuhuoxing.ui.personal.contract.InvitationFriendContract;

import io.reactivex.Flowable;

public class InvitationFriendModel implements InvitationFriendContract.Model {

    @Override
    public Flowable<BaseRespose<ResInvitationFriend>> myInvite() {
        return Api.getDefault(1)
                .myInvite()
                .compose(RxSchedulers.io_main());
    }
}
