/*
 * Measures text width by counting each ASCII character as 1 and every other char as 2, and treats
 * null, blank or "null" text as empty.
 */
package com.ralnora.farmcourses.util;

/**
 * Description: String字符串辅助类
 */
public class StringLengthUtil {


    /**
     * 判断是否为ASCII字符（单字节）
     */
    public static boolean isLetter(char c) {
        int k = 0x80;
        // Integer division by 0x80 gives 0 only for values below 128: 'A' (65) gives 0, while
        // 20013 gives 156.
        return c / k == 0 ? true : false;
    }

    /**
     * 判断字符串是否为空、空白或"null"
     */
    public static boolean isNull(String str){
       return  str == null|| "".equals(str.trim())|| str.trim().equalsIgnoreCase("null");
    }

    /**
     * 得到字符串长度，将中文的长度算做2
     */
    public static int length(String s) {
        if (s == null)
            return 0;
        char[] c = s.toCharArray();
        int len = 0;
        // "ab" followed by one CJK char gives 1 + 1 + 2 = 4.
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }

}
