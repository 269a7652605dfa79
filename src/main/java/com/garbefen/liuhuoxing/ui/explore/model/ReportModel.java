/*
 * Relays a report submission to the client from Api.getDefault(1), composed with
 * RxSchedulers.io_main().
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.contract.ReportContract;

import io.reactivex.Flowable;

public class ReportModel implements ReportContract.Model {
    /**
     * All six fields go through unchanged, and only a raw BaseRespose comes back.
     */
    @Override
    public Flowable<BaseRespose> informAdd(String type, String to_uid, String to_id, String reason_id, String desc, String imgs) {
        return Api.getDefault(1).informAdd(type, to_uid, to_id, reason_id, desc, imgs)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }
}
