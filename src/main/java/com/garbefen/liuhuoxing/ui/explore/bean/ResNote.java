/*
 * Response carrying only note_id, kept as a string.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

public class ResNote {

    /**
     * note_id : 23
     */

    public String note_id;
}
