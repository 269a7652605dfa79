/*
 * Holds wallet totals, mixing doubles (plat_rmb, min_cash_amount), an int (soon_expire_num) and
 * strings, and parcels them in declaration order. Each field uses the Parcel method for its type
 * on both sides, readDouble for writeDouble and readInt for writeInt. Changing a field's type or
 * position on one side only would shift every later read.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResWallet implements Parcelable {
    public double plat_rmb;
    public String locked_rmb;//冻结积分价值
    public String total_mb;
    public String total_rmb;
    public int soon_expire_num;
    public String soon_expire_rmb;//即将过期积分价值
    public double min_cash_amount;

    /**
     * This protected constructor is the only one; there is no no-argument form.
     */
    protected ResWallet(Parcel in) {
        plat_rmb = in.readDouble();
        locked_rmb = in.readString();
        total_mb = in.readString();
        total_rmb = in.readString();
        soon_expire_num = in.readInt();
        soon_expire_rmb = in.readString();
        min_cash_amount = in.readDouble();
    }

    public static final Creator<ResWallet> CREATOR = new Creator<ResWallet>() {
        @Override
        public ResWallet createFromParcel(Parcel in) {
            return new ResWallet(in);
        }

        @Override
        public ResWallet[] newArray(int size) {
            return new ResWallet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(plat_rmb);
        dest.writeString(locked_rmb);
        dest.writeString(total_mb);
        dest.writeString(total_rmb);
        dest.writeInt(soon_expire_num);
        dest.writeString(soon_expire_rmb);
        dest.writeDouble(min_cash_amount);
    }
}
