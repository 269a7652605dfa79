/*
 * Holds string counts and values plus one double, wait_mmc, and parcels them in declaration order.
 * The Parcel constructor and writeToParcel must keep the same sequence. wait_mmc is written with
 * writeDouble and read with readDouble between wait_rmb and wallet_account, so moving it on one
 * side only would misalign the string after it and every later read.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResMyMMC implements Parcelable {
    public String soon_expire_num;
    public String soon_expire_rmb;//即将过期积分价值
    public String wait_num;
    public String wait_rmb;//待入账 礼品卡价值
    public double wait_mmc;//待领充值积分数量
    public String wallet_account;

    /**
     * This protected constructor is the only one; there is no no-argument form, so outside this
     * package and its subclasses instances come from CREATOR.
     */
    protected ResMyMMC(Parcel in) {
        soon_expire_num = in.readString();
        soon_expire_rmb = in.readString();
        wait_num = in.readString();
        wait_rmb = in.readString();
        wait_mmc = in.readDouble();
        wallet_account = in.readString();
    }

    public static final Creator<ResMyMMC> CREATOR = new Creator<ResMyMMC>() {
        @Override
        public ResMyMMC createFromParcel(Parcel in) {
            return new ResMyMMC(in);
        }

        @Override
        public ResMyMMC[] newArray(int size) {
            return new ResMyMMC[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(soon_expire_num);
        dest.writeString(soon_expire_rmb);
        dest.writeString(wait_num);
        dest.writeString(wait_rmb);
        dest.writeDouble(wait_mmc);
        dest.writeString(wallet_account);
    }
}
