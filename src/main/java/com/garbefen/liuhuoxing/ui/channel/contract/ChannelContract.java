/*
 * Declares the model, view and presenter trio for the channel home. The presenter requests banners
 * by type and a page of channels, the model returns each as a Flowable of BaseRespose, and the
 * view's respon callbacks take the resulting lists.
 */
package com.garbefen.liuhuoxing.ui.channel.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.channel.bean.ResChannel;
import com.garbefen.liuhuoxing.ui.main.bean.ResBanner;

import io.reactivex.Flowable;

import java.util.List;

public interface ChannelContract {

    interface View extends BaseView {
        void responBanner(List<ResBanner> banners);

        void responChannelIndex(List<ResChannel> channels);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void requestBanner(String tp);

        public abstract void requestChannelIndex(int position, int pageSize);
    }

    interface Model extends BaseModel {

        Flowable<BaseRespose<List<ResBanner>>> getBanner(String tp);

        Flowable<BaseRespose<List<ResChannel>>> getChannelIndex(int position, int pageSize);

    }
}
