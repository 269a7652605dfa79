/*
 * Holds one comment and moves it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR rebuilds instances from that
 * stream. getContent builds coloured HTML that prefixes the reply target's nick. reversePraise and
 * isPraise treat is_praise as "1" or anything else.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braravex.common.commonutil.StrUtil;

public class ResComment implements Parcelable {

    public String id;
    public String uid;
    public String touid;
    public String face;
    public String nick;
    public String content;
    public String tonick;
    public String ctime;
    public String target_id;
    /**
     * Count kept as a string; reversePraise flips is_praise but leaves this number unchanged.
     */
    public String up_num;
    public String is_praise;

    public ResComment() {
    }

    /**
     * Reads the eleven strings in the order writeToParcel writes them, id through is_praise.
     */
    protected ResComment(Parcel in) {
        id = in.readString();
        uid = in.readString();
        touid = in.readString();
        face = in.readString();
        nick = in.readString();
        content = in.readString();
        tonick = in.readString();
        ctime = in.readString();
        target_id = in.readString();
        up_num = in.readString();
        is_praise = in.readString();
    }

    /**
     * Android looks up CREATOR by this exact name to unparcel; newArray supplies typed arrays.
     */
    public static final Creator<ResComment> CREATOR = new Creator<ResComment>() {
        @Override
        public ResComment createFromParcel(Parcel in) {
            return new ResComment(in);
        }

        @Override
        public ResComment[] newArray(int size) {
            return new ResComment[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; adding or moving a field on one side only shifts
        // every later value into the wrong field.
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(touid);
        dest.writeString(face);
        dest.writeString(nick);
        dest.writeString(content);
        dest.writeString(tonick);
        dest.writeString(ctime);
        dest.writeString(target_id);
        dest.writeString(up_num);
        dest.writeString(is_praise);
    }

    public String getContent() {
        // Example: tonick "Amy" and content "hi" give <font color=#FED700>@Amy</font><font
        // color=#FFFFFF>hi</font>. If tonick is null or empty, content comes back as is with no
        // markup.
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

    public void reversePraise() {
        // "1" becomes "0"; any other value, including null, becomes "1".
        is_praise = isPraise() ? "0" : "1";
    }

    public boolean isPraise() {
        return "1".equals(is_praise);
    }


}
