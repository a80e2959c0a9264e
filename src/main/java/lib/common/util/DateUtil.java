/*
 * Parses and formats dates with a fresh Locale.CHINA SimpleDateFormat on each call, and computes
 * spans between two strings sharing one pattern. Unparseable input becomes null from parse, which
 * callers turn into null or "0". Several public methods forward unchanged to another one.
 */
package lib.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的解析, 格式化和时间差计算
 */
public class DateUtil {

    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** 解析失败返回null */
    public static Date parse(String text, String pattern) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /** text为"yyyy-MM-dd HH:mm:ss", 返回days天之后的同格式时间 */
    public static String addDays(String text, int days) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        Date date = parse(text, pattern);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over months and years, so the 30th of a 31-day month plus 3 days
        // lands on the 2nd of the next month; negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), pattern);
    }

    /** 两个时间相差的整数个单位(D天, H小时, M分钟, S秒), 不足一个单位的舍去; 无法解析时为"0" */
    public static String difference(String start, String end, String pattern, String unit) {
        Date startDate = parse(start, pattern);
        Date endDate = parse(end, pattern);
        if (startDate == null || endDate == null) {
            return "0";
        }
        // The long division below truncates toward zero, so 90 minutes in unit "H" gives "1", and
        // an end before the start gives a negative or zero count.
        long diff = endDate.getTime() - startDate.getTime();
        long unitMillis;
        if ("D".equals(unit)) {
            unitMillis = 24 * 60 * 60 * 1000L;
        } else if ("H".equals(unit)) {
            unitMillis = 60 * 60 * 1000L;
        } else if ("M".equals(unit)) {
            unitMillis = 60 * 1000L;
        } else {
            // Any other unit, including null, counts seconds.
            unitMillis = 1000L;
        }
        return String.valueOf(diff / unitMillis);
    }

    public static String getDiff(String start, String end, String pattern, String unit) {
        return difference(start, end, pattern, unit);
    }

    public static String getHourSpan(String start, String end, String pattern, String unit) {
        return difference(start, end, pattern, unit);
    }

    public static String getDurationByUnit(String start, String end, String pattern, String unit) {
        return difference(start, end, pattern, unit);
    }

    /** 时长, 如"1天2小时30分钟"; 无法解析时返回null */
    public static String getDuration(String start, String end, String pattern) {
        Date startDate = parse(start, pattern);
        Date endDate = parse(end, pattern);
        if (startDate == null || endDate == null) {
            return null;
        }
        // A negative span clamps to zero minutes. For example, 1,590 minutes gives 1 day and 2
        // hours with 30 minutes left, printed as "1天2小时30分钟".
        long minutes = Math.max(0, (endDate.getTime() - startDate.getTime()) / (60 * 1000L));
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // Zero remaining minutes are printed only when nothing else was, so a span under one
        // minute gives "0分钟" and exactly two hours gives "2小时".
        if (minutes % 60 > 0 || sb.length() == 0) {
            sb.append(minutes % 60).append("分钟");
        }
        return sb.toString();
    }
}
