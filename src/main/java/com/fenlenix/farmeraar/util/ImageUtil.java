package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.constant.Constant;

/** Loads the module's pictures with Glide; an address's placeholder host is the server setting. */
public class ImageUtil {

    private static String address(String url) {
        if (TextUtils.isEmpty(url)) return url;
        if (url.startsWith("http:") || url.startsWith("https:")) return Constant.toServer(url);
        if (url.startsWith("/") && !url.startsWith("//")) return Constant.getServerAddress() + url;
        return url;
    }

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(address(url)).into(imageView);
    }

    /** An account's picture (avatar). */
    public static void loadAccountPic(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }

    /** A picture in a grid of a question. */
    public static void loadGridPic(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }

    /** The avatar of a person of the given type, shown in the given role's space. */
    public static void loadTypeIcon(Context context, ImageView imageView, String url, int typeId, int roleId) {
        load(context, imageView, url);
    }

    /** Draws the mark on a copy of the picture at its bottom left, the paddings in dp. */
    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src, Bitmap watermark,
                                                   int paddingLeft, int paddingBottom) {
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, paddingLeft * density,
                src.getHeight() - watermark.getHeight() - paddingBottom * density, null);
        return result;
    }
}
