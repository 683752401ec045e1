package com.velvefen.area.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads into an ImageView, with a placeholder shown while loading and kept when the load
 * fails or the url is empty.
 */
public class ImageLoader {

    public static void loadImageFromHttp(Context context, String url, int placeholderRes, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }

    public static void loadImageFromRes(Context context, int res, int placeholderRes, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context)
                .load(res)
                .placeholder(placeholderRes)
                .into(imageView);
    }

    /**
     * Glide refuses to start a load for a destroyed Activity; such a late bind is dropped.
     */
    private static boolean isGone(Context context) {
        return context instanceof Activity
                && ((Activity) context).isDestroyed();
    }
}
