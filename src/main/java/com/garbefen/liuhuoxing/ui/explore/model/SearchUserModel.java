/*
 * Backs the user search screen by sending the same nested search request as the search-index model
 * and adding follow and unfollow calls, each result composed with RxSchedulers.io_main().
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.bean.ReqPage;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchUserContract;
import com.garbefen.liuhuoxing.ui.main.bean.ReqBody;
import com.garbefen.liuhuoxing.ui.main.bean.ReqFql;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public class SearchUserModel implements SearchUserContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> getSearchIndex(String type, Object con, int start, int num) {

        ReqPage page = new ReqPage(start, num);

        ReqFql req_body = new ReqFql<>(type, con, page);

        ReqBody reqBody = new ReqBody(req_body);

        return Api.getDefault(1).searchIndex(reqBody)
                .compose(RxSchedulers.<BaseRespose<List<ResNoteDetail>>>io_main());
    }

    /**
     * addFollow and cancelFollow differ only in the client method they call, and both return a raw
     * BaseRespose.
     */
    @Override
    public Flowable<BaseRespose> addFollow(String follow_uid) {
        return Api.getDefault(1).addFollow(follow_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Flowable<BaseRespose> cancelFollow(String follow_uid) {
        return Api.getDefault(1).cancelFollow(follow_uid)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }
}
