/*
 * Supplies the calls for the current user's own page: that user's info and a list of recommended
 * ads. Each is returned unsubscribed for a presenter to drive.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalContract;
import com.garbefen.liuhuoxing.utils.UserUtils;

import io.reactivex.Flowable;

import java.util.List;

public class PersonalModel implements PersonalContract.Model {
    @Override
    public Flowable<BaseRespose<ResUserInfo>> getMyInfo() {
        // The uid is read from UserUtils each time getMyInfo runs, not when the model is created,
        // so every new Flowable uses whichever id UserUtils holds at that moment.
        return Api.getDefault(1).getuserInfo(UserUtils.getUid())
                .compose(RxSchedulers.<BaseRespose<ResUserInfo>>io_main());
    }

    @Override
    public Flowable<BaseRespose<List<ResAd>>> getRecommendAD() {
        return Api.getDefault(1).recommendAD()
                .compose(RxSchedulers.<BaseRespose<List<ResAd>>>io_main());
    }
}
