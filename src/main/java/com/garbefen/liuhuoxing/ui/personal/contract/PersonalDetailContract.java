/*
 * Declares roles for two paged lists of ResNoteDetail: the shared notes of a given userId and the
 * participation notes of the current user. Presenter is typed over this View and Model, and each
 * request takes the same arguments as one Model call.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public interface PersonalDetailContract {

    /**
     * Unlike getMyNotePublic, getMyNoteSecret takes no userId, so this signature cannot target
     * another user.
     */
    interface Model extends BaseModel {
        //获取我的分享信息
        Flowable<BaseRespose<List<ResNoteDetail>>> getMyNotePublic(String userId, int page, int page_size);

        //获取我的参与信息
        Flowable<BaseRespose<List<ResNoteDetail>>> getMyNoteSecret( int page, int page_size);
    }

    interface View extends BaseView {
        //获取我的分享信息
        void responNotePublic(List<ResNoteDetail> ranks);

        //获取我的参与信息
        void responNoteSecret(List<ResNoteDetail> ranks);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //获取我的分享信息
        public abstract void requestMyNotePublic(String userId, int page, int page_size);

        //获取我的参与信息
        public abstract void requestMyNoteSecret(int page, int page_size);

    }

}
