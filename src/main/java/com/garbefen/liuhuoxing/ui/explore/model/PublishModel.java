/*
 * Backs the publish screen by relaying three client calls, each composed with
 * RxSchedulers.io_main(): fetching an upload signature, publishing a note, and publishing an ad
 * work.
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNote;
import com.garbefen.liuhuoxing.ui.explore.bean.ResSign;
import com.garbefen.liuhuoxing.ui.explore.contract.PublishContract;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWork;

import io.reactivex.Flowable;

public class PublishModel implements PublishContract.Model {
    @Override
    public Flowable<BaseRespose<ResSign>> getUploadVideoSign() {
        return Api.getDefault(1).getUploadVideoSign()
                .compose(RxSchedulers.<BaseRespose<ResSign>>io_main());
    }

    /**
     * All nine values are strings passed positionally in the client's declared order, so the
     * caller must supply them in exactly that sequence.
     */
    @Override
    public Flowable<BaseRespose<ResNote>> notePublish(String type, String content, String links, String cover, String channel, String location, String address, String is_secret, String wh) {
        return Api.getDefault(1).notePublish(type, content, links, cover, channel, location, address, is_secret, wh)
                .compose(RxSchedulers.<BaseRespose<ResNote>>io_main());

    }

    /**
     * Maps onto the client's spokespersonStart rather than a method of the same name, passing
     * adid, cover, video and wh unchanged.
     */
    @Override
    public Flowable<BaseRespose<ResWork>> adPublish(String adid, String cover, String video, String wh) {

        return Api.getDefault(1).spokespersonStart(adid, cover, video, wh)
                .compose(RxSchedulers.<BaseRespose<ResWork>>io_main());
    }
}
