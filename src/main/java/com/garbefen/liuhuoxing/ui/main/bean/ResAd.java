/*
 * Carries one ad's display fields and lets them be written to a Parcel and rebuilt from it through
 * Parcelable.
 */
package com.garbefen.liuhuoxing.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResAd implements Parcelable {

    /**
     * id : 广告view id
     * cover : 封面
     * earnings : 平均收益
     * total_money : 总金额
     * face : 头像
     * ad_name : 广告名称
     */

    public String id;
    public String cover;
    public String earnings;
    public String total_money;
    public String face;
    public String ad_name;
    /**
     * Reads the fields in exactly the order writeToParcel wrote them, with total_money last.
     * Changing one order without the other would shift values into the wrong fields.
     */
    protected ResAd(Parcel in) {
        id = in.readString();
        cover = in.readString();
        earnings = in.readString();
        face = in.readString();
        ad_name = in.readString();
        total_money = in.readString();
    }

    /**
     * Used by the platform to rebuild ResAd instances and arrays from a parcel.
     */
    public static final Creator<ResAd> CREATOR = new Creator<ResAd>() {
        @Override
        public ResAd createFromParcel(Parcel in) {
            return new ResAd(in);
        }

        @Override
        public ResAd[] newArray(int size) {
            return new ResAd[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are stored, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cover);
        dest.writeString(earnings);
        dest.writeString(face);
        dest.writeString(ad_name);
        dest.writeString(total_money);
    }
}
