/*
 * Groups points that lie near each other on screen. Its position is the mean latitude and
 * longitude of its items and is recomputed on each add.
 */
package cn.zaldarix.app.views.cluster;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组在屏幕上靠得很近的点, 位置取它们的平均值
 */
public class Cluster<T extends ClusterItem> {
    private final ArrayList<T> items = new ArrayList<>();
    private LatLng center;

    Cluster(T first) {
        add(first);
    }

    /**
     * Recomputes the mean from all items each time. For example, (30,120) and (32,122) give
     * (31,121).
     */
    void add(T item) {
        items.add(item);
        double lat = 0;
        double lng = 0;
        for (T t : items) {
            lat += t.getPosition().latitude;
            lng += t.getPosition().longitude;
        }
        center = new LatLng(lat / items.size(), lng / items.size());
    }

    public LatLng getCenter() {
        return center;
    }

    public LatLng getPosition() {
        return center;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<T> getItems() {
        return items;
    }
}
