// Stand-in for Tencent LiteAV's TXLivePlayConfig (no options are set by the app).
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
