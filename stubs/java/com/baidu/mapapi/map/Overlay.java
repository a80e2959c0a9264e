// Stand-in for the Baidu map SDK's Overlay: something added to a BaiduMap, with its extra-info Bundle, zIndex and visibility.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    boolean visible = true;
    private Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
