// Stand-in for the Baidu location SDK's LocationClientOption: only the address request matters to the stand-in device; the other settings are accepted.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void disableCache(boolean disable) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String prodName) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
