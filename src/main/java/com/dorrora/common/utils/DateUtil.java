package com.dorrora.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setLenient(false);
        return f;
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return format(DAY).format(new Date());
    }

    /** The yyyy-MM-dd day moved by days (negative goes back); the input as it was if unparsable. */
    public static String dateAddDays(String date, int days) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format(DAY).parse(date));
            c.add(Calendar.DAY_OF_MONTH, days);
            return format(DAY).format(c.getTime());
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** A yyyy-MM-dd day as the picker's label "MM月dd日"; the input as it was if unparsable. */
    public static String stringToDateChina6(String date) {
        try {
            return format("MM月dd日").format(format(DAY).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * Time from start to end (both yyyy-MM-dd HH:mm:ss) as e.g. "1小时5分20秒", leading zero
     * units dropped; "" when either cannot be parsed.
     */
    public static String SubtractValue(String end, String start) {
        long seconds;
        try {
            seconds = Math.abs(format(TIME).parse(end).getTime() - format(TIME).parse(start).getTime()) / 1000;
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            sb.append(h).append("小时");
        }
        if (h > 0 || m > 0) {
            sb.append(m).append("分");
        }
        sb.append(s).append("秒");
        return sb.toString();
    }
}
