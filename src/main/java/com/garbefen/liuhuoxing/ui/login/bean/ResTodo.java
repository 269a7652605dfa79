/*
 * Carries a channel and action pair; toString prints both values quoted.
 */
package com.garbefen.liuhuoxing.ui.login.bean;

public class ResTodo {
    public String channel;
    public String action;

    @Override
    public String toString() {
        return "ResTodo{" +
                "channel='" + channel + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
