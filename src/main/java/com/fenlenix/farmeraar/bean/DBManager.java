/*
 * Copies the asset xzqh.db into a fixed databases directory when no copy exists there yet. The
 * Context is used only to reach the assets.
 */
package com.fenlenix.farmeraar.bean;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {
    // 数据库文件存放的目录
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/"
            + "com.fenlenix.farmer" + "/databases";
    // 包名
    public static final String PACKAGE_NAME = "com.fenlenix.farmer";
    // 数据库名字
    public static final String DB_NAME = "xzqh.db";

    private Context mContext;

    public DBManager(Context context) {
        mContext = context;
    }

    // 若数据库文件不存在，则从assets拷贝数据库文件
    public void copyDatabase() {

        // DB_PATH is "/data" plus the data directory path plus the package string and
        // "/databases". Where getDataDirectory returns /data, that gives
        // /data/data/com.fenlenix.farmer/databases. mkdirs creates any missing parent folders as
        // well.
        File dbFilePath = new File(DB_PATH);
        if (!dbFilePath.exists()) {
            dbFilePath.mkdirs();
        }

        File file = new File(dbFilePath, DB_NAME);
        // An existing file is never replaced, so a changed asset reaches only devices that have no
        // copy yet. A file left by a failed copy would also be kept, which is why the catch
        // deletes it.
        if (!file.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                // 从assets读取数据库文件
                in = mContext.getResources().getAssets()
                        .open(DB_NAME);
                // 目标数据库文件的写入流
                out = new FileOutputStream(file);
                // Copies in 1024-byte chunks and writes only count bytes each time. A final
                // partial read of, say, 300 bytes is therefore not padded with stale buffer data.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the partly written file, so the existence check above lets the next call
                // retry the copy.
                file.delete();
            } finally {
                // Closes the streams again for the case where an exception skipped the closes
                // inside the try. Any close errors here are ignored.
                try {
                    if (out != null) out.close();
                } catch (IOException ignored) {
                }
                try {
                    if (in != null) in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
