/*
 * Declares the contract for a user search screen, split into view, model and presenter roles. The
 * presenter's request methods are meant to call the matching Model methods, whose Flowable results
 * carry BaseRespose wrappers, and then report back through the View's respon callbacks.
 */
package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public interface SearchUserContract {
    interface View extends BaseView{
        void responSearchIndex(List list);

        void responAddFollow();

        void responCancelFollow();
    }

    interface Model extends BaseModel {
        /**
         * The search value is typed Object, so either a wrapper object or a plain string can be
         * passed.
         */
        Flowable<BaseRespose<List<ResNoteDetail>>> getSearchIndex(String table,Object search_val,int page,int pageSize);

        Flowable<BaseRespose> addFollow(String toUserId);

        Flowable<BaseRespose> cancelFollow(String userId);
    }

    abstract class Presenter extends BasePresenter<SearchUserContract.View,SearchUserContract.Model>{
        public abstract void requestSearchIndex(String table,Object search_val,int pageStart,int pageNum);
        public abstract void requestAddFollow(String userId);
        public abstract void requestCancelFollow(String userId);
    }
}
