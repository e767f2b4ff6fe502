package com.normetix.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts.
 */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    /** The day of a date, e.g. 2026-12-15. */
    public static String formatToYYYYHMDD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
