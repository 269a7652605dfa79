/*
 * Builds and caches ApiService instances keyed by host type, with 15 s connect and 30 s read
 * timeouts. The base URL is read only when an instance is first built, so a changed APP_URL takes
 * effect only after reset. synchronized keeps concurrent callers from building the same slot
 * twice.
 */
package com.garbefen.liuhuoxing.api;

import android.util.SparseArray;

import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;
import com.garbefen.liuhuoxing.utils.UserUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * description: 网络请求。The base URL is the saved APP_URL, else ApiUrl.API_URL; every call carries
 * the logged-in user's uid and token as headers, read from the preferences at each request.
 */
public class Api {
    private static final SparseArray<ApiService> services = new SparseArray<>();

    public static synchronized ApiService getDefault(int hostType) {
        ApiService service = services.get(hostType);
        // hostType only picks the cache slot; every slot is built with the same base URL and
        // client setup.
        if (service == null) {
            String baseUrl = GarbefenSharePreference.getStringMes(GarbefenSharePreference.APP_URL);
            if (!StrUtil.isNotEmpty(baseUrl))
                baseUrl = ApiUrl.API_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // The login check runs per request, so the headers follow login and logout
                        // without a rebuilt service.
                        if (UserUtils.isLogin()) {
                            builder.header("uid", UserUtils.getUid()).header("token", UserUtils.getToken());
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(hostType, service);
        }
        return service;
    }

    public static synchronized void reset() {
        services.clear();
    }
}
