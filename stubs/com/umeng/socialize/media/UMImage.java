// Stand-in for the Umeng share SDK's UMImage media (holds the image source; nothing is uploaded).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    @Override
    public String toString() {
        return "UMImage{" + (source instanceof Bitmap ? "bitmap" : String.valueOf(source)) + "}";
    }
}
