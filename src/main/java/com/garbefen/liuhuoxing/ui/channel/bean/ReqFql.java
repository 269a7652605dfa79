/*
 * Query part of a request: a type string, the paging set by the constructor, and a Con whose index
 * field starts as "index".
 */
package com.garbefen.liuhuoxing.ui.channel.bean;

public class ReqFql {
    public String tp;
    public ReqPage page;
    public Con con;

    public ReqFql(String tp, ReqPage reqPage) {
        this.tp = tp;
        con = new Con();
        page = reqPage;
    }

    public class Con {
        public String index = "index";//首页
    }

}
