/*
 * Posts a feedback title, content and image string through Api.getDefault(1) and returns the
 * Flowable with RxSchedulers.io_main() composed on; the response has no typed body.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.contract.FeedbackContract;

import io.reactivex.Flowable;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Flowable<BaseRespose> feedback(String title, String content, String image) {
        return Api.getDefault(1)
                .feedback(title, content, image)
                .compose(RxSchedulers.io_main());
    }
}
