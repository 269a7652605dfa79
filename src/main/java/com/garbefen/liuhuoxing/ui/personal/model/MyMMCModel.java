/*
 * Provides a ResMyMMC summary and a ResUserInfo profile, both from Api.getDefault(1) with
 * RxSchedulers.io_main() composed on.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.MyMMCContract;
import com.garbefen.liuhuoxing.utils.UserUtils;

import io.reactivex.Flowable;

public class MyMMCModel implements MyMMCContract.Model {
    @Override
    public Flowable<BaseRespose<ResMyMMC>> getMyMMC() {
        return Api.getDefault(1)
                .myMMC()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BaseRespose<ResUserInfo>> getMyInfo() {
        // The profile request needs a uid, which is read from UserUtils.getUid() when this method
        // runs rather than being passed in by the caller.
        return Api.getDefault(1)
                .getuserInfo(UserUtils.getUid())
                .compose(RxSchedulers.io_main());
    }
}
