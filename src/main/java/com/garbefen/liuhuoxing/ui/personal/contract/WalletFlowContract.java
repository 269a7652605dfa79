/*
 * Declares roles for two paged wallet statements: spending records as ResWalletFlow and income
 * records as ResWalletIn. Presenter is typed over this View and Model. Each request takes page and
 * page_size, and its own View callback answers with that list.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletFlow;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWalletIn;

import io.reactivex.Flowable;

import java.util.List;

public interface WalletFlowContract {

    /**
     * The two lists have distinct element types, so neither callback can be handed the other's
     * list.
     */
    interface Model extends BaseModel {
        //获取支出钱包收支明细
        Flowable<BaseRespose<List<ResWalletFlow>>> walletTranslog(int page, int page_size);
        //获取收入钱包收支明细
        Flowable<BaseRespose<List<ResWalletIn>>> walletInlogs(int page, int page_size);
    }

    interface View extends BaseView {
        //获取支出钱包收支明细
        void responWalletTranslog(List<ResWalletFlow> rankings);
        //获取收入钱包收支明细
        void responWalletInlogs(List<ResWalletIn> rankings);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //获取支出钱包收支明细
        public abstract void requestWalletTranslog(int page, int page_size);
        //获取收入钱包收支明细
        public abstract void requestWalletInlogs(int page, int page_size);

    }

}
