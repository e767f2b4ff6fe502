package com.fenlenix.farmeraar.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The regions database of the address picker ships in the app's assets; packDataBase copies it
 * once into the app's databases folder, where AddressDao opens it.
 */
public class DatabaseUtil {

    public static final String DB_NAME = "address.db";

    public static void packDataBase(Context context) {
        if (context == null) {
            return;
        }
        File db = context.getDatabasePath(DB_NAME);
        if (db.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(DB_NAME)) {
            db.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(db)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            LogUtil.e("DatabaseUtil", "no regions database: " + e);
            db.delete();
        }
    }
}
