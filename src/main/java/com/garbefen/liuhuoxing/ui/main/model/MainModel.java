/*
 * Data source for the main screen: getSysIndex passes version, platform and env unchanged to the
 * sysIndex request of Api.getDefault(1). It returns that request composed with
 * RxSchedulers.io_main(), typed for an app-update response.
 */
package com.garbefen.liuhuoxing.ui.main.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.main.bean.ResAppUpdate;
import com.garbefen.liuhuoxing.ui.main.contract.MainContract;

import io.reactivex.Flowable;

public class MainModel implements MainContract.Model
{

    @Override
    public Flowable<BaseRespose<ResAppUpdate>> getSysIndex(String version, String platform, String env)
    {
        return Api.getDefault(1).sysIndex(version, platform, env).compose(RxSchedulers.<BaseRespose<ResAppUpdate>>io_main());
    }
}
