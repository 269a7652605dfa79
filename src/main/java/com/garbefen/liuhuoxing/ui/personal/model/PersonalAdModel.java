/*
 * Loads one page of ResSpokesperson works for a master_uid through the spokespersonMyWorks call of
 * Api.getDefault(1); start and limit pass through unchanged, and RxSchedulers.io_main() is
 * composed on.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalAdContract;

import io.reactivex.Flowable;

import java.util.List;

public class PersonalAdModel implements PersonalAdContract.Model {

    @Override
    public Flowable<BaseRespose<List<ResSpokesperson>>> getSpokespersonMyWorks(String master_uid, int start, int limit) {
        return Api.getDefault(1)
                .spokespersonMyWorks(master_uid, start, limit)
                .compose(RxSchedulers.io_main());
    }
}
