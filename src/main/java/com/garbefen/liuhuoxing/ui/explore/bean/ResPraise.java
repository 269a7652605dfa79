/*
 * Response with current_num as a string, mmc as a double, and a list of hot comments.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

import java.util.List;

public class ResPraise {


    /**
     * current_num : 1
     * mmc : 2
     */

    public String current_num;
    public double mmc;
    public List<ResComment>hot_comments;

    /**
     * hot_comments is left out; only current_num and mmc are printed.
     */
    @Override
    public String toString() {
        return "ResPraise{" +
                "current_num='" + current_num + '\'' +
                ", mmc=" + mmc +
                '}';
    }
}
