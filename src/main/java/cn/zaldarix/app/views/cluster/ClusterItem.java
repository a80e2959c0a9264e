/*
 * A map point with a position and an icon used when it is shown alone.
 */
package cn.zaldarix.app.views.cluster;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可聚合的地图点: 位置和单独显示时的图标
 */
public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getIcon();
}
