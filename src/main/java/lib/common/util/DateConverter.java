/*
 * Reformats date strings by parsing with one SimpleDateFormat pattern through DateUtil and
 * formatting with another; convertFormat and reformat forward unchanged to convert.
 */
package lib.common.util;

import java.util.Date;

/**
 * 日期字符串在两种格式之间转换
 */
public class DateConverter {

    public static Date parse(String text, String pattern) {
        return DateUtil.parse(text, pattern);
    }

    /** 无法按fromPattern解析时返回null */
    public static String convert(String text, String fromPattern, String toPattern) {
        // Null, empty or non-matching text makes parse return null, and format passes that on as
        // null.
        return DateUtil.format(DateUtil.parse(text, fromPattern), toPattern);
    }

    public static String convertFormat(String text, String fromPattern, String toPattern) {
        return convert(text, fromPattern, toPattern);
    }

    public static String reformat(String text, String fromPattern, String toPattern) {
        return convert(text, fromPattern, toPattern);
    }
}
