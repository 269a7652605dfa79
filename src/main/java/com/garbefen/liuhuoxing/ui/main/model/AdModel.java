/*
 * Data source for the advert list screen: it returns banner and advert-list requests from
 * Api.getDefault(1), each composed with RxSchedulers.io_main() and left for the caller to
 * subscribe.
 */
package com.garbefen.liuhuoxing.ui.main.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;
import com.garbefen.liuhuoxing.ui.main.contract.AdContract;

import io.reactivex.Flowable;

import java.util.List;

public class AdModel implements AdContract.Model {
    @Override
    public Flowable<BaseRespose<List<ResBanner>>> getBanner(String position) {
        return Api.getDefault(1).bannerGet(position).compose(RxSchedulers.<BaseRespose<List<ResBanner>>>io_main());
    }

    @Override
    public Flowable<BaseRespose<List<ResAd>>> getSpokespersonAdlist(int start, int num) {
        // start and num page the advert list and are passed to the request unchanged.
        return Api.getDefault(1).spokespersonAdlist(start, num).compose(RxSchedulers.<BaseRespose<List<ResAd>>>io_main());
    }
}
