/*
 * Rounds half up to two decimals, without exponent notation: 2.345 gives "2.35".
 */
package cn.zaldarix.app.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class MoneyUtils {

    /** 保留两位小数, 四舍五入 */
    public static String format(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
