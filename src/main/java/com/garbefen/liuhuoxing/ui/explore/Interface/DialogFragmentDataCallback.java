/*
 * Declares a getter and setter pair for a single comment text string.
 */
package com.garbefen.liuhuoxing.ui.explore.Interface;

public interface DialogFragmentDataCallback {
    String getCommentText();
    void setCommentText(String text);
}
