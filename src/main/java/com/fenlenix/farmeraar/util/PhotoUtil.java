/*
 * Makes paths for new photo files and copies one file to another through file channels.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class PhotoUtil {

    /** A new, not yet written JPEG file in the app's pictures folder. */
    public static File createImageFile(Context context) {
        // This is the app's own external pictures folder; the code falls back to internal files
        // when external storage is unavailable.
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // Named by the current millisecond, so two calls in the same millisecond return the same
        // file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static void copyFileUsingFileChannels(File source, File dest) {
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(dest).getChannel()) {
            out.transferFrom(in, 0, in.size());
        } catch (IOException e) {
            // Failures are only logged, so the caller gets no signal.
            LogUtil.e("PhotoUtil", "copy failed: " + e);
        }
    }
}
