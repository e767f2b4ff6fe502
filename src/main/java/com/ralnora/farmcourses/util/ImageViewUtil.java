package com.ralnora.farmcourses.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;

/** Loads images from their addresses into views: avatars show the default head until loaded. */
public class ImageViewUtil {

    public static void setUserAvatarWithURLString(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.touxiang_default)
                .error(R.drawable.touxiang_default).into(view);
    }

    public static void setNormalImageWithURLString(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.pic_default_all)
                .error(R.drawable.pic_default_all).into(view);
    }

    /** A large picture, loaded at its own size. */
    public static void setLargeImageWithURLString(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.pic_default_all)
                .error(R.drawable.pic_default_all).dontTransform().into(view);
    }
}
