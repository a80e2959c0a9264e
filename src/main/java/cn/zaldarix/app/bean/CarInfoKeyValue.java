/*
 * Mutable pair of a display name and an icon resource id, with getters and setters.
 */
package cn.zaldarix.app.bean;

/**
 * 车辆信息的一项: 图标 + 文字
 */
public class CarInfoKeyValue {

    /**
     * Stays null until setName is called.
     */
    private String name;
    // 图标 drawable
    private int picId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }
}
