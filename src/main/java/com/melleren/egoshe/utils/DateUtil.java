/*
 * Formats countdowns and converts server time strings. A new SimpleDateFormat is created on every
 * call, so no formatter instance is shared between threads. Parsing uses the device's default time
 * zone.
 */
package com.melleren.egoshe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具, 服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * 折扣倒计时文字
     *
     * @param now 当前时间(毫秒)
     * @param end 结束时间(毫秒)
     */
    public static String getRebateDetailsTimer(long now, long end) {
        // Negative remainders clamp to 0 and leftover milliseconds are dropped. For example,
        // 90061000 ms gives 90061 s, which splits into 1 day, 1 hour, 1 minute and 1 second.
        long second = Math.max(end - now, 0) / 1000;
        long day = second / (24 * 3600);
        long hour = second % (24 * 3600) / 3600;
        long minute = second % 3600 / 60;
        second = second % 60;
        return "剩余" + day + "天" + hour + "时" + minute + "分" + second + "秒";
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd, 无法解析时原样返回
     */
    public static String getDateTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(DATE_TIME).parse(time);
            return new SimpleDateFormat(DATE).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 结束时间减开始时间(毫秒), 结束早于开始时为负; 无法解析的时间按0算
     */
    public static long getDifferenceTime(String start, String end) {
        // If only one side fails to parse, it counts as 0. The result is then the other time's
        // epoch millis, negated when start is the side that parsed.
        return stringToTimeInMillis(end) - stringToTimeInMillis(start);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为毫秒, 无法解析时为0
     */
    public static long stringToTimeInMillis(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
