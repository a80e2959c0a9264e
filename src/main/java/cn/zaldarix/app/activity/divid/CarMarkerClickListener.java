/*
 * Handles a tap on a single, unclustered car marker: it hides the center-location overlays,
 * recenters the map on the car, and shows that car's details in an info window anchored at its
 * position. The info window view is inflated once, kept on the activity with its view holder as
 * the tag, and rebound for each tapped car. A delayed message 100 is rescheduled on each handled
 * tap, after any pending one is removed.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.app.bean.DivideCarBean;
import cn.zaldarix.app.tools.MapHelper;
import cn.zaldarix.app.views.cluster.ClusterItemClickListener;
import cn.zaldarix.zhidao.R;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

import lib.common.util.Logger;

class CarMarkerClickListener implements ClusterItemClickListener<ClusterMarker> {

    final DividTimeMapActivity2 mapActivity;

    CarMarkerClickListener(DividTimeMapActivity2 mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public boolean onItemClick(ClusterMarker item) {
        Logger.log(DividTimeMapActivity2.TAG6, "非聚合点点击了...");
        DivideCarBean car = item.car;
        // Markers without a car return false, so the tap is not consumed and nothing changes.
        if (car == null) {
            return false;
        }
        DividTimeMapActivity2.currentLocInfo.setVisibility(View.GONE);
        DividTimeMapActivity2.noLocInfo.setVisibility(View.GONE);
        DividTimeMapActivity2.centerLocIcon.setVisibility(View.GONE);
        DividTimeMapActivity2.inSearchMode = true;
        DividTimeMapActivity2.baiduMap.hideInfoWindow();
        // Removing the pending message 100 before posting a new one keeps a single timeout,
        // counted from the latest tap.
        mapActivity.handler.removeMessages(100);
        CarViewHolder viewHolder;
        // Coordinates arrive as strings; a non-numeric value throws NumberFormatException here,
        // before any info window work.
        double lat = Double.parseDouble(car.latitude);
        double lng = Double.parseDouble(car.longitude);
        MapHelper.centerMap(DividTimeMapActivity2.baiduMap, lat, lng);
        // The first tap builds the view and its holder; later taps reuse the holder stored as the
        // view's tag.
        if (mapActivity.bottomView == null) {
            mapActivity.bottomView = View.inflate(
                    mapActivity.getApplicationContext(), R.layout.layout_cars_infowindow1, null);
            viewHolder = new CarViewHolder(mapActivity);
            mapActivity.bindCarViews(viewHolder, mapActivity.bottomView);
            mapActivity.bottomView.setTag(viewHolder);
        } else {
            viewHolder = (CarViewHolder)mapActivity.bottomView.getTag();
        }
        mapActivity.bindCarItem(car, viewHolder);
        final LatLng point = new LatLng(lat, lng);
        // The third argument, 75 scaled for screen density, is the window's vertical offset from
        // the car's point.
        InfoWindow infoWindow = new InfoWindow(mapActivity.bottomView, point,
                mapActivity.scaleOffsetByDensity(75));
        mapActivity.bottomView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DividTimeMapActivity2.baiduMap.showInfoWindow(infoWindow);
        // The click listener is recreated on each tap so it carries the car now on display.
        mapActivity.bottomView.setOnClickListener(new DividCarClickListener(CarMarkerClickListener.this, car));
        DividTimeMapActivity2.inSearchMode = true;
        // 15秒后发送消息100
        Message msg = Message.obtain();
        msg.what = 100;
        mapActivity.handler.sendMessageDelayed(msg, 15 * 1000);
        return true;
    }
}
