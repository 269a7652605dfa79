/*
 * Holds optional string conditions, and any field left unset stays null.
 */
package com.garbefen.liuhuoxing.ui.main.bean;

public class ReqCon {
    public String id;
    public String keywords;
    public String index;
    public String uid;

    public String channel_id;

}
