/*
 * Loads one page of ResChannelInfo entries for a master_uid through the getChannelUser call of
 * Api.getDefault(1); start and limit pass through unchanged, and RxSchedulers.io_main() is
 * composed on before the Flowable is returned.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannelInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalChannelContract;

import io.reactivex.Flowable;

import java.util.List;

public class PersonalChannelModel implements PersonalChannelContract.Model {

    @Override
    public Flowable<BaseRespose<List<ResChannelInfo>>> getChannelUser(String master_uid, int start, int limit) {
        return Api.getDefault(1)
                .getChannelUser(master_uid, start, limit)
                .compose(RxSchedulers.io_main());
    }
}
