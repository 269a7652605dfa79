/*
 * MVP contract for note search and actions on the found notes. The Model returns Flowables for
 * search (ResNoteDetailList), share, collect, praise, follow and secret reset. The Presenter's
 * void requests line up with View callbacks. responSearchNote gets the note list together with a
 * total page count.
 */
package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNoteDetailList;
import com.garbefen.liuhuoxing.ui.explore.bean.ResPraise;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 搜索笔记
 */
public interface SearchNoteContract {
    /**
     * Search returns ResNoteDetailList, which has current and list fields but no total page count.
     */
    interface Model extends BaseModel {

        //笔记搜索
        Flowable<BaseRespose<ResNoteDetailList>> getSearchNote(String keyword, String uid);

        //分享反馈
        Flowable<BaseRespose<ResPraise>> noteShare(String noteId);

        //查笔记收藏
        Flowable<BaseRespose<ResPraise>> noteCollect(String noteId, String isCollect);

        //查笔记点赞
        Flowable<BaseRespose<ResPraise>> noteParise(String noteId);

        //添加关注
        Flowable<BaseRespose> addFollow(String uid);

        //重置密码
        Flowable<BaseRespose> resetSecret(String mobile, String code);
    }

    /**
     * Mixed naming: noteShare, noteCollect and noteParise have no request prefix, while the other
     * three do.
     */
    abstract class Presenter extends BasePresenter<SearchNoteContract.View, SearchNoteContract.Model> {
        //笔记搜索
        public abstract void requestSearchNote(String keyword, String uid);

        //分享反馈
        public abstract void noteShare(String noteId);

        //查笔记收藏
        public abstract void noteCollect(String noteId, String isCollect);

        //查笔记点赞
        public abstract void noteParise(String noteId);

        //添加关注
        public abstract void requestAddFollow(String uid);

        //重置密码
        public abstract void requestResetSecret(String mobile, String code);
    }

    /**
     * Search results arrive as the list plus totalPage as an int; the follow callback takes no
     * arguments.
     */
    interface View extends BaseView {

        //笔记搜索
        void responSearchNote(List<ResNoteDetail> list, int totalPage);

        // 笔记分享
        void responNoteShare(ResPraise praise);

        //查笔记收藏
        void responNoteCollect(ResPraise message);

        //查笔记点赞
        void responNoteParise(ResPraise message);

        //添加关注
        void responAddFollow();

        //返回重置密码
        void responResetSecret(String msg);
    }

}
