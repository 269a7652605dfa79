package com.garbefen.liuhuoxing.ui.explore.bean;

//监看记录数据模型
public class ResRecord {
    /**
     * id : 9f8a569ca1b01432e12165b96a41130b
     * name : apply
     */

    public String id;
    /**
     * Both fields are Strings as received; no value is checked here.
     */
    public String name;
}
