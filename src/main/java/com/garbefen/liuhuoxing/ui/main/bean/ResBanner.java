package com.garbefen.liuhuoxing.ui.main.bean;

public class ResBanner {

    /**
     * img : 图片地址
     * link : 空
     * type : 1：图片；
     */

    public String img;
    public String link;
    /**
     * type is a string, so compare it with "1", not with 1.
     */
    public String type;
}
