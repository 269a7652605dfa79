/*
 * Request body whose only field, id, is fixed to "hot".
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

public class ReqConHot {
    public String id = "hot";
}
