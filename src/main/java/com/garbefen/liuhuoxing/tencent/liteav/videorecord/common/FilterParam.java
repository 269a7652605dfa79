/*
 * Value holder for one filter tile: an image resource, a name string resource and a mutable
 * progress level.
 */
package com.garbefen.liuhuoxing.tencent.liteav.videorecord.common;

public class FilterParam {
    public FilterParam(int imgRes, int name, int progress) {
        this.imgRes = imgRes;
        this.name = name;
        this.progress = progress;
    }


    public int imgRes;
    public int name;
    public int progress;

}
