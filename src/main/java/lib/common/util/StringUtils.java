/*
 * Gathers string helpers: null-tolerant emptiness checks, trimming and encoding, masking of phones
 * and accounts, money formatting, regex checks for phones, codes and passwords, lenient number
 * parsing, and an input length filter that shows a toast. Many public methods only forward to one
 * implementation, so behavior changes belong in the target method.
 */
package lib.common.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串工具: 判空, 格式校验(手机号/密码/验证码), 数字转换, 金额格式化, 输入长度限制
 */
public class StringUtils {

    // 8-16位, 必须同时含有数字和字母
    private static final String PASSWORD_REGEX = "^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$";
    /**
     * Accepts exactly 11 digits starting with 1, with no country code, spaces or dashes.
     */
    private static final String MOBILE_REGEX = "^1\\d{10}$";

    public static boolean isEmpty(CharSequence s) {
        // Takes a CharSequence, so it also serves Editable text from input fields.
        return s == null || s.length() == 0;
    }

    public static boolean a(String s) {
        return isEmpty(s);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns the input unchanged, or "" for null.
     */
    public static String getSuffix(String s) {
        return nullToEmpty(s);
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String ellipsize(String s, String ellipsis, int maxLength) {
        // The ellipsis is added after maxLength characters, so "abcdef" with "..." and 3 gives
        // "abc..."; a negative maxLength makes substring throw.
        if (s == null || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength) + ellipsis;
    }

    /** 138****0000 */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 characters and everything from index 7 on, so "13812345678" becomes
        // "138****5678"; longer input keeps its extra tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    /** 账号只显示前3位和后4位 */
    public static String formatAccount(String account) {
        if (account == null || account.length() <= 7) {
            return account;
        }
        // "1234567890" gives "123****7890"; seven or fewer characters are returned unmasked.
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    /** 保留两位小数, 四舍五入 */
    public static String formatMoney(double money) {
        DecimalFormat format = new DecimalFormat("0.00");
        // HALF_UP rounds halves away from zero, so 3.14159 gives "3.14"; the decimal separator
        // follows the default locale.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }

    public static String formatMoney(String money) {
        Double d = toDouble(money);
        // Unparseable text is returned unchanged, so "abc" stays "abc", while " 3.1 " becomes
        // "3.10".
        return d == null ? money : formatMoney(d.doubleValue());
    }

    public static String formatAmount(double amount) {
        return formatMoney(amount);
    }

    public static boolean isMobile(String s) {
        // The input is trimmed first, so surrounding spaces are accepted, unlike in isValidCode
        // and the password checks.
        return s != null && s.trim().matches(MOBILE_REGEX);
    }

    public static boolean isPhone(String s) {
        return isMobile(s);
    }

    public static boolean isPhoneNumber(String s) {
        return isMobile(s);
    }

    /** 6位数字验证码 */
    public static boolean isValidCode(String s) {
        return s != null && s.matches("^\\d{6}$");
    }

    public static boolean isPasswordFormat(String s) {
        // Needs 8 to 16 ASCII letters and digits with at least one of each, so "abc12345" passes
        // while "abcdefgh" and "abc_1234" fail.
        return s != null && s.matches(PASSWORD_REGEX);
    }

    public static boolean isValidPassword(String s) {
        return isPasswordFormat(s);
    }

    public static boolean isNewPasswordFormat(String s) {
        return isPasswordFormat(s);
    }

    public static boolean isComplexPassword(String s) {
        return isPasswordFormat(s);
    }

    /** 密码是否够强 (登录时只保存这个结论 weak_pwd, 不保存密码本身) */
    public static boolean isStrongPassword(String s) {
        // An empty or null password counts as strong because isEmpty short-circuits; otherwise the
        // current password rule decides.
        return isEmpty(s) || isPasswordFormat(s);
    }

    /** 旧密码规则: 6-16位非空白字符 */
    public static boolean isOldPasswordValid(String s) {
        // Allows any 6 to 16 non-whitespace characters, so symbols pass here but fail
        // isPasswordFormat.
        return s != null && s.matches("^\\S{6,16}$");
    }

    public static boolean isNumeric(String s) {
        return s != null && s.matches("^-?\\d+(\\.\\d+)?$");
    }

    /** 解析失败返回null */
    public static Double toDouble(String s) {
        if (isEmpty(s)) {
            return null;
        }
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parseDouble(String s) {
        return toDouble(s);
    }

    /** 解析失败返回null */
    public static Integer toInteger(String s) {
        if (isEmpty(s)) {
            return null;
        }
        try {
            // Values outside the int range fail here and give null, e.g. "3000000000".
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer parseInteger(String s) {
        return toInteger(s);
    }

    /** 解析失败返回-1 */
    public static int toInt(String s) {
        Integer i = toInteger(s);
        // A genuine "-1" and a failure both yield -1; use toInteger where the two must be told
        // apart.
        return i == null ? -1 : i;
    }

    /** 解析失败返回0 */
    public static BigDecimal toDecimal(String s) {
        try {
            // A null input throws NullPointerException on trim and lands in the same catch, so
            // null, empty and non-numeric text all give zero.
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** 空串返回null */
    public static List<String> split(String s, String separator) {
        if (isEmpty(s)) {
            return null;
        }
        // TextUtils.split treats the separator as a regular expression, so "." or "|" need
        // escaping; empty pieces are kept, so "a,,b" split on "," gives three items.
        return new ArrayList<String>(Arrays.asList(TextUtils.split(s, separator)));
    }

    public static String join(List<String> list, String separator) {
        // A null list joins to an empty string rather than throwing.
        return list == null ? "" : TextUtils.join(separator, list);
    }

    /** 最多输入max个字符, 超出时提示 */
    public static InputFilter[] lengthFilters(Context context, int max) {
        // Each call builds a new filter holding the given context, for use with
        // EditText.setFilters.
        return new InputFilter[]{new MaxLengthFilter(context, max)};
    }

    public static InputFilter[] maxLengthFilter(Context context, int max) {
        return lengthFilters(context, max);
    }

    public static InputFilter[] maxLengthFilters(Context context, int max) {
        return lengthFilters(context, max);
    }

    public static InputFilter[] getLengthFilter(Context context, int max) {
        return lengthFilters(context, max);
    }

    /**
     * Extends the platform length filter only to add a toast when input is cut.
     */
    private static class MaxLengthFilter extends InputFilter.LengthFilter {
        private final Context context;
        private final int max;

        MaxLengthFilter(Context context, int max) {
            super(max);
            this.context = context;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The platform filter returns null when the edit fits and a shortened or empty
            // replacement when it does not. A non-null result therefore means characters were
            // dropped, and the toast is shown.
            CharSequence result = super.filter(source, start, end, dest, dstart, dend);
            if (result != null) {
                ToastUtils.show(context, "最多只能输入" + max + "个字");
            }
            return result;
        }
    }
}
