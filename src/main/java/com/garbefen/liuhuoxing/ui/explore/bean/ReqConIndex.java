/*
 * Request body whose only field, id, is fixed to "index".
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

public class ReqConIndex {
    public String id = "index";
}
