/*
 * Turns the stream of a backend call into two callbacks. onNext passes a value on to _onNext,
 * unless it is a BaseRespose with a code other than 200; then it goes to _onError. Errors in the
 * stream are logged and mapped to a message from string resources. That message is looked up
 * through the given context, or else the application. When neither exists, a built-in fallback
 * string is used.
 */
package com.braravex.common.baserx;

import android.content.Context;
import android.text.TextUtils;

import com.braravex.common.R;
import com.braravex.common.base.BaseApplication;
import com.braravex.common.basebean.BaseRespose;
import com.braravex.common.commonutil.Logger;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber for backend calls. A BaseRespose whose code is not 200 goes to _onError with its
 * msg; everything else goes to _onNext. Failures go to _onError with a readable message.
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {
    private static final int CODE_SUCCESS = 200;
    protected Context mContext;

    public RxSubscriber(Context context) {
        mContext = context;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    @Override
    public void onNext(T t) {
        // Example: code 500 with msg "x" gives _onError("x"). Code 500 with an empty msg gives the
        // request-failed text. Values that are not BaseRespose always reach _onNext.
        if (t instanceof BaseRespose && ((BaseRespose) t).code != CODE_SUCCESS) {
            BaseRespose respose = (BaseRespose) t;
            _onError(TextUtils.isEmpty(respose.msg) ? text(R.string.common_request_failed, "请求失败") : respose.msg);
        } else {
            _onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("RxSubscriber", String.valueOf(e));
        String message;
        if (e instanceof HttpException) {
            // Example: an HTTP 404 yields the server-error text followed by " 404".
            message = text(R.string.common_server_error, "服务器错误") + " " + ((HttpException) e).code();
        } else if (e instanceof IOException) {
            // This covers connection failures and timeouts, because SocketTimeoutException is an
            // IOException.
            message = text(R.string.common_net_error, "网络连接失败");
        } else {
            message = text(R.string.common_request_failed, "请求失败");
        }
        _onError(message);
    }

    @Override
    public void onComplete() {
    }

    private String text(int resId, String fallback) {
        // Both can be null, for example before BaseApplication.onCreate; then the literal fallback
        // is returned.
        Context context = mContext != null ? mContext : BaseApplication.getApp();
        return context != null ? context.getString(resId) : fallback;
    }
}
