package cn.zaldarix.app.sign;

/**
 * 支付宝订单签名 (sign_type "RSA"): the same signing as cn.zaldarix.app.pay.SignUtils.
 */
public class SignUtils {

    public static String sign(String content, String privateKey) throws Exception {
        return cn.zaldarix.app.pay.SignUtils.sign(content, privateKey);
    }
}
