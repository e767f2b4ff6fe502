package com.fenlenix.farmeraar.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the module's lists. */
public class DataUtils {

    /** A time in seconds since 1970, given as text, in the given pattern (e.g. "yyyy-MM-dd"). */
    public static String timedateString(String seconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
