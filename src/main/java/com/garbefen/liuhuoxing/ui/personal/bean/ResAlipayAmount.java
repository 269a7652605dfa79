/*
 * Holds an account string and a name and makes them Parcelable: writeToParcel writes
 * alipay_account then alipay_name, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResAlipayAmount implements Parcelable {
    public String alipay_account;
    public String alipay_name;

    /**
     * The no-argument constructor leaves both fields null for the caller to fill; writeString
     * accepts null, and readString returns null for it.
     */
    public ResAlipayAmount() {

    }

    protected ResAlipayAmount(Parcel in) {
        alipay_account = in.readString();
        alipay_name = in.readString();
    }

    public static final Creator<ResAlipayAmount> CREATOR = new Creator<ResAlipayAmount>() {
        @Override
        public ResAlipayAmount createFromParcel(Parcel in) {
            return new ResAlipayAmount(in);
        }

        @Override
        public ResAlipayAmount[] newArray(int size) {
            return new ResAlipayAmount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alipay_account);
        dest.writeString(alipay_name);
    }
}
