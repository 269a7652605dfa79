/*
 * Declares roles for the personal page: a recommended ad list of ResAd from the main package and
 * the current user's ResUserInfo, both fetched with no arguments. Presenter is typed over this
 * View and Model, with one request per View callback.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.main.bean.ResAd;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

import java.util.List;

public interface PersonalContract {

    interface Model extends BaseModel {
        //获取个推荐的人广告列表
        Flowable<BaseRespose<List<ResAd>>> getRecommendAD();

        //我的信息
        Flowable<BaseRespose<ResUserInfo>> getMyInfo();
    }

    /**
     * Each callback gets the payload type of its Model call's BaseRespose.
     */
    interface View extends BaseView {
        //获取个推荐的人广告列表
        void responseRecommendAD(List<ResAd> resAds);

        //我的信息
        void responMyInfo(ResUserInfo resUserInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //获取个推荐的人广告列表
        public abstract void requestRecommendAD();

        //我的信息
        public abstract void requestMyInfo();

    }

}
