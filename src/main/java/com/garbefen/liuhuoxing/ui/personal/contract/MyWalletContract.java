/*
 * Declares roles for loading the wallet's front page as a single ResWallet with no request
 * arguments, and Presenter is typed over this View and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWallet;

import io.reactivex.Flowable;

public interface MyWalletContract {

    interface Model extends BaseModel {
        //我的钱包首页
        Flowable<BaseRespose<ResWallet>> walletIndex();
    }

    /**
     * The callback receives the unwrapped ResWallet, not the BaseRespose around it.
     */
    interface View extends BaseView {
        //我的钱包首页
        void responWalletIndex(ResWallet resWallet);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //我的钱包首页
        public abstract void requestWalletIndex();

    }

}
