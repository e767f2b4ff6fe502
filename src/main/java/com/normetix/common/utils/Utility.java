package com.normetix.common.utils;

/**
 * Small input helpers.
 */
public final class Utility {
    private Utility() {
    }

    /** The number without blanks when it is a mainland mobile number (11 digits, first 1), else null. */
    public static String checkMobile(String phone) {
        if (phone == null) {
            return null;
        }
        String p = phone.replaceAll("\\s", "");
        return p.matches("1\\d{10}") ? p : null;
    }
}
