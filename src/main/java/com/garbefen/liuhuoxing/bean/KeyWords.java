/*
 * Holds a single public string value with no behavior attached.
 */
package com.garbefen.liuhuoxing.bean;

public class KeyWords {
    public String value;
}
