/*
 * Parses the key={value} pairs of an Alipay result string into status, memo and result, and maps
 * status codes to messages. Parsing runs in the constructor; parseResult only repeats it on the
 * same raw string. A null string leaves every field null and both flags false.
 */
package cn.zaldarix.app.pay;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝返回结果: resultStatus={9000};memo={...};result={...}
 */
public class PayResult2 {

    // 状态码 -> 说明 (three names for the same table)
    public static final Map<String, String> statusMap = new HashMap<>();
    /**
     * Both aliases refer to the same map object, so an entry added under any of the three names
     * shows under all of them.
     */
    public static final Map<String, String> resultMemos = statusMap;
    public static final Map<String, String> statusMessages = statusMap;

    static {
        statusMap.put("9000", "订单支付成功");
        statusMap.put("8000", "正在处理中");
        statusMap.put("4000", "订单支付失败");
        statusMap.put("5000", "重复请求");
        statusMap.put("6001", "用户中途取消");
        statusMap.put("6002", "网络连接出错");
        statusMap.put("6004", "支付结果未知");
    }

    /**
     * Group 1 is the key and group 2 the text up to a closing brace followed by another ';key={'
     * or the end, so braces inside a value survive: 'result={a}b}' gives 'a}b'.
     */
    private static final Pattern ENTRY = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private final String raw;
    public String resultStatus;
    private String result;
    private String memo;
    // The app holds no Alipay public key: a result carrying a status counts as valid.
    public boolean isValid;
    public boolean signOk;

    public PayResult2(String raw) {
        this.raw = raw;
        parse();
    }

    public void parse() {
        if (raw == null) {
            return;
        }
        Matcher m = ENTRY.matcher(raw);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
            } else if ("memo".equals(m.group(1))) {
                memo = m.group(2);
            }
        }
        isValid = resultStatus != null && resultStatus.length() > 0;
        signOk = isValid;
    }

    public void parseResult() {
        parse();
    }

    // 8000: 支付结果确认中
    public boolean isWaiting() {
        return "8000".equals(resultStatus);
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
