/*
 * Server reply with the current zone cur and the list of zones.
 */
package com.garbefen.liuhuoxing.ui.login.bean;

import java.util.List;

public class ResZones {
    public String cur;
    public List<String> zones;
}
