/*
 * Formats a count for display: values below 10000 are shown as they are, 12345 becomes "1.2万"
 * (truncated, not rounded), and 100000 or more shows whole 万.
 */
package com.fenlenix.farmeraar.util;

public class ReadCountUtil {

    private static String read = "";

    private static StringBuffer buffer = new StringBuffer();

    public static String getCount(int num){
        if (num>=0&& num<10000){
            read=num+"";
        }else if (num>=10000&&num<100000){

            read=(num/10000) + "." + (num%10000/1000) + "万";
        }else{
            read=(num/10000) + "万";
        }
        return read;
    }
}
