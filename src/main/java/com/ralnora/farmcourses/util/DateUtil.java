/*
 * Converts between date strings, epoch timestamps and display text, and looks up weekdays. Each
 * call builds its own SimpleDateFormat or Calendar in the default locale and time zone. Most
 * methods take epoch seconds and multiply by 1000, while getDate takes milliseconds. Parse
 * failures are printed and the method returns a fallback value rather than throwing.
 */
package com.ralnora.farmcourses.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {
    /**
     * Index 0 is Monday and index 6 is Sunday. getChineseWeek maps Sunday (1) to (1+5)%7 = 6, "日",
     * and Monday (2) to 0, "一".
     */
    private static final String[] WeekChineseName={"一","二","三","四","五","六","日"};

    /**
     * 按 DateFormat 解析时间
     *
     * @return 如果 date 距今超过 5 个小时就是 "" 否则就是前 10 个字符（日期部分）
     */
    public static String toTime(String date,String DateFormat) {
        // The pattern comes from the caller; an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);
        try {
            Date d = sdf.parse(date);
            Calendar c1 = Calendar.getInstance();
            c1.setTime(d);
            Calendar c2 = Calendar.getInstance();
            c1.getTimeInMillis();

            long time1 = c1.getTimeInMillis();
            long time2 = c2.getTimeInMillis();
            // Despite its name, this counts whole hours from the parsed time to now, truncated.
            // Six hours ago gives 6, which is more than 5, so "" is returned; 3 h 59 min ago gives
            // 3, so the date is kept. A future time gives a negative count and keeps the date.
            long between_days = (time2 - time1) / 1000 / 60 / 60;
            if (between_days > 5) {
                date = "";
                return date;
            } else {
                // substring(0, 10) needs at least ten characters, or it throws
                // StringIndexOutOfBoundsException.
                date = date.substring(0, 10);
                return date;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This is reached only after a ParseException, so unparseable input skips the hour check
        // and still returns its first ten characters.
        date = date.substring(0, 10);
        return date;
    }

    //************************************************************************************
    //                              求2个日期之间的天数                                    *
    //************************************************************************************

    public static long getDaySub(String beginDateStr, String endDateStr) {
        long day = 0;
        // Both strings must be in yyyy/MM/dd. On a parse failure day stays 0, which looks the same
        // as two equal dates.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date beginDate;
        Date endDate;
        try {
            beginDate = format.parse(beginDateStr);
            endDate = format.parse(endDateStr);
            // Integer division truncates, so a span shorter than a full number of 24-hour days
            // comes out one day short. This happens, for example, with a 23-hour day at a
            // daylight-saving change.
            day = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    //时间。日月年
    public static String timeYMD(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        Long.valueOf(time).longValue();
        // The text must fit an int of epoch seconds; non-numeric or larger input throws
        // NumberFormatException.
        int i = Integer.parseInt(time);

        // i * 1000L widens to long before multiplying, so the milliseconds don't overflow. "86400"
        // is one day after the epoch, formatted in the local zone.
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    //时间。日，月
    public static String timeMD(String time) {

        LogUtil.d("DateUtils timeMD before",time);
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd");
        Long.valueOf(time).longValue();
        // Same conversion as timeYMD, but shows only month and day.
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        LogUtil.d("DateUtils timeMD after",times);
        return times;
    }

    //时间。时分
    public static String timeHSM(String time) {

        LogUtil.d("DateUtils timeHSM before",time);
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        Long.valueOf(time).longValue();
        // Same conversion as timeYMD, but shows hours and minutes only.
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        LogUtil.d("DateUtils timeHSM after",times);
        return times;
    }

    //时间。时分秒
    public static String timeHMS(int second) {

        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm:ss");

        // This formats a clock time in the local zone, not a length of time; in UTC+8, 0 seconds
        // gives "08:00:00".
        String times = sdr.format(new Date(second * 1000L));
        return times;
    }

    //时间。时分秒2(时长用)
    public static String durationHMS(int s) {
        // Pure arithmetic, so no time zone applies: 3725 gives 1 h, 125/60 = 2 min and 5 s, so
        // "01:02:05". Hours are not capped, so 90000 gives "25:00:00".
        String times = String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        return times;
    }

    public static String getTime(long time, String DateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(DateFormat);
        // time is in epoch seconds. The result is replaced by "今日" only if DateFormat yields the
        // same text as yyyy/MM/dd does for today.
        String date = format.format(time * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date curDate = new Date(System.currentTimeMillis());
        String today = formatter.format(curDate);
        if (date.equals(today)) {
            date = "今日";
        }
        return date;
    }

    public static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike getTime, this takes milliseconds.
        String date = format.format(time);

        return date;
    }

    //获取时间戳，月份第一天
    public static int getTimesMonthmorning(Calendar cal) {
        // This mutates the caller's Calendar: first it clears hour, minute and second, then moves
        // to day 1. Milliseconds are left as they are, but the division truncates them to whole
        // seconds.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return (int) (cal.getTimeInMillis() / 1000);
    }

    //获取时间戳，当天0时
    public static int getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        // Midnight today in the default zone, returned as int epoch seconds.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     * 根据日期格式化得到时间戳
     */
    public static long getTimesStampOfDate(String dateString) {
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        // Timestamp.valueOf needs yyyy-[m]m-[d]d plus this time suffix. On failure ts keeps the
        // current time, so the result is now in milliseconds rather than that date's midnight.
        String tsStr = dateString + " 00:00:00.000";
        try {
            ts = ts.valueOf(tsStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts.getTime();
    }


    /**
     * 根据时间戳得到星期几
     *
     * @param timeStamp 时间戳
     */
    public static int getWeek(long timeStamp) {
        Date date = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and this value is returned as is.
        String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        int w = Integer.parseInt(week);
        if (w == 8) {
            w = 1;
        }
        return w;
    }

    /**
     * 获取中文字符串星期
     *
     * @param timeStamp 时间戳
     */
    public static String getChineseWeek(long timeStamp) {
        // getWeek 以周日为 1，数组以周一开头
        return WeekChineseName[(getWeek(timeStamp) + 5) % 7];
    }
}
