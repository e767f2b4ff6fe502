package com.normetix.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the platform's pictures into views: user avatars and large (post) pictures.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** A user's avatar; a user without one keeps the view's own picture. */
    public static void showUserAvatar(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /** A picture filling the view's width and height. */
    public static void showLargeImage(Context context, ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
