/*
 * Minimal sub entry of a ResChannel, holding just an id and a cover.
 */
package com.garbefen.liuhuoxing.ui.channel.bean;

public class ResSub {

    public String id;
    public String cover;
}
