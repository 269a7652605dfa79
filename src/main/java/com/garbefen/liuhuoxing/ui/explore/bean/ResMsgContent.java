/*
 * Carries a single field, msg_content, the invitation SMS text.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

public class ResMsgContent {
    public String msg_content;//邀请好友的短信内容
}
