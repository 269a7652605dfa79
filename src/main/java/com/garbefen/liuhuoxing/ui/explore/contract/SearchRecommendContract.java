package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 搜索提示
 */
public interface SearchRecommendContract {
    /**
     * Same searchRecommend call as in ArticleContract.Model; type "0" searches articles and "1"
     * tags.
     */
    interface Model extends BaseModel {

        /*
         * 模糊搜索推荐
         * @param keyword 搜索关键字
         * @param type 搜索类型：0:文章，1:标签
         * @param page 当前页（默认值：1，可选）
         * @param pageSize 每页大小（默认值：10，可选）
         * @return
         */
        Flowable<BaseRespose<List<ResNoteDetail>>> searchRecommend(String keyword, String type, int page, int pageSize);

    }

    /**
     * page starts at 1 and pageSize defaults to 10; results arrive through responSearchRecommend.
     */
    abstract class Presenter extends BasePresenter<SearchRecommendContract.View, SearchRecommendContract.Model> {


        /**
         * 模糊搜索推荐
         * @param keyword 搜索关键字
         * @param page 当前页（默认值：1，可选）
         * @param pageSize 每页大小（默认值：10，可选）
         */
        public abstract void requestSearchRecommend(String keyword, String type, int page, int pageSize);
    }

    interface View extends BaseView {


        //搜索推荐
        void responSearchRecommend(List<ResNoteDetail> notes);
    }

}
