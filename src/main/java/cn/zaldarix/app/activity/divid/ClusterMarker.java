package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DivideCarBean;
import cn.zaldarix.app.views.cluster.ClusterItem;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * One car as a cluster item. Its position is fixed, while iconIndex and car can be changed after
 * creation.
 */
public class ClusterMarker implements ClusterItem {
    public final LatLng position;
    public int iconIndex;
    public DivideCarBean car;
    final DividTimeMapActivity2 activity;

    public ClusterMarker(DividTimeMapActivity2 activity, LatLng position, int iconIndex, DivideCarBean car) {
        this.activity = activity;
        this.position = position;
        this.iconIndex = iconIndex;
        this.car = car;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    /**
     * iconIndex holds the drawable id chosen by getCarIconRes. The icon is looked up on every call, so changing iconIndex changes the icon drawn next.
     */
    @Override
    public BitmapDescriptor getIcon() {
        return activity.getCarIconDescriptor(iconIndex);
    }
}
