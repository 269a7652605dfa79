/*
 * MVP contract for the home search. getSearchIndex takes a parameter type and an untyped value,
 * plus int navId and type, and returns a Flowable of a ResNoteDetail list. The Presenter mirrors
 * it, and View receives the list.
 */
package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 搜索
 */
public interface SearchIndexContract {
    /**
     * paramValue is typed Object, so any value type compiles here.
     */
    interface Model extends BaseModel {

        //首页搜索
        Flowable<BaseRespose<List<ResNoteDetail>>> getSearchIndex(String paramType, Object paramValue, int navId, int type);

    }

    abstract class Presenter extends BasePresenter<SearchIndexContract.View, SearchIndexContract.Model> {
        /**
         * Same four parameters as the Model call, returning void.
         */
        public abstract void requestSearchIndex(String paramType, Object paramValue, int navId, int type);
    }

    /**
     * The callback takes a raw List, so the compiler does not check its element type at this
     * boundary.
     */
    interface View extends BaseView {


        //首页搜索
        void responSearchIndex(List list);

    }

}
