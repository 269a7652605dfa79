/*
 * Channel detail record that travels between screens as a Parcelable, as ChannelUpdateActivity
 * receives it, and can report whether the current user owns it. All values, counts and amounts
 * included, are kept as strings.
 */
package com.garbefen.liuhuoxing.ui.channel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garbefen.liuhuoxing.utils.UserUtils;

/**
 * 频道详情
 */

public class ResChannelInfo implements Parcelable {
    public String id;
    public String uid;
    public String nick;
    public String face;
    public String title;
    public String cover;
    public String intro;
    public String join_num;
    public String total_cash;
    public String ctime;
    public String is_top;
    public String tp;
    public String note_num;

    /**
     * Fields must be read in exactly the order writeToParcel writes them; moving one line would
     * shift every later value into the wrong field.
     */
    protected ResChannelInfo(Parcel in) {
        id = in.readString();
        uid = in.readString();
        nick = in.readString();
        face = in.readString();
        title = in.readString();
        cover = in.readString();
        intro = in.readString();
        join_num = in.readString();
        total_cash = in.readString();
        ctime = in.readString();
        is_top = in.readString();
        tp = in.readString();
    }

    /**
     * Android builds instances from a parcel through this static CREATOR.
     */
    public static final Creator<ResChannelInfo> CREATOR = new Creator<ResChannelInfo>() {
        @Override
        public ResChannelInfo createFromParcel(Parcel in) {
            return new ResChannelInfo(in);
        }

        @Override
        public ResChannelInfo[] newArray(int size) {
            return new ResChannelInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(nick);
        dest.writeString(face);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(intro);
        dest.writeString(join_num);
        dest.writeString(total_cash);
        dest.writeString(ctime);
        dest.writeString(is_top);
        dest.writeString(tp);
    }

    public boolean isMyself() {
        // Hands the ownership check on uid to UserUtils.isMe.
        return UserUtils.isMe(uid);
    }
}
