/*
 * Holds a user profile with counters, social binding flags and a follow code, parcels it, and
 * offers helpers that read the codes. The parcel order differs from the field declaration order:
 * time follows sex, and is_wx comes before is_qq. So the Parcel constructor and writeToParcel must
 * be edited together, not lined up with the field list. Binding flags are ints compared to 1,
 * while sex and is_followed are strings compared with the literal first, so null gives false.
 * position is local state, parceled last.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbefen.liuhuoxing.R;

public class ResUserInfo implements Parcelable {
    public String uid;
    public String time;
    public int is_qq;
    public int is_wx;
    public int is_weibo;
    public String nick;
    public String face;
    public String intro;
    public String follow;
    public String fans;
    public String publish;
    public String mb;
    public String rmb;
    public String praise;
    public String note_public;
    public String note_private;
    public String channel_num;
    public String sex;
    public String mobile;
    public String credit_mb;
    public String credit_mb_limit;
    public String daiyan_works_num;//代言作品数量
    public int zmxy_val;//芝麻信用分
    //1:已关注 0:未关注 2:互相关注
    public String is_followed;

    /**
     * Reads the exact sequence writeToParcel writes: fifteen strings ending with time, the three
     * binding ints, four more strings, zmxy_val, is_followed and position.
     */
    protected ResUserInfo(Parcel in) {
        uid = in.readString();
        nick = in.readString();
        face = in.readString();
        intro = in.readString();
        follow = in.readString();
        fans = in.readString();
        publish = in.readString();
        mb = in.readString();
        rmb = in.readString();
        praise = in.readString();
        note_public = in.readString();
        note_private = in.readString();
        channel_num = in.readString();
        sex = in.readString();
        time = in.readString();
        is_wx = in.readInt();
        is_qq = in.readInt();
        is_weibo = in.readInt();
        mobile = in.readString();
        credit_mb = in.readString();
        credit_mb_limit = in.readString();
        daiyan_works_num = in.readString();
        zmxy_val = in.readInt();
        is_followed = in.readString();
        position = in.readInt();
    }

    public static final Creator<ResUserInfo> CREATOR = new Creator<ResUserInfo>() {
        @Override
        public ResUserInfo createFromParcel(Parcel in) {
            return new ResUserInfo(in);
        }

        @Override
        public ResUserInfo[] newArray(int size) {
            return new ResUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nick);
        dest.writeString(face);
        dest.writeString(intro);
        dest.writeString(follow);
        dest.writeString(fans);
        dest.writeString(publish);
        dest.writeString(mb);
        dest.writeString(rmb);
        dest.writeString(praise);
        dest.writeString(note_public);
        dest.writeString(note_private);
        dest.writeString(channel_num);
        dest.writeString(sex);
        dest.writeString(time);
        dest.writeInt(is_wx);
        dest.writeInt(is_qq);
        dest.writeInt(is_weibo);
        dest.writeString(mobile);
        dest.writeString(credit_mb);
        dest.writeString(credit_mb_limit);
        dest.writeString(daiyan_works_num);
        dest.writeInt(zmxy_val);
        dest.writeString(is_followed);
        dest.writeInt(position);
    }

    /**
     * The local list position is parceled last; a ResUserInfo built by ResNoteDetail.getUserInfo
     * leaves it 0.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Only "1" counts here; the mutual code "2" makes isFollowed false and isFriend true.
     */
    public boolean isFollowed() {
        return "1".equals(is_followed);
    }

    public boolean isFriend() {
        return "2".equals(is_followed);
    }

    /**
     * Toggles only between "0" and "1": "1" becomes "0", while "2" or null becomes "1", dropping
     * the mutual code.
     */
    public void reverseFollowed() {
        is_followed = isFollowed() ? "0" : "1";
    }

    /**
     * The no-argument constructor leaves strings null and ints 0, so every isBind helper starts
     * false.
     */
    public ResUserInfo() {
    }

    /**
     * Only "0" counts; null or any other value, including "1", makes isMan false.
     */
    public boolean isMan() {
        return "0".equals(sex);
    }

    /**
     * Returns an int, not the text itself; it follows isMan, so a null sex gives R.string.woman.
     */
    public int getSex() {
        return isMan() ? R.string.man : R.string.woman;
    }

    /**
     * Binding flags are tested against exactly 1; any other int, including 0, means not bound.
     */
    public boolean isBindWx() {
        return is_wx == 1;
    }

    public boolean isBindQQ() {
        return is_qq == 1;
    }

    public boolean isBindWeibo() {
        return is_weibo == 1;
    }
}
