/*
 * Holds amount, cash and fee as strings and makes them Parcelable; the Parcel constructor and
 * writeToParcel handle the three in the same order: amount, cash, fee.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResGetfee implements Parcelable {
    public String amount;
    public String cash;
    public String fee;

    /**
     * There is no no-argument constructor; the only one is protected and reads from a Parcel, so a
     * reordering here must be matched in writeToParcel.
     */
    protected ResGetfee(Parcel in) {
        amount = in.readString();
        cash = in.readString();
        fee = in.readString();
    }

    public static final Creator<ResGetfee> CREATOR = new Creator<ResGetfee>() {
        @Override
        public ResGetfee createFromParcel(Parcel in) {
            return new ResGetfee(in);
        }

        @Override
        public ResGetfee[] newArray(int size) {
            return new ResGetfee[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(cash);
        dest.writeString(fee);
    }
}
