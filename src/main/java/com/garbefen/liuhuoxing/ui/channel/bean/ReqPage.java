/*
 * Holds the two paging ints that ReqBody attaches to a ReqFql.
 */
package com.garbefen.liuhuoxing.ui.channel.bean;

public class ReqPage {

    public int start;
    public int num;

    public ReqPage(int start, int num) {
        this.start = start;
        this.num = num;
    }
}
