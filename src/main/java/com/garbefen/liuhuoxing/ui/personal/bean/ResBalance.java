/*
 * Carries a single balance value kept as a string, so this class itself does no numeric
 * conversion.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

public class ResBalance {
    public String balance;
}
