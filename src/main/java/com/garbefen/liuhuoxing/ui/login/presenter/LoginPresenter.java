/*
 * Drives the login screen's network calls: gateway check, third-party login, phone area-code
 * lookup and token refresh. Each method subscribes an RxSubscriber tied to mContext to a model
 * observable. When both the response and its data field are non-null, it casts the data and hands
 * it to the view; on error it only shows the message as a toast. Third-party login and token
 * refresh also write to GarbefenSharePreference; the other two calls only pass data to the view.
 */
package com.garbefen.liuhuoxing.ui.login.presenter;

import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.baserx.RxSubscriber;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.ToastUitl;
import com.garbefen.liuhuoxing.api.Api;
import com.garbefen.liuhuoxing.ui.login.bean.ResUser;
import com.garbefen.liuhuoxing.ui.login.bean.ResZones;
import com.garbefen.liuhuoxing.ui.login.contract.LoginContract;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * 校验网关拿到用户信息
     *
     * @param mobile
     * @param process_id
     * @param accesscode
     * @param third_token
     */
    @Override
    public void requestCheckGateWay(String mobile, String process_id, String accesscode, String third_token) {
        // Unlike third-party login, a successful gateway check stores nothing here; keeping the
        // returned user is left to whatever the view does in responCheckGateWay.
        mModel.getCheckGateWay(mobile, process_id, accesscode, third_token).subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose != null && baseRespose.data != null) {
                    // The raw BaseRespose data is cast to ResUser, so a payload of another type
                    // would throw ClassCastException inside _onNext.
                    ResUser resUser = (ResUser) baseRespose.data;
                    mView.responCheckGateWay(resUser);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * 请求登录 新
     *
     * @param tp
     * @param code
     * @param openid
     */
    @Override
    public void requestThirdLogin(String tp, String code, String openid) {
        // 获得RxSubscriber对象
        mModel.getThirdLogin(tp, code, openid).subscribe(new RxSubscriber<BaseRespose<ResUser>>(mContext) {
            @Override
            protected void _onNext(BaseRespose<ResUser> baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose != null && baseRespose.data != null) {
                    ResUser resUser = (ResUser) baseRespose.data;
                    // User fields are saved before the view is notified, so code reacting to
                    // responThirdLogin can already read uid, token and nickname from preferences.
                    saveUserInfo(resUser);
                    mView.responThirdLogin(baseRespose);
                }
            }

            @Override
            protected void _onError(String error) {
                ToastUitl.showShort(error);
            }
        });
    }

    /**
     * 手机区号
     */
    @Override
    public void requestMobileZone() {
        mModel.getMobileZone().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose != null && baseRespose.data != null) {
                    ResZones resZones = (ResZones) baseRespose.data;
                    mView.responMobileZone(resZones);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }


    /**
     * 刷新token
     */
    @Override
    public void requestRefreshToken() {
        mModel.refreshToken().subscribe(new RxSubscriber<BaseRespose>(mContext) {
            @Override
            protected void _onNext(BaseRespose baseRespose) {
                Logger.i("----baserespons--->" + baseRespose);
                if (baseRespose != null && baseRespose.data != null) {
                    ResUser resUser = (ResUser) baseRespose.data;
                    // The token is written before Api.reset() is called and before the view is
                    // told, so both see the new value in preferences; unlike saveUserInfo, no
                    // other user field is updated.
                    GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN, resUser.token);
                    Api.reset();
                    mView.responRefreshToken(resUser);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Copies the five profile fields of a logged-in user into preferences; the same helper exists
     * in SmsPresenter, so a new field must be added in both places.
     */
    private void saveUserInfo(ResUser resUser) {
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_UID, resUser.uid);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_FACE, resUser.face);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_LOGIN_TOKEN, resUser.token);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_NEW_USER, resUser.new_user);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.PERSONAL_NICK, resUser.nick);
    }
}
