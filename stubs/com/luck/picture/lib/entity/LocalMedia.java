// Stand-in for PictureSelector's LocalMedia: one chosen file (path, compressed path, MIME type).
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String path;
    private String compressPath;
    private String pictureType;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    /** The file's extension with its dot (".jpg"), from the compressed path or else the path; "" if none. */
    public String getTypePostfix() {
        String p = compressPath != null && !compressPath.isEmpty() ? compressPath : path;
        if (p == null) return "";
        int dot = p.lastIndexOf('.');
        return dot >= 0 && dot > p.lastIndexOf('/') ? p.substring(dot) : "";
    }

    @Override
    public String toString() {
        return "LocalMedia{path='" + path + "', compressPath='" + compressPath + "', pictureType='" + pictureType + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only path, compressed path and type travel through the Parcel; PictureSelector's
        // LocalMedia parcels more fields, such as duration, width and height.
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(pictureType);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            LocalMedia m = new LocalMedia();
            m.path = in.readString();
            m.compressPath = in.readString();
            m.pictureType = in.readString();
            return m;
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
