package com.garbefen.liuhuoxing.ui.main.bean;

public class ResAppUpdate {

    /**
     * allow : 是否允许更新
     * update : 是否有更新
     * update_txt : 更新文本提示
     * time : 更新时间
     * update_url : apk更新路径
     */
    public int allow;
    /**
     * allow and update are int flags, not booleans.
     */
    public int update;
    public String update_txt;
    public int time;
    public String update_url;
}
