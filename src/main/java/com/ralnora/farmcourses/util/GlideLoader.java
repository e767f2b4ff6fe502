/*
 * Lets the image selector load its pictures through Glide.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.yancy.imageselector.ImageLoader;

/** Shows the image selector's pictures through Glide. */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Shows the placeholder until loading finishes, then center-crops the picture to fill the
        // view.
        Glide.with(context).load(path).placeholder(R.drawable.pic_default_all).centerCrop().into(imageView);
    }
}
