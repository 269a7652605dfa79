/*
 * MVP contract for the article screen, built from three parts. Model calls return RxJava Flowables
 * of BaseRespose, covering collect, praise, read, share feedback, follow, comment, fuzzy search
 * and secret reset. Presenter, typed to View and Model through BasePresenter, declares void
 * request methods. View declares a respon callback for each request. Names line up across the
 * three parts, for example noteRead in Model and Presenter, and responNoteRead in View.
 */
package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 探索界面合约
 */
public interface ArticleContract {

    /**
     * addFollow and resetSecret return a raw BaseRespose with no typed payload; the other six
     * carry ResPraise or a ResNoteDetail list.
     */
    interface Model extends BaseModel {

        //查收藏
        Flowable<BaseRespose<ResPraise>> noteCollect(String noteId,String isCollect);

        //查点赞
        Flowable<BaseRespose<ResPraise>> noteParise(String noteId);

        //查观看
        Flowable<BaseRespose<ResPraise>> noteRead(String noteId,String isShow);

        //分享反馈
        Flowable<BaseRespose<ResPraise>> shareBack(String noteId, String shareId);

        //添加关注
        Flowable<BaseRespose>addFollow(String uid);

        //发布评论
        Flowable<BaseRespose<ResPraise>> commentPublish(String noteId, String content,String type,String toUid,String commentId);

        /*
         * 模糊搜索推荐
         * @param keyword 搜索关键字
         * @param type 搜索类型：0:文章，1:标签
         * @param page 当前页（默认值：1，可选）
         * @param pageSize 每页大小（默认值：10，可选）
         * @return
         */
        Flowable<BaseRespose<List<ResNoteDetail>>> searchRecommend(String keyword, String type, int page, int pageSize);

        //重置密码
        Flowable<BaseRespose> resetSecret(String mobile, String code);

    }

    /**
     * Every request method returns void, so results can reach the screen only through the View
     * callbacks below.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        //发布评论
        public abstract void requestCommentPublish(String noteId, String content,String type,String toUid,String commentId);


        //查文章收藏
        public abstract void noteCollect(String noteId,String isCollect);

        //查文章点赞
        public abstract void noteParise(String noteId);

        //查文章观看
        public abstract void noteRead(String noteId,String isShow);

        //分享反馈
        public abstract void requestShareBack(String noteId, String shareId);

        //添加关注
        public abstract void requestAddFollow(String uid);


        /**
         * 模糊搜索推荐
         * @param page 当前页（默认值：1，可选）
         * @param pageSize 每页大小（默认值：10，可选）
         */
        public abstract void requestSearchRecommend(String keyword, String type, int page, int pageSize);

        //重置密码
        public abstract void requestResetSecret(String mobile, String code);
    }

    /**
     * responNoteRead gets isShow back alongside the result, responAddFollow gets nothing, and
     * responResetSecret gets a plain message string.
     */
    interface View extends BaseView {
        //添加关注
        void responAddFollow() ;
        //查文章收藏
        void responNoteCollect(ResPraise message);

        //查文章点赞
        void responNoteParise(ResPraise message);

        //查文章观看
        void responNoteRead(ResPraise message, String isShow);


        //返回分享反馈
        void responShareBack(ResPraise message);

        //返回评论发布
        void responCommentPublish(ResPraise message);

        //返回搜索推荐
        void responSearchRecommend(List<ResNoteDetail> notes);

        //返回重置密码
        void responResetSecret(String msg);
    }

}
