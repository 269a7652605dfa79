/*
 * Base class that holds a secret key and leaves subclasses to implement encrypting a URL.
 */
package com.garbefen.liuhuoxing.tencent.qcloud.utils;

public abstract class AbsCredentialProvider   {

    protected String secretKey;

    public AbsCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }

    protected abstract String encrypt(String url);
}
