/*
 * Backs the ad-detail screen by relaying spokesperson work detail, finished-watch reporting, share
 * callbacks and closing to the client from Api.getDefault(1), each composed with
 * RxSchedulers.io_main(). Nothing is stored, so the calls share no state.
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.explore.contract.DetailAdContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResSpokesperson;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWatchFinish;

import io.reactivex.Flowable;

public class DetailAdModel implements DetailAdContract.Model {

    /**
     * Forwards to the client's spokespersonWorkDetail, with master_uid first and work_id second.
     */
    @Override
    public Flowable<BaseRespose<ResSpokesperson>> getSpokespersonWorkDetail(String master_uid, String work_id) {
        return Api.getDefault(1).spokespersonWorkDetail(master_uid, work_id)
                .compose(RxSchedulers.<BaseRespose<ResSpokesperson>>io_main());
    }

    /**
     * Forwards work_id to the client's spokespersonFinishWatch; the capitalised contract name is
     * kept because the override must match it.
     */
    @Override
    public Flowable<BaseRespose<ResWatchFinish>> SpokespersonFinishWatch(String work_id) {
        return Api.getDefault(1).spokespersonFinishWatch(work_id)
                .compose(RxSchedulers.<BaseRespose<ResWatchFinish>>io_main());

    }

    @Override
    public Flowable<BaseRespose<ResPraise>> shareBack(String tp, String id) {
        return Api.getDefault(1).shareBack(tp, id)
                .compose(RxSchedulers.<BaseRespose<ResPraise>>io_main());
    }

    /**
     * Returns a raw BaseRespose, so only the wrapper's status is available to the caller.
     */
    @Override
    public Flowable<BaseRespose> spokespersonClose(String work_id) {
        return Api.getDefault(1).spokespersonClose(work_id)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }
}
