/*
 * Uploads local files to a storage bucket over REST. writeFile sends the file's bytes with a PUT
 * to /bucket/path on the API host, with the host rewritten by Constant.toServer. The request is
 * signed with the operator name and an MD5 over method, path, date, length and the MD5 of the
 * password. A Content-MD5 value set through setContentMD5 is sent with every later write on the
 * same instance. After each write, the picture headers of the answer are stored in fields, and the
 * getters return them until the next write.
 */
package com.ralnora.farmcourses.util.upyun;

import com.ralnora.farmcourses.constant.Constant;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The file space's REST client: a file is written with an HTTP PUT of its bytes to
 * /bucket/path, signed with the operator's name and password; the picture facts the space
 * reports (width, height, frames, type) are kept from the answer. The address is the server
 * setting's.
 */
public class UpYun {
    private static final String API = "http://v0.api.upyun.com";

    private final String bucket;
    private final String operator;
    private final String password;
    private String contentMD5;
    private String picWidth;
    private String picHeight;
    private String picFrames;
    private String picType;

    public UpYun(String bucket, String operator, String password) {
        this.bucket = bucket;
        this.operator = operator;
        // Only the MD5 hex of the password is kept; the signature in writeFile hashes this digest.
        this.password = DigestUtils.md5Hex(password);
    }

    /** The file's MD5 as 32 lowercase hex characters. */
    public static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // encodeHex gives two lowercase characters per byte, so the 16-byte digest becomes 32
            // characters.
            return new String(Hex.encodeHex(DigestUtils.md5(in)));
        }
    }

    public void setContentMD5(String contentMD5) {
        this.contentMD5 = contentMD5;
    }

    /** Writes the file at the path in the space; true when the space took it. */
    public boolean writeFile(String filePath, File file, boolean autoMkdir) throws IOException {
        String uri = "/" + bucket + filePath;
        HttpURLConnection conn = (HttpURLConnection) new URL(Constant.toServer(API + uri)).openConnection();
        try {
            String date = httpDate();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            // Fixed-length streaming sends Content-Length and streams the body without buffering
            // it. The bytes written must total exactly file.length().
            conn.setFixedLengthStreamingMode(file.length());
            conn.setRequestProperty("Date", date);
            // The signature is md5Hex of "PUT&" + uri + "&" + date + "&" + length + "&" +
            // passwordMd5. Its date and length must match the Date header and the streamed length,
            // which is why both come from the same date string and file.length().
            conn.setRequestProperty("Authorization", "UpYun " + operator + ":"
                    + DigestUtils.md5Hex("PUT&" + uri + "&" + date + "&" + file.length() + "&" + password));
            if (contentMD5 != null) {
                conn.setRequestProperty("Content-MD5", contentMD5);
            }
            if (autoMkdir) {
                conn.setRequestProperty("mkdir", "true");
            }
            try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the file, which also ends this loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Only status 200 counts as success. The picture headers are read either way and are
            // null when the answer lacks them.
            boolean ok = conn.getResponseCode() == 200;
            picWidth = conn.getHeaderField("x-upyun-width");
            picHeight = conn.getHeaderField("x-upyun-height");
            picFrames = conn.getHeaderField("x-upyun-frames");
            picType = conn.getHeaderField("x-upyun-file-type");
            return ok;
        } finally {
            // disconnect runs in finally, so the connection is released even when writing or
            // reading the status throws.
            conn.disconnect();
        }
    }

    public String getPicWidth() {
        return picWidth;
    }

    public String getPicHeight() {
        return picHeight;
    }

    public String getPicFrames() {
        return picFrames;
    }

    public String getPicType() {
        return picType;
    }

    private static String httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // HTTP dates are in GMT, and Locale.US keeps the day and month names in English whatever
        // the device language.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }
}
