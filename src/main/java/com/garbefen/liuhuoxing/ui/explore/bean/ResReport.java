/*
 * Report reason with an id and a name; isSelect marks the chosen reason and starts false.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

public class ResReport {

    /**
     * resonId : 1
     * resonName : 我是问题
     */

    public String resonId;
    public String resonName;
    public boolean isSelect;

    public ResReport(String resonId, String resonName) {
        this.resonId = resonId;
        this.resonName = resonName;
    }
    /**
     * All fields keep their defaults: null strings and isSelect false.
     */
    public ResReport() {
        super();
    }
}
