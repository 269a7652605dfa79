/*
 * Data source for advert publishing: it returns the detail request for one advert id from
 * Api.getDefault(1), composed with RxSchedulers.io_main(); the returned Flowable is not subscribed
 * here.
 */
package com.garbefen.liuhuoxing.ui.main.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.main.bean.ResAdInfo;
import com.garbefen.liuhuoxing.ui.main.contract.AdPublishContract;

import io.reactivex.Flowable;

public class AdPublishModel implements AdPublishContract.Model {

    @Override
    public Flowable<BaseRespose<ResAdInfo>> getSpokespersonAdDetail(String adId) {
        return Api.getDefault(1).spokespersonAdDetail(adId).compose(RxSchedulers.<BaseRespose<ResAdInfo>>io_main());
    }
}
