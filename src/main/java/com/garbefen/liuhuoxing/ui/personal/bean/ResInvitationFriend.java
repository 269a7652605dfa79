/*
 * Groups four invitation strings with a List of ResUserInfo entries; this class itself is not
 * Parcelable, even though ResUserInfo is.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

import java.util.List;

public class ResInvitationFriend {
    public String invite_code;
    public String invite_link;
    public String invite_mmc;
    public String invite_num;
    public List<ResUserInfo> invite_users;
}
