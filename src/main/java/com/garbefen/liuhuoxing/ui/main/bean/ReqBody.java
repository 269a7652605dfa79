/*
 * Wraps a ReqFql query as the fql field of a request body.
 */
package com.garbefen.liuhuoxing.ui.main.bean;

public class ReqBody {
    public ReqFql fql;

    public ReqBody(ReqFql fql) {
        this.fql = fql;
    }
}
