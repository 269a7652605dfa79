/*
 * Lets an activity pick an image, fetch an upload signature from the server and send the
 * compressed file to a COS bucket on a background thread. start opens the picture selector, and
 * the chosen LocalMedia is handed to requestSign. requestSign stores the media, requests a
 * signature, saves it to signBean and shared preferences, and then calls responseUploadSign. That
 * method checks the compressed file size and calls upload, which names the object from the
 * signature and the image's pixel size. An optional IUploadTaskListener decides whether upload
 * builds its own request here or goes through PutObjectSample.
 */
package com.garbefen.liuhuoxing.tencent.yimeiupload;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSchedulers;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.tencent.qcloud.PutObjectSample;
import com.garbefen.liuhuoxing.tencent.qcloud.common.BizService;
import com.garbefen.liuhuoxing.ui.main.bean.UploadSignResBean;
import com.garbefen.liuhuoxing.utils.FileUtil;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

import java.util.ArrayList;
import java.util.List;

public class ImageUpload {

    /**
     * Signature from the last successful requestSign; upload and upload2 do nothing while it is
     * null.
     */
    UploadSignResBean signBean;
    /**
     * Media chosen for the current upload, set by requestSign; its compressed path is the file
     * that is measured and sent.
     */
    LocalMedia uploadMedia;
    /**
     * When set, upload builds the request in this class and attaches this listener; when null,
     * upload falls back to PutObjectSample.
     */
    IUploadTaskListener uploadTaskListener;
    private int chooseMode = PictureMimeType.ofAll();//图片选取器的选取类型
    private int themeId = R.style.picture_default_style;//主题
    private int maxSelectNum = 1;//最大选取个数
    private int pictureSingleMode = PictureConfig.SINGLE;//单选或者多选
    private int aspect_ratio_x = 1;// 裁剪比例 x
    private int aspect_ratio_y = 1;// 裁剪比例 y
    private List<LocalMedia> selectList = new ArrayList<>();//已经选择中图片列表
    private Activity activity;
    BizService bizService;
    /**
     * Takes the shared BizService instance, which is initialised with the application context only
     * once a signature arrives.
     */
    public ImageUpload(Activity activity,int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        bizService = BizService.instance();
    }
    /**
     * Makes the selector offer all media types.
     */
    public ImageUpload(Activity activity) {
        this(activity, PictureMimeType.ofAll());
    }

