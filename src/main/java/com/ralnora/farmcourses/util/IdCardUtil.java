package com.ralnora.farmcourses.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/** Checks a mainland resident identity card number (18 characters; the older 15 digits too). */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");

    private final String birth;

    /** Reads the birth date (yyyyMMdd) out of the number. */
    public IdCardUtil(String idCard) {
        String id = idCard == null ? "" : idCard.trim();
        if (id.length() == 18) {
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            birth = "19" + id.substring(6, 12);
        } else {
            birth = "        ";
        }
    }

    /** The year of birth, four digits. */
    public String getYear() {
        return birth.substring(0, 4).trim();
    }

    /** The month of birth, two digits. */
    public String getMonth() {
        return birth.substring(4, 6).trim();
    }

    /** The day of birth, two digits. */
    public String getDay() {
        return birth.substring(6, 8).trim();
    }

    /** Why the number is not a valid one; "" when it is. */
    public static String errorMessage(String idCard) {
        if (idCard == null || idCard.trim().isEmpty()) {
            return "请输入身份证号码";
        }
        String id = idCard.trim();
        String birth;
        if (ID18.matcher(id).matches()) {
            birth = id.substring(6, 14);
        } else if (ID15.matcher(id).matches()) {
            birth = "19" + id.substring(6, 12);
        } else {
            return "身份证号码应为18位或15位";
        }
        if (!isDate(birth)) {
            return "身份证号码出生日期无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (Character.toUpperCase(id.charAt(17)) != CHECK_CODES[sum % 11]) {
                return "身份证号码校验位有误";
            }
        }
        return "";
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.getTime() <= System.currentTimeMillis() && yyyyMMdd.compareTo("19000101") >= 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
