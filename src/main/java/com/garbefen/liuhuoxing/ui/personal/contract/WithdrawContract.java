/*
 * Declares roles for withdrawing. It queries the fee for an amount as ResGetfee and the usable
 * balance as ResAlipayAmount, and the cash withdrawal itself returns ResBalance. Presenter is
 * typed over this View and Model, and each request takes the same arguments as its Model call.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResAlipayAmount;
import com.garbefen.liuhuoxing.ui.personal.bean.ResBalance;
import com.garbefen.liuhuoxing.ui.personal.bean.ResGetfee;

import io.reactivex.Flowable;

public interface WithdrawContract {

    /**
     * getfee and Cash both take amounts as String, not as numbers.
     */
    interface Model extends BaseModel {
        //获取手续费
        Flowable<BaseRespose<ResGetfee>> getfee(String getAmt);
        //获取当前能使用的余额
        Flowable<BaseRespose<ResAlipayAmount>> getAlipay();
        //提现
        Flowable<BaseRespose<ResBalance>> Cash(String balance);
    }

    interface View extends BaseView {
        //获取手续费
        void responseGetfee(ResGetfee resGetfee);
        //获取当前能使用的余额
        void responseGetAlipay(ResAlipayAmount resAlipayAmount);
        //提现
        void responseCash(ResBalance resBalance);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //获取手续费
        public abstract void requestGetfee(String getAmt);
        //获取当前能使用的余额
        public abstract void requestGetAlipay();
        //提现
        public abstract void requestCash(String balance);

    }

}
