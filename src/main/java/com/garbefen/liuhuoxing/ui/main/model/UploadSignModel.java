/*
 * Fetches the upload signature for a given type from the API client and applies the
 * RxSchedulers.io_main transformer before handing the Flowable to the presenter.
 */
package com.garbefen.liuhuoxing.ui.main.model;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.main.bean.UploadSignResBean;
import com.garbefen.liuhuoxing.ui.main.contract.UploadSignContract;

import io.reactivex.Flowable;

/**
 * 文件描述：获取腾讯上传图片的签名
 */
public class UploadSignModel implements UploadSignContract.Model{
    @Override
    public Flowable<BaseRespose<UploadSignResBean>> getUploadSign(String type) {
        // The presenter subscribes directly and updates views, so the io_main scheduler transform
        // is applied here rather than by callers.
        return Api.getDefault(1).getUploadSign(type).
                compose(RxSchedulers.io_main());
    }
}
