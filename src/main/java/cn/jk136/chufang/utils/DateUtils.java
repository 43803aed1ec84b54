/*
 * Formats, parses and shifts dates held as strings, using a fresh formatter in Locale.CHINA and
 * the default time zone on every call. Each method handles parse failures in its own way: some
 * throw ParseException, others return null, "", -1, 0 or the input unchanged. dateTimeToFloat and
 * floatToDateTime map datetimes to minute counts for chart axes and back.
 */
package cn.jk136.chufang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类，默认格式 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    /**
     * dateTimeToFloat 的起点（2018-01-01 00:00），按分钟计，float 可精确表示
     */
    private static final long FLOAT_BASE = 1514736000000L;

    /**
     * A new formatter is made per call because SimpleDateFormat keeps mutable state and cannot be
     * shared between threads.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static String getNowDate() {
        return getNowDate(DATE_TIME);
    }

    public static String getNowDate(String pattern) {
        return format(pattern).format(new Date());
    }

    public static String dateToString(Date date) {
        return format(DATE_TIME).format(date);
    }

    public static Date stringToDate(String str) throws ParseException {
        // Parsing is lenient and reads only as much as the pattern needs: "2020-13-01 00:00:00"
        // rolls over into the next year, and trailing text is ignored.
        return format(DATE_TIME).parse(str);
    }

    /**
     * 按指定格式解析，解析失败返回null
     */
    public static Date stringToDate(String str, String pattern) {
        try {
            return format(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 把 inPattern 格式的时间转成 outPattern 格式，解析失败返回""
     */
    public static String getTimeLocalString(String inPattern, String value, String outPattern) {
        try {
            return format(outPattern).format(format(inPattern).parse(value));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss → yyyy-MM-dd
     */
    public static String getYearMonthDay(String dateTime) throws ParseException {
        // A ParseException from the input propagates to the caller.
        return format(DATE).format(stringToDate(dateTime));
    }

    /**
     * yyyy-MM-dd HH:mm:ss → yyyy-MM-dd HH:mm
     */
    public static String getYearMonthDayHHmm(String dateTime) throws ParseException {
        return format("yyyy-MM-dd HH:mm").format(stringToDate(dateTime));
    }

    public static int getHourFromDatetime(String dateTime) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(stringToDate(dateTime));
        } catch (ParseException e) {
            // -1 keeps a failed parse apart from hour 0.
            return -1;
        }
        return c.get(Calendar.HOUR_OF_DAY);
    }

    public static Date addDate(Date date, long millis) {
        // A negative millis moves the date backwards.
        return new Date(date.getTime() + millis);
    }

    /**
     * yyyy-MM-dd 格式的日期加减天数
     */
    public static String addMinusDay(String date, int days) {
        return addMinusDay(DATE, date, days);
    }

    public static String addMinusDay(String pattern, String date, int days) {
        return add(pattern, date, Calendar.DAY_OF_MONTH, days);
    }

    public static String addMinusMonth(String pattern, String date, int months) {
        return add(pattern, date, Calendar.MONTH, months);
    }

    public static String addMinusYear(String pattern, String date, int years) {
        return add(pattern, date, Calendar.YEAR, years);
    }

    private static String add(String pattern, String date, int field, int amount) {
        SimpleDateFormat sdf = format(pattern);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(date));
        } catch (ParseException e) {
            // Unparseable input comes back unchanged.
            return date;
        }
        // Calendar.add clamps the day: moving "2020-03-31" back one month gives "2020-02-29".
        c.add(field, amount);
        return sdf.format(c.getTime());
    }

    /**
     * i 天前的 00:00:00
     */
    public static Date getTimesMorning(int i) {
        Calendar c = Calendar.getInstance();
        // i = 0 means today and a negative i means a future day.
        c.add(Calendar.DAY_OF_MONTH, -i);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * i 天前的 23:59:59
     */
    public static Date getTimesNight(int i) {
        // Midnight one day later minus one second: for i = 0, tomorrow 00:00:00 minus 1 s is today
        // 23:59:59.
        return new Date(getTimesMorning(i - 1).getTime() - 1000);
    }

    /**
     * minute 分钟前的时间
     */
    public static Date getSomeMinute(int minute) {
        // The 1000L makes the final product a long, but minute * 60 is still an int and overflows
        // above 35,791,394 minutes.
        return new Date(System.currentTimeMillis() - minute * 60 * 1000L);
    }

    /**
     * days 天前的当前时刻，yyyy-MM-dd HH:mm:ss
     */
    public static String getSomeDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return dateToString(c.getTime());
    }

    /**
     * 图表横轴：时间转成分钟数，无法解析时为0
     */
    public static float dateTimeToFloat(String dateTime) {
        try {
            // Long division drops leftover seconds: 90 s after the base gives 1, and 30 s before
            // it gives 0; earlier times give negative values.
            return (stringToDate(dateTime).getTime() - FLOAT_BASE) / 60000L;
        } catch (ParseException e) {
            return 0f;
        }
    }

    public static String floatToDateTime(float value) {
        // The cast drops fractional minutes, and the label leaves out the year.
        return format("MM-dd HH:mm").format(new Date(FLOAT_BASE + (long) value * 60000L));
    }
}
