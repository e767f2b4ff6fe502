/*
 * Lets the banner library draw each slide with Glide, loading whatever path object the banner
 * holds.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载框架,
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context ties the request to the app's lifecycle rather than the calling
        // screen's.
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
