/*
 * MVP contract for publishing. Model offers three separate calls: publish a note, fetch a video
 * upload signature (ResSign), and publish after choosing a product (ResWork). Each returns a
 * Flowable of BaseRespose. Presenter methods mirror them with void signatures, and View gets one
 * callback per call with the unwrapped payload.
 */
package com.garbefen.liuhuoxing.ui.explore.contract;

import com.braravex.common.base.BaseModel;
import com.braravex.common.base.BasePresenter;
import com.braravex.common.base.BaseView;
import com.braravex.common.basebean.BaseRespose;
import com.garbefen.liuhuoxing.ui.explore.bean.ResNote;
import com.garbefen.liuhuoxing.ui.explore.bean.ResSign;
import com.garbefen.liuhuoxing.ui.personal.bean.ResWork;

import io.reactivex.Flowable;

/**
 * 探索界面合约
 */
public interface PublishContract {

    /**
     * Every notePublish argument is a string, flags such as is_public and is_collect included.
     * v_cover, video and is_collect are not covered by the javadoc.
     */
    interface Model extends BaseModel {



        /**
         * 上传信息
         *
         * @param content                 笔记内容
         * @param location                笔记位置
         * @param address                 笔记地点
         * @param channel_id              频道ID
         * @param h_cover                 横版封面
         * @param is_public               是否公开
         * @return
         */
        Flowable<BaseRespose<ResNote>> notePublish(String content, String location, String address, String channel_id, String h_cover, String is_public,String v_cover,String video, String is_collect);



        /**
         * 获取上传视频签名
         */
        Flowable<BaseRespose<ResSign>> getUploadVideoSign();

        /**
         * 选品后发布
         */
        Flowable<BaseRespose<ResWork>> adPublish(String goodsId, String addressId,String coverUrl,String videoUrl);
    }

    /**
     * Same nine-string signature as the Model's notePublish; the upload signature request takes no
     * arguments.
     */
    abstract class Presenter extends BasePresenter<PublishContract.View, PublishContract.Model> {

        /**
         * 上传信息
         *
         * @param content                 笔记内容
         * @param location                笔记位置poi
         * @param address                 笔记地点address
         * @param channel_id              频道ID
         * @param h_cover                 横版封面
         * @param is_public               是否公开
         */
        public abstract void notePublish(String content, String location, String address, String channel_id, String h_cover, String is_public,String v_cover,String video, String is_collect);

        /**
         * 获取上传视频签名
         */
        public abstract void requestUploadVideoSign();

        /**
         * Takes a goods id, an address id, and cover and video URLs; its result reaches
         * responAdPublish as a ResWork.
         */
        public abstract void adPublish(String goodsId, String addressId,String coverUrl,String videoUrl);
    }

    /**
     * One callback per Presenter request, each given the unwrapped payload: ResSign, ResNote or
     * ResWork.
     */
    interface View extends BaseView {

        /**
         * 获取上传视频签名
         */
        public abstract void responUploadVideoSign(ResSign message);

        /**
         * 发布文章
         *
         */
        public abstract void responNotePublish(ResNote message);

        /**
         * 选品后发布文章
         *
         */
        public abstract void responAdPublish(ResWork message);
    }
}
