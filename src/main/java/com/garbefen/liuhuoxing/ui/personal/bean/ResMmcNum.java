/*
 * Holds two string counts, today and total, with no conversion or behavior of its own.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

public class ResMmcNum {
    public String today;
    public String total;
}
