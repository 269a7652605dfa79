/*
 * Requests an upload signature through the model, stores its fields in shared preferences and then
 * passes the bean to the view. Errors only show a toast, so the view is told about successes
 * alone.
 */
package com.garbefen.liuhuoxing.ui.main.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.main.bean.UploadSignResBean;
import com.garbefen.liuhuoxing.ui.main.contract.UploadSignContract;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

/**
 * 文件描述：请求并保存腾讯上传签名
 */
public class UploadSignPresenter extends UploadSignContract.Presenter {
    @Override
    public void requestUploadSign(String type) {
        // The subscriber is declared with the raw BaseRespose type, so data arrives untyped and is
        // cast below.
        mModel.getUploadSign(type).subscribe(new RxSubscriber<BaseRespose>(mContext) {
                                                 @Override
                                                 protected void _onNext(BaseRespose uploadSignResBeanBaseRespose) {
                                                     // 不输出响应内容，其中含有上传签名
                                                     Logger.i("----baserespons--->" + (uploadSignResBeanBaseRespose != null));
                                                     // A null response or null data is dropped silently:
                                                     // nothing is saved and the view gets no callback.
                                                     if (uploadSignResBeanBaseRespose != null && uploadSignResBeanBaseRespose.data != null) {
                                                         UploadSignResBean uploadSignResBean = (UploadSignResBean) uploadSignResBeanBaseRespose.data;
                                                         // Saving happens before the view callback, so code
                                                         // triggered by responseUploadSign already reads the
                                                         // new values from preferences.
                                                         saveUploadSignInfo(uploadSignResBean);
                                                         mView.responseUploadSign(uploadSignResBean);
                                                     }
                                                 }

                                                 @Override
                                                 protected void _onError(String message) {
                                                     // On failure only the message is toasted; stored
                                                     // signature values from an earlier call stay as they
                                                     // were.
                                                     ToastUitl.showShort(message);
                                                 }
                                             }
        );
    }

    /**
     * Writes five signature fields under their TENCENT_* preference keys, overwriting whatever a
     * previous request stored; null fields are passed on as they are.
     */
    private void saveUploadSignInfo(UploadSignResBean uploadSignResBean) {
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_APPID, uploadSignResBean.appid);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_BUCKET, uploadSignResBean.bucket);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_SIGN, uploadSignResBean.sign);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_DST_PATH, uploadSignResBean.dst_path);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.TENCENT_NAME, uploadSignResBean.name);
    }
}
