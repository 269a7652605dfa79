/*
 * Holds a single url string, with no validation or behavior.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

public class ResUrl {
    public String url;
}
