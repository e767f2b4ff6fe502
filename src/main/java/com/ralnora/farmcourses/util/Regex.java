package com.ralnora.farmcourses.util;

import java.util.regex.Pattern;

/** The text checks of the forms. */
public class Regex {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern HTML = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>");

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** Whether the text holds HTML tags (and is to be shown as a web page). */
    public static boolean isHtmlCode(String text) {
        return text != null && HTML.matcher(text).find();
    }
}
