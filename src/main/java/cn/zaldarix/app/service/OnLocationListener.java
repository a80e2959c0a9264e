/*
 * A listener interface whose single method receives a Baidu BDLocation result.
 */
package cn.zaldarix.app.service;

import com.baidu.location.BDLocation;

public interface OnLocationListener {
    void onLocation(BDLocation location);
}
