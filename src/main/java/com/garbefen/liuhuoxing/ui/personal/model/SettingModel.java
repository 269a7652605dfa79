/*
 * Builds the calls for a settings screen: logging out and fetching a ResUrl from zmxyUrl. Like the
 * other models, each returns the composed Flowable without subscribing.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUrl;
import com.garbefen.liuhuoxing.ui.personal.contract.SettingContract;

import io.reactivex.Flowable;

public class SettingModel implements SettingContract.Model {
    @Override
    public Flowable<BaseRespose> loginout() {
        // Only the server request is made here; no local user state is cleared, so that is left to
        // whoever handles the response.
        return Api.getDefault(1).logout()
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Flowable<BaseRespose<ResUrl>> zmxyUrl() {
        return Api.getDefault(1).zmxyUrl()
                .compose(RxSchedulers.<BaseRespose<ResUrl>>io_main());
    }

}
