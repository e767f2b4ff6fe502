/*
 * Adapts Glide to the gallery picker's image loader, which loads each local picture path into the
 * picker's view.
 */
package com.normetix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/**
 * Shows the picker's pictures (local files) with Glide.
 */
public class ImageSelectorLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        // override makes Glide decode at the width and height the picker asks for instead of the
        // view's measured size; centerCrop fills that box.
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
