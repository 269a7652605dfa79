// Stand-in for the old Tencent COS SDK's PutObjectRequest: the local file to send and extra headers (e.g. Pic-Operations) sent with it.
package com.tencent.cos.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private String insertOnly;
    private final Map<String, String> customerHeaders = new LinkedHashMap<>();

    public String getSrcPath() { return srcPath; }

    public void setSrcPath(String srcPath) { this.srcPath = srcPath; }

    public String getInsertOnly() { return insertOnly; }

    /** "1": do not overwrite a file already at the path. */
    public void setInsertOnly(String insertOnly) { this.insertOnly = insertOnly; }

    public void setCustomerHeaders(String key, String value) { customerHeaders.put(key, value); }

    public Map<String, String> getCustomerHeaders() { return customerHeaders; }
}
