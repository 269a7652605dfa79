/*
 * Supplies the two account-security server calls, binding and unbinding a third-party login, each
 * taken from Api.getDefault(1) with RxSchedulers.io_main() composed on before it is returned.
 */
package com.garbefen.liuhuoxing.ui.personal.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;
import com.garbefen.liuhuoxing.ui.personal.contract.AccountSecurityContract;

import io.reactivex.Flowable;

public class AccountSecurityModel implements AccountSecurityContract.Model {
    @Override
    public Flowable<BaseRespose<ResUserInfo>> thirdBind(String type, String open_id, String token) {
        return Api.getDefault(1)
                .myThirdBind(type, open_id, token)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unbinding sends only the type, and its response carries no typed body.
     */
    @Override
    public Flowable<BaseRespose> thirdUnBind(String type) {
        return Api.getDefault(1)
                .myThirdRelase(type)
                .compose(RxSchedulers.io_main());
    }
}
