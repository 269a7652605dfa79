package com.braravex.common.basebean;

/**
 * Envelope of every backend answer: code 200 is success, any other code comes with a
 * user-readable msg.
 */
public class BaseRespose<T> {
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "BaseRespose{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
