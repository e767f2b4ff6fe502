package com.ralnora.farmcourses.util;

import com.google.gson.Gson;

public class StringUtil {

    /** The object as JSON, for the log. */
    public static String toString(Object object) {
        return new Gson().toJson(object);
    }

    /** A phone number with its middle four digits hidden: 138****5678. Shorter text stays as it is. */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
