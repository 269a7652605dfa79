/*
 * Holds three string fields and one double, mmc, with no behavior of its own.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

public class ResWatchFinish {
    public String viewer_num;
    public String words;
    public String rmb;
    public double mmc;
}
