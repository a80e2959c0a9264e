package cn.zaldarix.app.bean;

/**
 * 支付宝支付参数 (CAN_PAY_URL / USER_FETCH)
 */
public class CanPayBean {

    public String partner;
    // 收款支付宝账号
    public String account;
    // PKCS#8 RSA 私钥 (Base64)
    public String privateKey;
    public String userId;
}
