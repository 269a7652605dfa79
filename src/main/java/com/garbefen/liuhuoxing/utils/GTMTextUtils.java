/*
 * Wraps one static string in instance accessors, so every instance reads and writes the same
 * value, which starts as 注册.
 */
package com.garbefen.liuhuoxing.utils;

public class GTMTextUtils {
    private static String text="注册";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        GTMTextUtils.text = text;
    }
}
