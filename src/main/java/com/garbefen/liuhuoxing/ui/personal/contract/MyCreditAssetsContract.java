/*
 * Declares roles for two reads on the credit assets screen: a paged bill list of ResMyBill and the
 * single ResMyMMC points summary. Presenter is typed over this View and Model, and each of the two
 * separate requests is answered by its own View callback.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyBill;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyMMC;

import io.reactivex.Flowable;

import java.util.List;

public interface MyCreditAssetsContract {

    /**
     * getMyBill names its size argument page_size where some other contracts use pagesize; only
     * the name differs.
     */
    interface Model extends BaseModel {
        //请求我的账单列表
        Flowable<BaseRespose<List<ResMyBill>>> getMyBill(int page, int page_size);
        //我的积分信息
        Flowable<BaseRespose<ResMyMMC>> getMyMMC();
    }

    interface View extends BaseView {
        //响应我的账单列表
        void responseMyBill(List<ResMyBill> resMyBills);
        //响应我的积分信息
        void responMyMMC(ResMyMMC resMyMMC);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //请求我的账单列表
        public abstract void requestMyBill(int page, int page_size);
        //我的积分信息
        public abstract void requestMyMMC();

    }

}
