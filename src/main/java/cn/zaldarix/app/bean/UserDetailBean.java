/*
 * User profile record: status strings, picture references, contact fields and fund amounts, all
 * kept as Strings.
 */
package cn.zaldarix.app.bean;

/**
 * 代表该用户的详情
 */
public class UserDetailBean {
    public String userStatus;
    public String idStatus;
    public String driverStatus;

    public String name;
    public String idPic;
    public String otherPic;
    public String driverCardPic;
    public String otherPicStatus;

    public String otherPicType;  //有上传的其他证件类型

    public String gender;

    public String phoneNum;
    public String contactAddress;
    public String emergencyPerson;
    public String emergencyPhone;


    public String availableFund;
    public String frozenFund;

    //照片审核状态描述
    public static String[] PIC_STATUS = new String[]{"待审核", "审核通过", "审核不通过", "资料不全"};

}
