package com.garbefen.liuhuoxing.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbefen.liuhuoxing.R;

/**
 * Glide 加载图片：a URL or a local file path, with a placeholder that also shows on error.
 */
public class GlidUtils {

    public static void setImage(Context context, ImageView imageView, String url, int placeholderResId) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderResId).error(placeholderResId))
                .into(imageView);
    }

    public static void setImage(Context context, ImageView imageView, String url) {
        setImage(context, imageView, url, R.mipmap.load_img);
    }
}
