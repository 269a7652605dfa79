// Stand-in for the old Tencent COS SDK's PutObjectResult: the stored file's URLs as the storage server answers them.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String access_url;
    public String resource_path;
    public String url;
    public String source_url;
}
