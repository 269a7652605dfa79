/*
 * Holds one ranking entry's user fields and amounts, all as strings, with no behavior.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

public class ResRanking {
    public String uid;
    public String nick;
    public String face;
    public String sex;
    public String mb;
    public String rmb;
    public String ctime;//记录时间
}
