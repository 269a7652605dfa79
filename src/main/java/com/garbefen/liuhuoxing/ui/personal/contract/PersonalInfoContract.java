/*
 * Declares roles for editing the current user's info, loading another user's ResUserInfo by
 * userId, and following or unfollowing that user. Presenter is typed over this View and Model,
 * with one request and one View callback for each Model call.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

public interface PersonalInfoContract {

    /**
     * Only getUserInfo has a typed body. editMyInfo, cancelFollow and addFollow return a raw
     * BaseRespose.
     */
    interface Model extends BaseModel {
        //修改我的信息
        Flowable<BaseRespose> editMyInfo(ResUserInfo resUserInfo);
        //获取其他用户的信息
        Flowable<BaseRespose<ResUserInfo>> getUserInfo(String userId);
        //取消关注用户
        Flowable<BaseRespose> cancelFollow(String userId);
        //关注用户
        Flowable<BaseRespose> addFollow(String userId);
    }

    /**
     * The callbacks for edit, cancel and follow take no argument, so they only signal that the
     * call finished.
     */
    interface View extends BaseView {
        //修改我的信息回调
        void responEditMyInfo();
        //获取其他用户的信息
        void responUserInfo(ResUserInfo resUserInfo);
        //取消关注用户回调
        void responCancelFollow();
        //关注用户回调
        void responAddFollow();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //修改我的信息请求
        public abstract void requestEditMyInfo(ResUserInfo resUserInfo);

        //请求获取其他用户的信息
        public abstract void requestUserInfo(String userId);

        //取消关注用户请求
        public abstract void requestCancelFollow(String userId);

        //关注用户请求
        public abstract void requestAddFollow(String userId);

    }

}
