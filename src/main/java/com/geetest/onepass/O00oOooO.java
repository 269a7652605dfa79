/*
 * A checked exception built from either a message or a cause.
 */
package com.geetest.onepass;

public class O00oOooO extends Exception {

    public O00oOooO(String msg) {
        super(msg);
    }

    public O00oOooO(Throwable e) {
        super(e);
    }
}
