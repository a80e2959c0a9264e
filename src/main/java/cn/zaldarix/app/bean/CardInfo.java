package cn.zaldarix.app.bean;

/***
 * 充值卡实体类
 */
public class CardInfo {

    // 充值卡列表 信息

    public String cardId;
    /**
     * Held as text, so leading zeros in the card number are kept.
     */
    public String cardNum;

}
