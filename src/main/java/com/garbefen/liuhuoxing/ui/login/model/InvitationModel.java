/*
 * Passes the invite code to the API client returned by Api.getDefault(1), with
 * RxSchedulers.io_main composed onto the resulting Flowable.
 */
package com.garbefen.liuhuoxing.ui.login.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.login.contract.InvitationContract;

import io.reactivex.Flowable;

public class InvitationModel implements InvitationContract.Model {
    @Override
    public Flowable<BaseRespose> setInvitee(String invite_code) {
        return Api.getDefault(1).setInvite(invite_code).compose(RxSchedulers.io_main());
    }
}
