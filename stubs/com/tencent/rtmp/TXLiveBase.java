// Stand-in for Tencent LiteAV's TXLiveBase (SDK version query).
package com.tencent.rtmp;

public class TXLiveBase {
    public static String getSDKVersionStr() {
        return "stand-in-1.0";
    }
}
