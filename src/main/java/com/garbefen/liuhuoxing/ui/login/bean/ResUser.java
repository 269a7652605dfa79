/*
 * User data from login replies; new_user "1" marks a new account.
 */
package com.garbefen.liuhuoxing.ui.login.bean;

public class ResUser {

    public String new_user;
    public String nick;
    public String third_token;
    public String token;
    public String uid;
    public String face;
}
