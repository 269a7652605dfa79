package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 探索界面合约
 */
public interface CommentContract {

    /**
     * The typed payload of getComments is only a List of ResComment, so the paging fields
     * described below are not exposed by this signature.
     */
    interface Model extends BaseModel {

        /**
         * 说明：获取评论列表
         * @param noteId 笔记id
         * @param page 当前页（默认值：1，可选）
         * @param pageSize 每页大小（默认值：10，可选）
         * @return 参数：current：当前页，total：总页数，page_sise：每页大小，list：模型
         */
        Flowable<BaseRespose<List<ResComment>>> getComments(String noteId, int page, int pageSize);

        /**
         * 发布评论
         * @param noteId 笔记ID
         * @param content 笔记内容
         * @param type 类型（0:无回复，1：有回复，默认是0，可选）
         * @param toUid 目标用户ID
         * @param commentId 上级评论ID（顶级评论传过来0，非顶级必传，不传表示顶级）
         * @return 参数：message：返回信息，hot_comments：热门评论（评论模型，参照）
         */
        Flowable<BaseRespose<ResPraise>> commentPublish(String noteId, String content,String type,String toUid,String commentId);

        /**
         * 评论点赞
         * @param commentId 评论id
         * @return 参数：message
         */
        Flowable<BaseRespose<ResPraise>> commentPraise(String commentId, String type);

        /**
         * 取消评论点赞
         * @param commentId 评论id
         * @return 参数：message
         */
        Flowable<BaseRespose<ResPraise>> cancelPraise(String commentId, String type);
    }

    /**
     * commentId is "0" or left out for a top-level comment and required for a reply; praise and
     * cancel both also take a type.
     */
    abstract class Presenter extends BasePresenter<CommentContract.View, CommentContract.Model> {

        /**
         * @param noteId 笔记id
         * @param page 当前页（默认值：1，可选）
         * @param pageSize 每页大小（默认值：10，可选）
         */
        public abstract void requestComments(String noteId, int page, int pageSize);

        /**
         * @param noteId 笔记ID
         * @param content 笔记内容
         * @param type 类型（0:无回复，1：有回复，默认是0，可选）
         * @param toUid 目标用户ID
         * @param commentId 上级评论ID（顶级评论传过来0，非顶级必传，不传表示顶级）
         */
        public abstract void requestCommentPublish(String noteId, String content,String type,String toUid,String commentId);

        /**
         * @param commentId 评论id
         */
        public abstract void requestCommentPraise(String commentId, String type);

        /**
         * @param commentId 评论id
         */
        public abstract void requestCancelPraise(String commentId, String type);
    }

    /**
     * All three ResPraise callbacks receive the same model; hot_comments is the only list it
     * carries.
     */
    interface View extends BaseView {

        /**
         * @param message list：模型
         */
        void responComments(List<ResComment> message);

        /**
         *
         * @param message：返回信息，hot_comments：热门评论（评论模型，参照）
         */
        void responCommentPublish(ResPraise message);

        /**
         * @param message：返回信息，hot_comments：热门评论（评论模型，参照）
         */
        void responCommentPraise(ResPraise message);

        /**
         * @param message：返回信息，hot_comments：热门评论（评论模型，参照）
         */
        void responCancelPraise(ResPraise message);
    }

}
