package com.garbefen.liuhuoxing.tencent.qcloud.common;

import android.content.Context;

import com.braravex.common.commonutil.StrUtil;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.garbefen.liuhuoxing.api.ApiUrl;
import com.garbefen.liuhuoxing.utils.GarbefenSharePreference;

/**
 * Holds the COS client for picture uploads, built from the sign info ImageUpload saved (appid, bucket, sign).
 * Files go to the server the app talks to (APP_URL, else ApiUrl.API_URL).
 */
public class BizService {
    private static BizService instance;
    public String bucket;
    public COSClient cosClient;

    public static synchronized BizService instance() {
        if (instance == null) {
            instance = new BizService();
        }
        return instance;
    }

    public void init(Context context) {
        String appid = GarbefenSharePreference.getStringMes(GarbefenSharePreference.TENCENT_APPID);
        bucket = GarbefenSharePreference.getStringMes(GarbefenSharePreference.TENCENT_BUCKET);
        String host = GarbefenSharePreference.getStringMes(GarbefenSharePreference.APP_URL);
        COSConfig config = new COSConfig();
        config.setEndPoint(StrUtil.isNotEmpty(host) ? host : ApiUrl.API_URL);
        cosClient = new COSClient(context, appid, config, "cos_" + appid);
    }

    /** The sign the server gave with the last upload/sign answer. */
    public String getSign() {
        return GarbefenSharePreference.getStringMes(GarbefenSharePreference.TENCENT_SIGN);
    }
}
