/*
 * Response holding a single sign string for uploading video.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

public class ResSign {

    public String sign;
}
