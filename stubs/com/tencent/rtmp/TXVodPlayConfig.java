// Stand-in for Tencent LiteAV's TXVodPlayConfig (cache settings are kept but nothing is cached).
package com.tencent.rtmp;

public class TXVodPlayConfig {
    String cacheFolderPath;
    int maxCacheItems;
    String cacheMp4ExtName;

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        this.maxCacheItems = count;
    }

    public void setCacheMp4ExtName(String ext) {
        this.cacheMp4ExtName = ext;
    }
}
