/*
 * Defines the contract for fetching an upload signature before images go to Tencent storage. The
 * model returns a Flowable of the wrapped response, the presenter requests it by type, and the
 * view receives the unwrapped bean.
 */
package com.garbefen.liuhuoxing.ui.main.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.main.bean.UploadSignResBean;

import io.reactivex.Flowable;

public interface UploadSignContract {
    interface Model extends BaseModel {
        /**
         * The type string is passed unchanged to the API call.
         */
        Flowable<BaseRespose<UploadSignResBean>> getUploadSign(String type);
    }

    interface View extends BaseView {
        void responseUploadSign(UploadSignResBean uploadSignResBean);
    }

    public abstract class Presenter extends BasePresenter<View, Model>{
        //腾讯上传图片前请求签名
        public abstract void requestUploadSign(String type);
    }
}
