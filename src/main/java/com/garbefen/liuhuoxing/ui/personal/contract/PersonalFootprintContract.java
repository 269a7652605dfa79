/*
 * Declares roles for paging a user's footprint, fetched by userId with page and page_size as a
 * list of ResNoteDetail. Presenter is typed over this View and Model.
 */
package com.garbefen.liuhuoxing.ui.personal.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import io.reactivex.Flowable;

import java.util.List;

public interface PersonalFootprintContract {

    interface Model extends BaseModel {
        //获取个人足迹
        Flowable<BaseRespose<List<ResNoteDetail>>> getMyActionNote(String userId, int page, int page_size);
    }

    interface View extends BaseView {
        //获取个人足迹
        void responMyActionNote(List<ResNoteDetail> ranks);

    }

    /**
     * The request takes its three arguments in the Model's order.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        //获取个人足迹
        public abstract void requestMyActionNote(String userId, int page, int page_size);

    }

}
