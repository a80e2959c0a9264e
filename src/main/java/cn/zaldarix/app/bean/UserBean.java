package cn.zaldarix.app.bean;

/**
 * 代表该用户的详情
 */
public class UserBean {

    public String id;//用户id
    public String phone;
    public String userName;
    public String degree;//会员等级
    public String point;//积分
    public String avaliableFund; //可用资金
    public String couponCount;//优惠券数量
    /**
     * The account codes 0 to 4 below line up with STATUS_INFO; for example, status "2" reads as
     * 已验证. Any other code has no entry.
     */
    public String status;
    public String headPic;//头像图片
    public String otherPicType;  //其他证件类型
    public String userType;
    public String illegalItems;//违章处理

    //账户状态说明:0资料不全 1已注册 2已验证 3验证失败 4黑名单
    public static String[] STATUS_INFO = new String[]{"资料不全", "已注册", "已验证", "验证失败", "黑名单"};
    //用户等级描述
    public static String[] DEGREES = new String[]{"普通会员", "铜牌会员", "银牌会员", "金牌会员", "钻石会员", "皇冠会员"};


}
