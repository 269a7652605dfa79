/*
 * Pairs a Baidu location Poi with a LongitudeLatitude string.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

import com.baidu.location.Poi;

public class SelectPoi {
    public String LongitudeLatitude;
    public Poi poi;
}
