package cn.zaldarix.app.bean;

/**
 * 支付宝充值参数 (RECHARGE_ORDER)
 */
public class ALiPayModel {

    public String partner;
    // 收款支付宝账号
    public String account;
    // PKCS#8 RSA 私钥 (Base64)
    public String privateKey;
    public String signType;
}
