/*
 * Serializable holder for a uid, token and file string set in the constructor. Only the token can
 * change afterwards, and msg is a public mutable field.
 */
package com.garbefen.liuhuoxing.bean;

import java.io.Serializable;

/**
 *@Description 用户信息
 **/
public class User implements Serializable {
    private String uid;
    private String token;
    private String file;

    public String msg;

    public User(String uid, String token, String file) {
        this.uid = uid;
        this.token = token;
        this.file = file;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getFile() {
        return file;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
