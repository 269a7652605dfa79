// Stand-in for the old Tencent COS SDK's COSConfig: here only the end point, the base URL of the server that stores the files.
package com.tencent.cos;

public class COSConfig {
    private String endPoint;

    /** The storage server's base URL (e.g. "http://127.0.0.1:8977/"), as the app hands it. */
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
