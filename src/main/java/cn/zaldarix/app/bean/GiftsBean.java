/*
 * Serializable pair of campaign identifier and type, both defaulting to empty.
 */
package cn.zaldarix.app.bean;

import java.io.Serializable;

public class GiftsBean implements Serializable {

    //活动ID
    public String campaignId = "";
    //活动种类
    public String campaignType = "";
}
