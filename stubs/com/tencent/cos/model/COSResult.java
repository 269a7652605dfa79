// Stand-in for the old Tencent COS SDK's COSResult: code 0 is success, msg the server's message.
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;
}
