/*
 * Prepares pictures for upload: scal measures the file, decodes it at a power-of-two reduction,
 * rotates it by the camera's recorded angle through readPictureDegree and rotateBitmap, and saves
 * the result as a JPEG in the cache directory.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * A picture to upload: the file of the uri scaled down to at most 1280 px a side, turned upright
     * and written as a JPEG in the app's cache; the file itself when it cannot be decoded.
     */
    public static File scal(Uri uri, Context context) {
        // Only the uri's path is used, so the uri must point to a local file.
        File source = new File(uri.getPath());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Reads only the size, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), opts);
        int sample = 1;
        // A 4000x3000 picture tries sample 1, 2, then 4 and decodes at about 1000x750; if the size
        // could not be read, outWidth is negative and sample stays 1.
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
        // A file that cannot be decoded is returned unchanged.
        if (bitmap == null) {
            return source;
        }
        bitmap = rotateBitmap(bitmap, readPictureDegree(source.getPath()));
        // The timestamp keeps outputs of the same source made at different milliseconds apart.
        File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + "_" + source.getName());
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return source;
        }
        return out;
    }

    /** The rotation the camera recorded for a picture (0, 90, 180 or 270). */
    public static int readPictureDegree(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flipped and unknown orientations map to 0.
            return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (degree == 0 || bitmap == null) {
            // Degree 0 or a null bitmap comes back as is, with no copy made.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the rotated pixels; for 90 and 270 the new bitmap has width and
        // height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
