/*
 * Implements the login model by passing each argument unchanged to the matching call on the API
 * client from Api.getDefault(1), with RxSchedulers.io_main composed onto the result. No method
 * adds logic, caching or error handling, so the presenter receives the server's BaseRespose stream
 * directly.
 */
package com.garbefen.liuhuoxing.ui.login.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.bean.ResZones;
import com.garbefen.liuhuoxing.ui.login.contract.LoginContract;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model{

    @Override
    public Flowable<BaseRespose<ResUser>> getCheckGateWay(String mobile, String access_token, String show_hide, String third_token) {
        return Api.getDefault(1).checkGateway(mobile, access_token, show_hide,third_token).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BaseRespose<ResUser>> getThirdLogin(String type, String code, String access_token) {
        return Api.getDefault(1).thirdLogin(type, code,access_token).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BaseRespose<ResZones>> getMobileZone() {
        return Api.getDefault(1).getMobileZone().compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BaseRespose<ResUser>> refreshToken() {
        return Api.getDefault(1).refreshToken().compose(RxSchedulers.io_main());
    }
}
