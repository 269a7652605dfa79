/*
 * Declares roles for reading lock records as a paged list of ResMyBill, filtered by a brandname
 * argument. Presenter and Model take brandname, page and pagesize in the same order.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResMyBill;

import io.reactivex.Flowable;

import java.util.List;

public interface LockRmbContract {

    interface Model extends BaseModel {
        //锁定记录
        Flowable<BaseRespose<List<ResMyBill>>> lockHistory(String brandname, int page, int pagesize);
    }

    /**
     * Each page arrives as a whole list, and the View gets no page number back with it.
     */
    interface View extends BaseView {
        //锁定记录回调
        void responseLockHistory(List<ResMyBill> resMyBills);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //锁定记录请求
        public abstract void requestLockHistory(String brandname, int page, int pagesize);

    }

}
