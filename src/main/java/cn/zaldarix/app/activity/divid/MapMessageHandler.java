/*
 * Dispatches map messages by their what code on the thread whose Looper this Handler was created
 * on, working mostly through static fields of DividTimeMapActivity2 such as baiduMap, inSearchMode
 * and the location views. Codes 2 and 3 add car and store markers to the map and to the activity's
 * markers list, several codes center or zoom the map, and 10 and 100 leave search mode. Code 233
 * either zooms in on a tapped cluster or, once close enough, opens an info window whose ViewPager
 * pages through the cluster's cars, wired to CarPageChangeListener and the arrow click listeners.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.adapter.CarSwitchAdapter;
import cn.zaldarix.app.bean.StoreInMapBean;
import cn.zaldarix.app.fragment.SingleCarFragment;
import cn.zaldarix.app.tools.MapHelper;
import cn.zaldarix.app.views.cluster.Cluster;
import cn.zaldarix.zhidao.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.Logger;
import lib.common.util.ScreenUtils;
import lib.common.util.StringUtils;

class MapMessageHandler extends Handler {

  /**
   * The activity whose state, markers and orderChargeType fields and whose methods the cases use;
   * GlideCleanupTask also reaches it through this field.
   */
  final DividTimeMapActivity2 activity;

  MapMessageHandler(DividTimeMapActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // Message codes are plain ints; default is listed first but runs only for unmatched codes, and
    // it does nothing.
    switch(msg.what) {
      default:
        break;
      // Adds a hidden car marker at the bundle's coordinates, only while activity.state is zero or
      // below; Bundle.getDouble yields 0.0 for a missing key.
      case 2:
        if (activity != null && activity.state <= 0) {
          Bundle bundle = (Bundle) msg.getData();
          Double latitude = Double.valueOf(bundle.getDouble("latitude"));
          Double longitude = Double.valueOf(bundle.getDouble("longitude"));
          // Math.random() is in [0,1), so the index is 0 to 7; for example, 0.93 * 8 = 7.44
          // truncates to 7. The index is written into the marker's bundle under draw_index.
          int drawIndex = (int) (Math.random() * 8D);
          int drawable = activity.getCarIconRes(drawIndex, true);
          // A non-positive resource id from getCarIconRes skips the marker entirely.
          if (drawable > 0) {
            bundle.putInt("draw_index", drawIndex);
            LatLng latLng = new LatLng(latitude.doubleValue(), longitude.doubleValue());
            BitmapDescriptor bitmap = activity.getCarIconDescriptor(drawable);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.icon(bitmap);
            markerOption.isPerspective();
            // Anchor (0.5, 1) puts the icon's bottom-center on the coordinate; these markers start
            // invisible with zIndex 9.
            markerOption.anchor(0.5F, 1.0F);
            markerOption.flat(true);
            markerOption.visible(false);
            markerOption.zIndex(9);
            Marker marker = (Marker) DividTimeMapActivity2.baiduMap.addOverlay(markerOption);
            if (bundle != null) {
              marker.setExtraInfo(bundle);
            }
            if (marker != null) {
              activity.markers.add(marker);
            }
          }
          break;
        }
        break;
      // Adds a visible store marker labelled with the StoreInMapBean's carTypeCount. Nothing is
      // added when msg.obj is null or the count is empty, and the map must already exist.
      case 3:
        if (activity != null && activity.state <= 0 && DividTimeMapActivity2.baiduMap != null) {
          Bundle bundle = (Bundle) msg.getData();
          Double latitude = Double.valueOf(bundle.getDouble("latitude"));
          Double longitude = Double.valueOf(bundle.getDouble("longitude"));
          LatLng latLng = new LatLng(latitude.doubleValue(), longitude.doubleValue());
          StoreInMapBean object = (StoreInMapBean) msg.obj;
          if (object != null) {
            String carTypeCount = object.carTypeCount;
            if (!StringUtils.isEmpty(carTypeCount)) {
              // getPriceMarker turns the count text into the marker icon.
              BitmapDescriptor bitmap = activity.getPriceMarker(carTypeCount);
              MarkerOptions markerOption = new MarkerOptions();
              markerOption.position(latLng);
              markerOption.icon(bitmap);
              markerOption.isPerspective();
              markerOption.anchor(0.5F, 1.0F);
              markerOption.flat(true);
              markerOption.visible(true);
              markerOption.zIndex(9);
              Marker marker =  (Marker) DividTimeMapActivity2.baiduMap.addOverlay(markerOption);
              marker.setExtraInfo(bundle);
              if (marker != null) {
                activity.markers.add(marker);
              }
            }
          }
          break;
        }
        break;
      // Leaves search mode for a selected marker: arg1 is the icon index passed to getCarIconRes
      // and obj is the Marker. The flag is cleared first, even when the marker or the map is
      // missing and nothing else runs.
      case 10:
        if (DividTimeMapActivity2.inSearchMode) {
          DividTimeMapActivity2.inSearchMode = false;
          int selectedIconIndex = msg.arg1;
          Marker selectedMarker = (Marker) msg.obj;
          if (selectedMarker != null && DividTimeMapActivity2.baiduMap != null) {
            int drawable = activity.getCarIconRes(selectedIconIndex, true);
            if (drawable > 0) {
              selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(drawable));
            }
            // 0 equals View.VISIBLE, which restores the center pin that code 233 hides.
            DividTimeMapActivity2.centerLocIcon.setVisibility(0);
            DividTimeMapActivity2.baiduMap.hideInfoWindow();
            activity.locateCenter();
          }
        }
        break;
      // obj carries the new center and the data bundle carries an optional districtName for the
      // zone label; whichever is absent is skipped.
      case 51:
        LatLng center = (LatLng) msg.obj;
        Bundle data = (Bundle) msg.getData();
        if (data != null){
          final String districtName = data.getString("districtName");
          if(!StringUtils.isEmpty(districtName)) {
            DividTimeMapActivity2.zoneText.setText(districtName);
          }
        }
        if(center != null){
          MapHelper.centerMap(DividTimeMapActivity2.baiduMap, center.latitude, center.longitude);
        }
        break;
      // DividLocationListener sends this 1500 ms after an interactive fix.
      case 111:
        DividTimeMapActivity2.pendingCenter = true;
        MapHelper.setZoom(DividTimeMapActivity2.baiduMap, 14F);
        break;
      case 120:
        PoiInfo poiInfo = (PoiInfo) msg.obj;
        if(poiInfo != null && poiInfo.location != null) {
          MapHelper.centerMap(DividTimeMapActivity2.baiduMap, poiInfo.location.latitude, poiInfo.location.longitude);
        }
        break;
      // Codes 222, 2333 and 11 each delegate to one call: zoom 20, activity.refreshZoom and
      // activity.locateCenter.
      case 222:
        MapHelper.setZoom(DividTimeMapActivity2.baiduMap, 20F);
        break;
      case 2333:
        activity.refreshZoom();
        break;
      case 321:
        LatLng centre = (LatLng) msg.obj;
        // Recenters only when state is exactly 0, which is stricter than the state <= 0 test of
        // codes 2 and 3.
        if((centre != null) && (activity != null) && (activity.state == 0)) {
          MapHelper.centerMap(DividTimeMapActivity2.baiduMap, centre.latitude, centre.longitude);
        }
        break;
      case 11:
        activity.locateCenter();
        break;
      case 100:
        // Same exit from search mode as code 10, but without resetting a marker icon.
        if(DividTimeMapActivity2.inSearchMode)
        {
          DividTimeMapActivity2.inSearchMode = false;
          DividTimeMapActivity2.centerLocIcon.setVisibility(View.VISIBLE);
          DividTimeMapActivity2.baiduMap.hideInfoWindow();
          activity.locateCenter();
        }
        break;
      case 233:
        // The cast truncates the zoom; for example, 16.8 becomes 16. Below 17, every branch hides
        // the location views, enters search mode, steps the zoom up and schedules a refresh: under
        // 14 goes to 14, 14 goes to 15, and 15 and 16 go to 17. At 17 or more, the cluster's car
        // list opens instead.
        int newZoom = (int) (DividTimeMapActivity2.baiduMap.getMapStatus().zoom);
        if (newZoom < 17) {
          activity.handleMapClick();
          DividTimeMapActivity2.currentLocInfo.setVisibility(View.GONE);
          DividTimeMapActivity2.noLocInfo.setVisibility(View.GONE);
          DividTimeMapActivity2.centerLocIcon.setVisibility(View.GONE);
          DividTimeMapActivity2.inSearchMode = true;
          if (newZoom < 14) {
            DividTimeMapActivity2.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14f));
            activity.scheduleRefresh();
          } else if (newZoom < 15 && newZoom >= 14) {
            DividTimeMapActivity2.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15f));
            activity.scheduleRefresh();
          } else if (newZoom >= 15) {
            DividTimeMapActivity2.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(17f));
            activity.scheduleRefresh();
          }
        } else {
          // zoomed in far enough: list the cluster's cars in an info window
          Logger.log(DividTimeMapActivity2.TAG6, "出来聚合列表了！");
          // msg.obj must be a Cluster here; the lower-zoom branches never read it.
          Cluster cluster = (Cluster) msg.obj;
          DividTimeMapActivity2.currentLocInfo.setVisibility(View.GONE);
          DividTimeMapActivity2.noLocInfo.setVisibility(View.GONE);
          DividTimeMapActivity2.centerLocIcon.setVisibility(View.GONE);
          DividTimeMapActivity2.inSearchMode = true;
          Glide.get(activity.getApplicationContext()).clearMemory();//清理内存缓存
          new Thread(new GlideCleanupTask(this)).start();//清理磁盘缓存需要在子线程中执行
          View view = View.inflate(activity, R.layout.fragment_car_switcher, null);
          LatLng latLng = new LatLng(cluster.getPosition().latitude, cluster.getPosition().longitude);
          // The window is anchored at the cluster position and raised by an offset of 115 scaled
          // through scaleOffsetByDensity.
          InfoWindow infoWindow = new InfoWindow(view, latLng, activity.scaleOffsetByDensity(115));
          ViewGroup.LayoutParams layoutP = new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          view.setLayoutParams(layoutP);
          DividTimeMapActivity2.baiduMap.showInfoWindow(infoWindow);
          final ViewPager vp = (ViewPager) view.findViewById(R.id.viewpager);
          RelativeLayout rlArrowLeft = (RelativeLayout) view.findViewById(R.id.rl_arrow2left);
          RelativeLayout rlArrowRight = (RelativeLayout) view.findViewById(R.id.rl_arrow2right);
          final ImageButton ibArrowLeft = (ImageButton) view.findViewById(R.id.ibn_arrow2left);
          // The pager starts on page 0, so the left arrow starts disabled, matching what
          // CarPageChangeListener sets for that page; the right arrow stays enabled.
          ibArrowLeft.setEnabled(false);
          final ImageButton ibArrowRight = (ImageButton) view.findViewById(R.id.ibn_arrow2right);
          final TextView tvIndexInPage = (TextView) view.findViewById(R.id.tv_index_in_page);
          final LinearLayout rlBottomPanel = (LinearLayout) view.findViewById(R.id.rl_bottom_panel);
          final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBottomPanel.getLayoutParams();
          // The bottom panel is widened to the screen width; a width of 0 or less leaves the
          // layout's own width.
          int paneWidth = ScreenUtils.getInstance(activity).getWidth();
          if (paneWidth > 0) {
            layoutParams.width = paneWidth;
            rlBottomPanel.setLayoutParams(layoutParams);
          }
          // Cluster items must be ClusterMarker in an ArrayList, or this cast throws.
          final ArrayList<ClusterMarker> list = (ArrayList) cluster.getItems();
          // The counter starts at 1/n before any page-change callback; CarPageChangeListener
          // updates it afterwards.
          tvIndexInPage.setText("1" + "/" + list.size());
          List<SingleCarFragment> fragments = new ArrayList<>();
          // One SingleCarFragment is made per cluster item, in list order, so page i shows
          // list.get(i) and the counter's total matches list.size().
          for (int i = 0; i < list.size(); i++) {
            final ClusterMarker carClusterItem = list.get(i);
            SingleCarFragment scFragment = new SingleCarFragment();
            scFragment.setCarId(activity.orderChargeType);
            scFragment.setDivideData(carClusterItem);
            scFragment.setMapActivity(activity);
            fragments.add(scFragment);
          }
          FragmentManager fManager = activity.getSupportFragmentManager();
          CarSwitchAdapter adapter = new CarSwitchAdapter(fManager, fragments);
          vp.setAdapter(adapter);
          // setOnPageChangeListener replaces any earlier listener on this pager.
          vp.setOnPageChangeListener(new CarPageChangeListener(this, tvIndexInPage, list, ibArrowLeft, ibArrowRight));
          // Both the arrow containers and the arrow buttons page the ViewPager, so a tap on either
          // moves one page.
          rlArrowLeft.setOnClickListener(new PreviousPageClickListener(this, vp));
          rlArrowRight.setOnClickListener(new NextPageClickListener(this, vp));
          ibArrowLeft.setOnClickListener(new PrevPageClickListener(this, vp));
          ibArrowRight.setOnClickListener(new NextPageClickListener2(this, vp));
        }
        break;
    }
  }
}
