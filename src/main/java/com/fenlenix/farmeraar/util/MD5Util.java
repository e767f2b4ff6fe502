/*
 * Hashes a string with MD5 and returns 32 lowercase hex characters, or an empty string if the try
 * block throws, including on a null key.
 */
package com.fenlenix.farmeraar.util;

import java.security.MessageDigest;

public class MD5Util {
    public static String encode(String key){
        //指定加密算法类型
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            //获取字节数组
            byte[] bs = digest.digest(key.getBytes());
            //每个字节取低8位，转成两位十六进制字符串
            StringBuffer sb = new StringBuffer();
            for (byte b : bs) {
                int value = (b & 0xff);
                String str = Integer.toHexString(value);
                // Pads single-digit values so each byte gives two characters; for example, 0x0A
                // gives "a", which becomes "0a".
                if(str.length() == 1){
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
