/*
 * Holds a single work_id string, with no behavior.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

public class ResWork {
    public String work_id;
}
