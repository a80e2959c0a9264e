package cn.zaldarix.app.pay;

/**
 * 余额充值签名 (sign_type "RSA"): the same signing as SignUtils.
 */
public class RsaSigner {

    public static String sign(String content, String privateKey) throws Exception {
        return SignUtils.sign(content, privateKey);
    }
}
