/*
 * Holds a pending upload, including media paths, video and public flags, location, channel,
 * content and ids, as a Parcelable. writeToParcel and the Parcel constructor walk the fields in
 * one shared order, each boolean as a single byte, and CREATOR rebuilds the object from that
 * stream.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResUpload implements Parcelable {
    public String work_id;
    public String adId;
    public boolean mIsVideo;
    public String mCoverImagePath;
    public String mVideoPath;
    public String location;
    public String channelId;
    public String address;
    public boolean isPublic;
    public String content;


    public ResUpload() {
    }

    protected ResUpload(Parcel in) {
        // The read order differs from the declaration order. It starts with mIsVideo and ends with
        // adId then work_id, matching writeToParcel, so both sides must change together.
        mIsVideo = in.readByte() != 0;
        mCoverImagePath = in.readString();
        mVideoPath = in.readString();
        location = in.readString();
        channelId = in.readString();
        address = in.readString();
        isPublic = in.readByte() != 0;
        content = in.readString();
        adId = in.readString();
        work_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as byte 1 or 0; the reader maps any nonzero byte back to true.
        dest.writeByte((byte) (mIsVideo ? 1 : 0));
        dest.writeString(mCoverImagePath);
        dest.writeString(mVideoPath);
        dest.writeString(location);
        dest.writeString(channelId);
        dest.writeString(address);
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeString(content);
        dest.writeString(adId);
        dest.writeString(work_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResUpload> CREATOR = new Creator<ResUpload>() {
        @Override
        public ResUpload createFromParcel(Parcel in) {
            return new ResUpload(in);
        }

        @Override
        public ResUpload[] newArray(int size) {
            return new ResUpload[size];
        }
    };
}
