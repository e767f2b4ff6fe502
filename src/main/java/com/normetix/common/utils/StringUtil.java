package com.normetix.common.utils;

/**
 * Text helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** A phone number with its middle four digits hidden: 138****0001. */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
