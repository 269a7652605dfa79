package com.garbefen.liuhuoxing.ui.main.bean;

public class ResRank {

    /**
     * adid : adid
     * cover : cover
     * nick : nick
     * rank_id : rank_id
     * face : face
     * imgItemWidth : 宽
     * imgItemHeight : 高
     * work_id : work_id
     * rmb : rmb
     */

    public String adid;
    public String cover;
    public String nick;
    public String rank_id;
    public String face;
    /**
     * Only the image size fields are ints; rmb and the ids are strings.
     */
    public int imgItemWidth;
    public int imgItemHeight;
    public String work_id;
    public String rmb;
}
