package com.garbefen.liuhuoxing.ui.explore.bean;

import com.braravex.common.commonutil.StrUtil;

public class ResComment {

    public String id;
    public String uid;
    public String touid;
    public String face;
    public String nick;
    public String content;
    public String tonick;
    public String ctime;
    public String target_id;
    public String up_num;
    public String is_praise;


    public String getContent() {
        if (StrUtil.isNotEmpty(tonick)) {
            return "<font color=#FED700>" +
                    "@" +
                    tonick +
                    "</font>"+

                    "<font color=#FFFFFF>" +
                    content +
                    "</font>";
        } else {
            return content;
        }
    }

    /**
     * Any is_praise other than "1", null included, counts as not praised and flips to "1".
     */
    public void reversePraise() {
        is_praise = isPraise() ? "0" : "1";
    }

    public boolean isPraise() {
        return "1".equals(is_praise);
    }


}
