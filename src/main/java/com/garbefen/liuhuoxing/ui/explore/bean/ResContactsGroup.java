/*
 * Holds contacts split across two lists, in and not_in.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

import java.util.List;

public class ResContactsGroup {
    public List<ResContacts> in;
    public List<ResContacts> not_in;
}
