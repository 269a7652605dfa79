/*
 * Contact entry whose follow state is a "1"/"0" string. tagName and position are private, set by
 * the caller through the setters.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

public class ResContacts {
    public String mobile;//手机号
    public String uid;//用户ID
    public String face;
    public String name;
    public String nick;
    public String is_follow;//1已经关注过，0未关注
    private String tagName;//主要用于索引列表显示
    private int position;//主要用于关注或取关后修改
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Only exactly "1" counts as followed; null and any other value read as not followed.
     */
    public boolean isFollowed() {
        return "1".equals(is_follow);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void reverseFollowed() {
        // Followed becomes "0"; any other state becomes "1".
        is_follow = isFollowed() ? "0" : "1";
    }
}
