/*
 * Holds a single keywords string for a request, stored as given.
 */
package com.garbefen.liuhuoxing.ui.channel.bean;

public class ReqConKey {

    public String keywords;

    public ReqConKey(String keywords) {
        this.keywords = keywords;
    }
}
