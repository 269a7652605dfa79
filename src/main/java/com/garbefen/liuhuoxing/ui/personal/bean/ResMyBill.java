/*
 * Holds one bill row: brand_name, time and two string amounts, plus status and days kept as ints
 * rather than text.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

public class ResMyBill {
    public String brand_name;
    public String time;
    public String mmc;//变动的积分
    public String rmb;//现在有的积分
    public int status; //0： 待入账  1：已入账
    public int days;
}
