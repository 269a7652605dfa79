// Stand-in for the old Tencent COS SDK's COSClient: putObject sends the file to the storage server named by COSConfig's
// end point (POST <endPoint>cos/upload, raw bytes; the backend replacement stores it) and reports progress and the stored URL.
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class COSClient {
    private final String appid;
    private final COSConfig config;

    /**
     * The context and persistenceId go unused in this stub.
     */
    public COSClient(Context context, String appid, COSConfig config, String persistenceId) {
        this.appid = appid;
        this.config = config;
    }

    /** Uploads on the calling thread (as the SDK's synchronous call); the listener hears progress, then success or failure. */
    public PutObjectResult putObject(PutObjectRequest request) {
        PutObjectResult result = new PutObjectResult();
        IUploadTaskListener listener = request.getListener();
        File file = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        try {
            if (file == null || !file.isFile()) throw new IllegalStateException("文件不存在: " + request.getSrcPath());
            String end = config == null ? null : config.getEndPoint();
            if (end == null || end.isEmpty()) throw new IllegalStateException("没有上传地址");
            String url = (end.endsWith("/") ? end : end + "/") + "cos/upload?appid=" + enc(appid) + "&bucket=" + enc(request.getBucket())
                    + "&path=" + enc(request.getCosPath()) + "&sign=" + enc(request.getSign()) + "&insert_only=" + enc(request.getInsertOnly());
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            long total = file.length();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(total);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            // Each header set with setCustomerHeaders goes out as a plain request header, so the
            // storage server, not COS, decides what an operation header such as Pic-Operations
            // does.
            for (java.util.Map.Entry<String, String> h : request.getCustomerHeaders().entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
            byte[] buf = new byte[64 * 1024];
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    sent += n;
                    if (listener != null) listener.onProgress(request, sent, total);
                }
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                for (int n; (n = in.read(buf)) > 0; ) answer.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(answer.toString("UTF-8"));
            JSONObject data = json.optJSONObject("data");
            // Only a server code of 200 with a data object counts as success and becomes code 0,
            // as the SDK reports it.
            if (json.optInt("code") != 200 || data == null) {
                result.code = json.optInt("code", -1);
                result.msg = json.optString("msg", "上传失败");
            } else {
                result.code = 0;
                result.msg = "SUCCESS";
                result.access_url = data.optString("access_url", null);
                result.resource_path = data.optString("resource_path", null);
                result.url = data.optString("url", null);
                result.source_url = data.optString("source_url", null);
            }
        } catch (Exception e) {
            result.code = -1;
            result.msg = e.getMessage() != null ? e.getMessage() : String.valueOf(e);
        }
        if (listener != null) {
            // onCancel is never called here, as this stub's upload cannot be cancelled.
            if (result.code == 0) listener.onSuccess(request, result);
            else listener.onFailed(request, result);
        }
        return result;
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return s == null ? "" : URLEncoder.encode(s, "UTF-8");
    }
}
