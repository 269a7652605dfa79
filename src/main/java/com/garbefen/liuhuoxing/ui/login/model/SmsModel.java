/*
 * Forwards the SMS check and send requests unchanged to the API client from Api.getDefault(1),
 * composing RxSchedulers.io_main onto each Flowable.
 */
package com.garbefen.liuhuoxing.ui.login.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.contract.SmsContract;

import io.reactivex.Flowable;

public class SmsModel implements SmsContract.Model{

    @Override
    public Flowable<BaseRespose<ResUser>> checkMessage(String mobile, String code, String third_token) {
        return Api.getDefault(1).checkMessage(mobile, code,third_token).compose(RxSchedulers.io_main());
    }

    @Override
    public Flowable<BaseRespose> sendSms(String mobile, String page_code,String show_hide) {
        return Api.getDefault(1).sendSms(mobile, page_code,show_hide).compose(RxSchedulers.io_main());
    }
}
