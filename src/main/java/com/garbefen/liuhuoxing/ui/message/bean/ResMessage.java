/*
 * Holds one reply message as public string fields, which the list and system-message views receive
 * as-is.
 */
package com.garbefen.liuhuoxing.ui.message.bean;

/**
 *         回复消息
 */

public class ResMessage {
     public String id;
     public String from_uid;
     public String target_id;
     public String from_name;
     public String cover;
     public String content;
     public String time;
     public String from_face;
}
