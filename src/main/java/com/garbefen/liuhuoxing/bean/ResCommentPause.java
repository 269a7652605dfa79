/*
 * Mutable holder pairing a pause flag with a long id, exposed through plain getters and setters.
 */
package com.garbefen.liuhuoxing.bean;

public class ResCommentPause {
    boolean pause;
    long fromid;

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {

        return pause;
    }

    public long getFromid() {
        return fromid;
    }

    public void setFromid(long fromid) {
        this.fromid = fromid;
    }
}
