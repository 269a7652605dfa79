/*
 * Builds a request body from user id, token and query; the page passed in replaces the query's own
 * page, so fql must not be null.
 */
package com.garbefen.liuhuoxing.ui.channel.bean;

public class ReqBody {

    public String uid;
    public String token;
    public ReqFql fql;

    public ReqBody(String uid, String token, ReqFql fql, ReqPage reqPage) {
        this.uid = uid;
        this.token = token;
        this.fql = fql;
        this.fql.page = reqPage;
    }
}
