package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResUserInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 粉丝列表
 */
public interface FansContract {

    /**
     * getUserFans pages by page and pageSize; the payload holds only the list of ResUserInfo.
     */
    interface Model extends BaseModel {

        /**
         * 获取用户粉丝
         *
         * @param uid      UID
         * @param page     当前页
         * @param pageSize 每页大小
         * @return current：当前页，total：总页数，page_size：每页大小，list：笔记数据模型（黑客松项目中涉及用户字段）
         */
        Flowable<BaseRespose<List<ResUserInfo>>> getUserFans(String uid, int page, int pageSize);

        //添加关注
        Flowable<BaseRespose>addFollow(String uid);
        //取消关注
        Flowable<BaseRespose>cancelFollow(String uid);

    }

    /**
     * The docs here give page a default of 1 and pageSize a default of 6, unlike the 10 in the
     * comment and search contracts.
     */
    abstract class Presenter extends BasePresenter<FansContract.View, FansContract.Model> {

        //取消关注
        public abstract void requestCancelFollow(String uid);
        //添加关注
        public abstract void requestAddFollow(String uid);

        /**
         * 获取用户粉丝
         * @param uid 用户ID
         * @param page 当前页 默认1
         * @param pageSize 每页大小，默认为6，可选
         */
        public abstract void requestUserFans(String uid, int page, int pageSize);

    }

    /**
     * The follow and unfollow callbacks carry no arguments, so the View must track which uid
     * changed.
     */
    interface View extends BaseView {
        //添加关注
        void responAddFollow() ;

        //取消关注
        void responCancelFollow() ;

        /**
         * 返回用户粉丝
         * @param message current：当前页，total：总页数，page_size：每页大小，list：笔记数据模型（黑客松项目中涉及用户字段）
         */
        void responUserFans(List<ResUserInfo> message);

    }
}
