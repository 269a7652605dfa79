/*
 * Data source for the advert detail screen: each method builds a request for one advert id through
 * Api.getDefault(1). It returns the request composed with RxSchedulers.io_main() and leaves
 * subscribing to the caller.
 */
package com.garbefen.liuhuoxing.ui.main.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.bean.ResRank;
import com.garbefen.liuhuoxing.ui.main.contract.AdDetailContract;

import io.reactivex.Flowable;

import java.util.List;

public class AdDetailModel implements AdDetailContract.Model {

    @Override
    public Flowable<BaseRespose<ResAdInfo>> getSpokespersonAdDetail(String adId) {
        return Api.getDefault(1).spokespersonAdDetail(adId).compose(RxSchedulers.<BaseRespose<ResAdInfo>>io_main());
    }

    @Override
    public Flowable<BaseRespose<List<ResRank>>> getSpokespersonAdRank(String adId, int start, int num) {
        // start and num are passed through unchanged to page the ranking list.
        return Api.getDefault(1).spokespersonAdRank(adId, start, num).compose(RxSchedulers.<BaseRespose<List<ResRank>>>io_main());
    }
}
