/*
 * Builds a nested search request and sends it through the client's searchIndex, composing the
 * result with RxSchedulers.io_main() to yield a list of ResNoteDetail.
 */
package com.garbefen.liuhuoxing.ui.explore.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.channel.bean.ReqPage;
import com.garbefen.liuhuoxing.ui.explore.contract.SearchIndexContract;
import com.garbefen.liuhuoxing.ui.main.bean.ReqBody;
import com.garbefen.liuhuoxing.ui.main.bean.ReqFql;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public class SearchIndexModel implements SearchIndexContract.Model {
    /**
     * con is typed Object and carried as given into the request, so its shape must be what the
     * endpoint expects.
     */
    @Override
    public Flowable<BaseRespose<List<ResNoteDetail>>> getSearchIndex(String type, Object con, int start, int num) {

        // Paging is nested innermost: start 20 and num 10 become ReqPage(20, 10), which goes into
        // ReqFql with type and con, and that is wrapped in the ReqBody that searchIndex takes.
        ReqPage page = new ReqPage(start, num);

        ReqFql req_body = new ReqFql<>(type, con, page);

        ReqBody reqBody = new ReqBody(req_body);

        return Api.getDefault(1).searchIndex(reqBody)
                .compose(RxSchedulers.<BaseRespose<List<ResNoteDetail>>>io_main());
    }
}
