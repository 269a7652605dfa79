/*
 * Loads one page of ResNoteDetail notes for a type string through the getMyActionNote call of
 * Api.getDefault(1); start and limit pass through unchanged, and RxSchedulers.io_main() is
 * composed on before returning.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalFootprintContract;

import io.reactivex.Flowable;

import java.util.List;

public class PersonalFootprintModel implements PersonalFootprintContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> getMyActionNote(String type, int start, int limit) {
        return Api.getDefault(1)
                .getMyActionNote(type, start, limit)
                .compose(RxSchedulers.io_main());
    }
}
