/*
 * Uploads files to UpYun storage on a background thread and reports the resulting URL or an error
 * through a listener. uploadPic lazily creates one shared client from fixed bucket and operator
 * credentials, then starts a new thread that runs testWriteFile. That method sets the file's MD5
 * on the client, writes the file with automatic directory creation, prints picture info to
 * standard output and calls the listener. The md5Hex helpers return hex MD5 digests.
 */
package com.ralnora.farmcourses.util.upyun;

import com.ralnora.farmcourses.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class UpYunUtils {

    private static final String TAG = "UpYunUtils";

    private static final String BUCKET_NAME = "YOUR_BUCKET_NAME";
    // 空间用户名和密码
    private static final String OPERATOR_NAME = "YOUR_OPERATOR_NAME";
    private static final String OPERATOR_PWD = "YOUR_OPERATOR_PASSWORD";

    private static final String URL = "http://images.example";

    private static UpYun upyun;

    /**
     * 后续可以通过修改savePath来设置存储目录(需要注意文件夹需要加斜杠)
     */
    public static void uploadPic(final File file, final String savePath, final UploadPicListener uploadPicListener) {
        if (upyun == null) {
            upyun = new UpYun(BUCKET_NAME, OPERATOR_NAME, OPERATOR_PWD);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Listener callbacks run on this worker thread, not the main thread; an
                    // IOException reaches onFail as its text.
                    testWriteFile(file, savePath, uploadPicListener);
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadPicListener.onFail(e.toString());
                    LogUtil.e(TAG, e.toString());
                }
            }
        }).start();
    }

    /**
     * Returns null if reading the stream throws.
     */
    public static String md5Hex(InputStream inputStream) {
        String string = null;
        try {
            string = new String(Hex.encodeHex(DigestUtils.md5(inputStream)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }

    public static String md5Hex(byte[] bytes) {
        String string = new String(Hex.encodeHex(DigestUtils.md5(bytes)));
        return string;
    }

    /**
     * Synchronized because all uploads share one client whose content MD5 is set per call; it
     * needs uploadPic to have created that client first.
     */
    public static synchronized void testWriteFile(File file, String filePath, UploadPicListener uploadPicListener) throws IOException {
        //计算MD5
        String md5 = UpYun.md5(file);
        upyun.setContentMD5(md5);
        //上传文件, autoMkDir 为 true, 自动创建不存在的空间目录
        boolean result = upyun.writeFile(filePath, file, true);

        //开放接口调用示例
        System.out.println("\r\n****** " + file.getName() + " 的图片信息 *******");
        System.out.println("图片宽度:" + upyun.getPicWidth());
        System.out.println("图片高度:" + upyun.getPicHeight());
        System.out.println("图片帧数:" + upyun.getPicFrames());
        System.out.println("图片类型:" + upyun.getPicType());
        System.out.println("****************************************\r\n");

        System.out.println("若设置过访问密钥(bac)，且缩略图间隔标志符为'!'，则可以通过以下路径来访问图片：");
        System.out.println( URL + filePath + "!bac");
        System.out.println();

        if(result){
            // The URL is the base address with filePath appended unchanged, so a path of
            // "/img/a.jpg" is added as it is.
            uploadPicListener.onSuccess(URL + filePath);
        }else{
            uploadPicListener.onFail("Fail");
        }
    }

    public interface UploadPicListener{
        void onSuccess(String picUrl);

        void onFail(String fail);
    }

}
