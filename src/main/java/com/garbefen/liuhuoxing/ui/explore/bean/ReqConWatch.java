/*
 * Request body whose only field, id, is fixed to "watch".
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

public class ReqConWatch {
    public String id = "watch";
}
