/*
 * Plain holder of three string fields, action, time and mb, with no behavior of its own.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

public class ResWalletIn {
    public String action;
    public String time;
    public String mb;
}
