/*
 * Provides two paged lists of ResNoteDetail from Api.getDefault(1): one from getMyNoteSecret,
 * which takes no uid, and one from getMyNotepublic for a given master_uid. Both pass start and
 * limit unchanged and compose RxSchedulers.io_main().
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;
import com.garbefen.liuhuoxing.ui.personal.contract.PersonalDetailContract;

import io.reactivex.Flowable;

import java.util.List;

public class PersonalDetailModel implements PersonalDetailContract.Model {

    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> getMyNoteSecret(int start, int limit) {
        return Api.getDefault(1)
                .getMyNoteSecret(start, limit)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The API method is spelled getMyNotepublic, with a lowercase p, unlike this method's name.
     */
    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> getMyNotePublic(String master_uid, int start, int limit) {
        return Api.getDefault(1)
                .getMyNotepublic(master_uid, start, limit)
                .compose(RxSchedulers.io_main());
    }
}
