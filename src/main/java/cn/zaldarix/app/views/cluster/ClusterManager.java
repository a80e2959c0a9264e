/*
 * Clusters map items on screen and draws one marker per cluster. After each finished pan or zoom,
 * items are projected to screen points and grouped greedily within 50dp. Each cluster becomes a
 * marker: the item's own icon for a single item, or a green count circle for several. Markers map
 * back to clusters so clicks go to the item or cluster listener. The constructor registers neither
 * map listener, so the caller must.
 */
package cn.zaldarix.app.views.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点聚合: 地图停止移动/缩放后, 把屏幕上相距不到 CLUSTER_DP 的点合成一个带数量的标记;
 * 点击标记时按单点或聚合点回调.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnMapStatusChangeListener {
    /**
     * Cluster radius in dp; it is converted to pixels with the screen density.
     */
    private static final int CLUSTER_DP = 50;

    private final Context context;
    private final BaiduMap baiduMap;
    private final List<T> items = new ArrayList<>();
    /**
     * Maps each marker this class added to its cluster for click lookup; it is rebuilt on every
     * clustering.
     */
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    private ClusterClickListener<T> clusterClickListener;
    private ClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, BaiduMap baiduMap) {
        this.context = context;
        this.baiduMap = baiduMap;
    }

    @SuppressWarnings("unchecked")
    public void setOnClusterClickListener(ClusterClickListener<? super T> listener) {
        // A listener for a supertype of T accepts every T, so it is stored as the narrower type.
        clusterClickListener = (ClusterClickListener<T>) listener;
    }

    @SuppressWarnings("unchecked")
    public void setOnClusterItemClickListener(ClusterItemClickListener<? super T> listener) {
        itemClickListener = (ClusterItemClickListener<T>) listener;
    }

    /**
     * Markers do not update until the next finished map status change.
     */
    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
        removeMarkers();
    }

    public void clear() {
        clearItems();
    }

    private void removeMarkers() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Greedy pass in list order. Each item joins the first cluster whose first item's screen point
     * is within range, measured to that seed point, not to the mean centre. For example, 50dp at
     * density 3 is 150px.
     */
    private void cluster() {
        removeMarkers();
        float density = context.getResources().getDisplayMetrics().density;
        double maxDistance = CLUSTER_DP * density;
        Projection projection = baiduMap.getProjection();
        List<Cluster<T>> clusters = new ArrayList<>();
        List<Point> points = new ArrayList<>();
        for (T item : items) {
            // Projection uses the current zoom, so grouping changes as the map zooms.
            Point p = projection.toScreenLocation(item.getPosition());
            int found = -1;
            for (int i = 0; i < points.size() && found < 0; i++) {
                if (Math.hypot(points.get(i).x - p.x, points.get(i).y - p.y) < maxDistance) {
                    found = i;
                }
            }
            if (found < 0) {
                clusters.add(new Cluster<>(item));
                points.add(p);
            } else {
                clusters.get(found).add(item);
            }
        }
        for (Cluster<T> cluster : clusters) {
            List<T> clusterItems = cluster.getItems();
            MarkerOptions options = new MarkerOptions();
            options.position(cluster.getPosition());
            // A lone item keeps its own icon anchored at the bottom centre; a group gets a count
            // circle anchored at its centre.
            options.icon(clusterItems.size() == 1 ? clusterItems.get(0).getIcon() : countIcon(clusterItems.size(), density));
            options.anchor(0.5f, clusterItems.size() == 1 ? 1.0f : 0.5f);
            options.zIndex(9);
            markers.put((Marker) baiduMap.addOverlay(options), cluster);
        }
    }

    // 聚合点图标: 绿色圆内显示数量
    private BitmapDescriptor countIcon(int count, float density) {
        TextView view = new TextView(context);
        // A 36dp green circle with the count in white, rendered to a bitmap by fromView.
        int size = (int) (36 * density);
        view.setWidth(size);
        view.setHeight(size);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText(String.valueOf(count));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#43A047"));
        view.setBackgroundDrawable(circle);
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = markers.get(marker);
        // Markers not made here are left unhandled so the map can treat them normally.
        if (cluster == null) {
            return false;
        }
        // Returns false when the matching listener is not set.
        if (cluster.getItems().size() == 1) {
            return itemClickListener != null && itemClickListener.onItemClick(cluster.getItems().get(0));
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /**
     * Recomputes all clusters once the camera stops moving, not during movement.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        cluster();
    }
}
