// Stand-in for the old Tencent COS SDK's COSRequest: bucket, path in the bucket, signature and the task listener.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public class COSRequest {
    private String bucket;
    private String cosPath;
    private String sign;
    private IUploadTaskListener listener;

    public String getBucket() { return bucket; }

    public void setBucket(String bucket) { this.bucket = bucket; }

    public String getCosPath() { return cosPath; }

    public void setCosPath(String cosPath) { this.cosPath = cosPath; }

    public String getSign() { return sign; }

    public void setSign(String sign) { this.sign = sign; }

    public IUploadTaskListener getListener() { return listener; }

    public void setListener(IUploadTaskListener listener) { this.listener = listener; }
}
