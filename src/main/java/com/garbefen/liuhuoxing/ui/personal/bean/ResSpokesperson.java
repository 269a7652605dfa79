/*
 * Holds one item with brand fields, media links, text and two int flags, and makes it Parcelable
 * by writing every field in declaration order. There are no helper methods: watched is an int code
 * and status a string code, so readers compare raw values.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResSpokesperson implements Parcelable {
    public String uid;
    public String id;
    public String brand_name;
    public String brand_face;
    public String rmb;
    public String cover;
    public String mb_award;
    public String viewer_num;
    public String time;
    public String title;// 标题
    public String nick;
    public String video;
    public String face;
    public String status; //0:不显示 1:显示
    public String show_link;
    public String bg_cover;//广告内容背景
    public String adid;
    public String words;//广告文字内容
    /**
     * Because watched is an int, it is parceled with writeInt and readInt rather than as a string,
     * unlike status, which holds its code as a string.
     */
    public int watched;//1:已观看 0:未观看
    public int is_blue;

    /**
     * Reads in exactly the order writeToParcel writes: eighteen strings from uid to words, then
     * watched and is_blue as ints. Changing the order on one side shifts every later value.
     */
    protected ResSpokesperson(Parcel in) {
        uid = in.readString();
        id = in.readString();
        brand_name = in.readString();
        brand_face = in.readString();
        rmb = in.readString();
        cover = in.readString();
        mb_award = in.readString();
        viewer_num = in.readString();
        time = in.readString();
        title = in.readString();
        nick = in.readString();
        video = in.readString();
        face = in.readString();
        status = in.readString();
        show_link = in.readString();
        bg_cover = in.readString();
        adid = in.readString();
        words = in.readString();
        watched = in.readInt();
        is_blue = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size, as the Parcelable contract expects.
     */
    public static final Creator<ResSpokesperson> CREATOR = new Creator<ResSpokesperson>() {
        @Override
        public ResSpokesperson createFromParcel(Parcel in) {
            return new ResSpokesperson(in);
        }

        @Override
        public ResSpokesperson[] newArray(int size) {
            return new ResSpokesperson[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; null strings are written as null markers and come back null
     * from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(id);
        dest.writeString(brand_name);
        dest.writeString(brand_face);
        dest.writeString(rmb);
        dest.writeString(cover);
        dest.writeString(mb_award);
        dest.writeString(viewer_num);
        dest.writeString(time);
        dest.writeString(title);
        dest.writeString(nick);
        dest.writeString(video);
        dest.writeString(face);
        dest.writeString(status);
        dest.writeString(show_link);
        dest.writeString(bg_cover);
        dest.writeString(adid);
        dest.writeString(words);
        // watched and is_blue must stay last, in this order, so they match the read side.
        dest.writeInt(watched);
        dest.writeInt(is_blue);
    }
}
