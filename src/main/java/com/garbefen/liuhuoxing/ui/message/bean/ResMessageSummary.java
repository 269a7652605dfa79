/*
 * Carries the message summary in two parts: msg_info holds the latest Content entry for each of
 * watch, sys, praise and comment, and msg_num holds an integer count per kind.
 */
package com.garbefen.liuhuoxing.ui.message.bean;

/**
 * 评论 赞 关注 系统消息概要
 */

public class ResMessageSummary {

    public MsgInfo msg_info;
    public MsgNum msg_num;

    public class Content {
        public String content;
        public String from_uid;
        public String time;
        public String from_nick;
    }
    public class MsgInfo {
       public  Content watch;
        public  Content sys;
        public  Content praise;
        public  Content comment;

    }
    public class MsgNum {
        /**
         * Counts are primitive ints, so any count left unset reads as 0 rather than null.
         */
        public  int praise;
        public  int collect;
        public  int share;
        public  int comment;
        public  int sys;
        public  int watch;
    }
}
