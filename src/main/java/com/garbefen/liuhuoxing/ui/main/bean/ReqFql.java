/*
 * Groups a query type string, a condition object of any type and a ReqPage paging value.
 */
package com.garbefen.liuhuoxing.ui.main.bean;

import com.garbefen.liuhuoxing.ui.channel.bean.ReqPage;

public class ReqFql<T> {

    public String tp;
    public T con;
    public ReqPage page;
    public ReqFql(String tp, T con, ReqPage page) {
        this.tp = tp;
        this.con = con;
        this.page = page;
    }
}
