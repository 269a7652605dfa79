package com.garbefen.liuhuoxing.ui.main.bean;

/**
 * Upload signing reply: name, appid, bucket, sign and destination path.
 */
public class UploadSignResBean {
    /**
     * name	视频名称
     * appid	AppId
     * bucket	bucket
     * sign	签名
     * dst_path	cos上路径
     */

    public String name;
    public String appid;
    public String bucket;
    public String sign;
    public String dst_path;
}
