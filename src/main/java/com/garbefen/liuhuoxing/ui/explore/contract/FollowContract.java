package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 关注列表
 */
public interface FollowContract {

    /**
     * getUserFollow pages by page and pageSize; the payload holds only the list of followed users.
     */
    interface Model extends BaseModel {
        /**
         * 获取用户关注
         *
         * @param uid      UID
         * @param page     当前页
         * @param pageSize 每页大小
         * @return current：当前页，total：总页数，page_size：每页大小，list：笔记数据模型（黑客松项目中涉及用户字段）
         */
        Flowable<BaseRespose<List<ResUserInfo>>> getUserFollow(String uid, int page, int pageSize);


        //添加关注
        Flowable<BaseRespose>addFollow(String uid);
        //取消关注
        Flowable<BaseRespose>cancelFollow(String uid);

    }

    /**
     * Same follow and unfollow pair as FansContract, applied to the users this uid follows.
     */
    abstract class Presenter extends BasePresenter<FollowContract.View, FollowContract.Model> {

        //取消关注
        public abstract void requestCancelFollow(String uid);
        //添加关注
        public abstract void requestAddFollow(String uid);

        /**
         *获取用户关注
         * @param uid      UID
         * @param page     当前页
         * @param pageSize 每页大小
         */
        public abstract void requestUserFollow(String uid, int page, int pageSize);

    }

    /**
     * The follow callbacks have no arguments, so the View keeps track of the affected user.
     */
    interface View extends BaseView {
        //添加关注
        void responAddFollow() ;

        //取消关注
        void responCancelFollow() ;

        /**
         * 返回用户关注
         * @param message current：当前页，total：总页数，page_size：每页大小，list：笔记数据模型（黑客松项目中涉及用户字段）
         */
        void responUserFollow(List<ResUserInfo> message);

    }
}
