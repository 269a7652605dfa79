/*
 * Holds one page_code string parsed from a server reply.
 */
package com.garbefen.liuhuoxing.ui.login.bean;

public class ResPageCode {
    public String page_code;
}