    /**
     * The bean argument is only null-checked; the upload itself reads the signBean field, so
     * saveUploadSignInfo must have run first.
     */
    public void responseUploadSign(UploadSignResBean bean) {
        if (bean != null && uploadMedia != null) {
            bizService.init(activity.getApplicationContext());
            //根据签名上传文件
            long size = 0;
            String sizeStr = null, sizeOldStr = null;
            try {
                // If measuring throws, size keeps its value of 0 and the size check below still
                // passes.
                size = FileUtil.getFileSize(uploadMedia.getCompressPath());
                sizeStr = FileUtil.getFileSizeStr(uploadMedia.getCompressPath());
                sizeOldStr = FileUtil.getFileSizeStr(uploadMedia.getPath());//原文件大小
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("图片-----》", uploadMedia.toString() + " 原图size----" + sizeOldStr + "  上传图size----" + sizeStr);
            // 20 * 1024 * 1024 = 20,971,520 bytes; a compressed file of exactly that size is still
            // uploaded, while one byte more is skipped with no message.
            long limitSize = 20 * 1024 * 1024;
            // 超过 20MB 的文件不上传
            if (size <= limitSize) {
                upload();
            }
        }
    }

    /**
     * Null media are ignored. The media is stored before the request so that the callback can
     * upload it once the signature comes back.
     */
    public void requestSign(final LocalMedia uploadMedia) {
        if (uploadMedia != null) {
            this.uploadMedia = uploadMedia;
            Api.getDefault(1).getUploadSign("pic")
                    .compose(RxSchedulers.<BaseRespose>io_main())
                    .subscribe(new RxSubscriber<BaseRespose>(activity) {
                        @Override
                        protected void _onNext(BaseRespose baseRespose) {
                            Logger.i("----baserespons--->" + baseRespose);
                            if (baseRespose != null && baseRespose.data != null) {
                                UploadSignResBean signResBean = (UploadSignResBean) baseRespose.data;
                                // The signature has to be stored before responseUploadSign runs,
                                // because upload reads signBean and not the bean passed in.
                                saveUploadSignInfo(signResBean);
                                //根据签名上传文件
                                responseUploadSign(signResBean);

                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            // On failure nothing is stored and no upload starts; the message is
                            // only shown as a toast.
                            ToastUitl.showShort(message);
                        }
                    });
        }
    }

    /**
     * Copies each signature field into preferences so that upload2 can rebuild the object path
     * from them later.
     */
    private void saveUploadSignInfo(UploadSignResBean signBean) {
        this.signBean = signBean;
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_APPID, signBean.appid);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_BUCKET, signBean.bucket);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_SIGN, signBean.sign);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_DST_PATH, signBean.dst_path);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_NAME, signBean.name);
    }

    /**
     * 启动本地图片选择器
     */
    public void start() {
        // The chosen media return to the activity under request code 188, not to this class; the
        // caller passes one LocalMedia on to requestSign.
        PictureSelector.create(activity)
                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式设置 [R.style.picture_QQ_style、R.style.picture_WeChat_style]
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(pictureSingleMode)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                 .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    public void upload() {
        if (signBean != null && uploadMedia != null) {
            // Each call starts its own thread, which reads signBean and uploadMedia when it runs,
            // so a newer requestSign can change what a pending run sends.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String cosPath = signBean.dst_path + "/" + signBean.name + uploadMedia.getTypePostfix();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the width and height are read; no pixel data is loaded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(uploadMedia.getCompressPath(), options);
                    if (options != null) {
                        Log.e("Test", "Bitmap Width == " + options.outWidth + "Bitmap Height == " + options.outHeight);

                        String whString = "[" + options.outWidth + "*" + options.outHeight + "]";
                        // For dst_path "img", name "a1", a 640×480 image and a postfix ".jpg", the
                        // path becomes "img/a1[640*480].jpg".
                        cosPath = signBean.dst_path + "/" + signBean.name + whString + uploadMedia.getTypePostfix();
                    }

                    if (uploadTaskListener != null) {
                        putObjectForSamllFile(bizService, cosPath, uploadMedia.getCompressPath());
                    } else {
                        PutObjectSample.putObjectForSamllFile(bizService, cosPath, uploadMedia.getCompressPath());
                    }
                }
            }).start();
        }
    }


    /**
     * Builds one put request for the given local file. The bucket and sign come from bizService
     * and the path is used as given, and the request carries the custom header and the insert-only
     * flag. The upload result goes to uploadTaskListener.
     */
    public void putObjectForSamllFile(BizService bizService, String cosPath, String localPath) {
        Logger.i("cosPath=" + cosPath + " localPath=" + localPath);
        PutObjectRequest putObjectRequest = new PutObjectRequest();// 创建上传请求
        putObjectRequest.setBucket(bizService.bucket);// bucket填入同appid的关系
        putObjectRequest.setCosPath(cosPath);// 设置路径
        String kCustomHeaderPicOperations = "Pic-Operations";
        String imageRule = "{\"rules\":[{\"fileid\":\"tpg_test.tpg\",\"rule\":\"imageView2/format/tpg\"}]}";//转为tpg格式
        putObjectRequest.setCustomerHeaders(kCustomHeaderPicOperations, imageRule);
        putObjectRequest.setSrcPath(localPath);// 设置要发送文件的本地路径
        putObjectRequest.setInsertOnly("1");
        // A fresh sign is fetched for each request.
        String sign = bizService.getSign(); // 请求前获取sign，注意密钥不能暴露在客户端
        putObjectRequest.setSign(sign);
        putObjectRequest.setListener(uploadTaskListener);
        bizService.cosClient.putObject(putObjectRequest);// 执行上传
    }

    /**
     * Must be set before upload's thread reaches its listener check, or that run uses
     * PutObjectSample instead.
     */
    public void setiTaskListener(IUploadTaskListener uploadTaskListener) {
        this.uploadTaskListener = uploadTaskListener;
    }

    /**
     * Unlike upload, the path comes from the preferences written by saveUploadSignInfo and carries
     * no pixel size, and the file goes through PutObjectSample's large-file method; signBean is
     * only null-checked.
     */
    public void upload2() {
        if (signBean != null && uploadMedia != null) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    String cosPath = GarbefenSharePreference.getStringMes(GarbefenSharePreference.TENCENT_DST_PATH)
                            + "/" + GarbefenSharePreference.getStringMes(GarbefenSharePreference.TENCENT_NAME) +
                            uploadMedia.getTypePostfix();
                    PutObjectSample.putObjectForLargeFile(bizService, cosPath, uploadMedia.getCompressPath());
                }
            }).start();
        }
    }
}
