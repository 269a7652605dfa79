/*
 * Handles SMS verification. requestSendSms asks the model to send a code and only signals the
 * view. requestCheckMessage submits the code, stores the returned user in GarbefenSharePreference
 * and then passes it to the view. Errors from either call are shown as a toast, and nothing
 * reaches the view in that case.
 */
package com.garbefen.liuhuoxing.ui.login.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.contract.SmsContract;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

public class SmsPresenter extends SmsContract.Presenter {

    /**
     * 发送短信
     *
     * @param mobile
     * @param page_code
     * @param page_sign
     */
    @Override
    public void requestSendSms(String mobile, String page_code, String page_sign) {
        mModel.sendSms(mobile, page_code, page_sign).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                // Success is any non-null response; the data field is neither checked nor read.
                if (baseRespose != null) {
                    mView.responSendSms();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * 验证短信
     *
     * @param mobile
     * @param code
     * @param third_token
     */
    @Override
    public void requestCheckMessage(String mobile, String code, String third_token) {
        mModel.checkMessage(mobile, code, third_token).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose != null && baseRespose.data != null) {
                    ResUser resUser = (ResUser) baseRespose.data;
                    // Preferences are written before responCheckMessage, so the view can treat the
                    // user as logged in at once; a null data field skips both steps.
                    saveUserInfo(resUser);
                    mView.responCheckMessage(resUser);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Writes uid, face, token, the new_user flag and nick to preferences in the same way as
     * LoginPresenter.saveUserInfo; keep the two in step.
     */
    private void saveUserInfo(ResUser resUser) {
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_UID, resUser.uid);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_FACE, resUser.face);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN, resUser.token);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_NEW_USER, resUser.new_user);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_NICK, resUser.nick);
    }

}
