/*
 * Handles taps on markers in DividTimeMapActivity2's Baidu map. A marker that carries extra info
 * enters search mode and hides the location widgets, which are static fields of the activity. It
 * then schedules a handler message with the store position, clears Glide's memory cache and starts
 * ClearGlideCacheTask on a new thread. Finally it shows an info window whose ViewPager holds one
 * SingleStorFragment per car type in the store. Paging listeners keep the index text and arrow
 * states in step, and the method returns true only for markers with extras.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.adapter.StorSwitchAdapter;
import cn.zaldarix.app.bean.StoreInMapBean;
import cn.zaldarix.app.fragment.SingleStorFragment;
import cn.zaldarix.zhidao.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.Logger;
import lib.common.util.ScreenUtils;
import lib.common.util.StringUtils;

/**
 * 站点标点击监听器
 */
class StoreMarkerClickListener implements BaiduMap.OnMarkerClickListener {

  final DividTimeMapActivity2 activity;

  StoreMarkerClickListener(DividTimeMapActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    Logger.log(DividTimeMapActivity2.TAG6, "OnMarkerClickListener --- onMarkerClick -- ");
    boolean flag = false;
    Bundle extraInfo = marker.getExtraInfo();
    // A marker without extra info changes nothing, and the method returns false.
    if (extraInfo != null) {
      DividTimeMapActivity2.currentLocInfo.setVisibility(View.GONE);
      DividTimeMapActivity2.noLocInfo.setVisibility(View.GONE);
      DividTimeMapActivity2.centerLocIcon.setVisibility(View.GONE);
      DividTimeMapActivity2.inSearchMode = true;
      activity.selectedMarker = marker;
      StoreInMapBean sb = (StoreInMapBean) extraInfo.getSerializable("store");
      double lat = StringUtils.toDouble(sb.latitude);
      double lng = StringUtils.toDouble(sb.longitude);
      Message message = Message.obtain();
      message.obj = new LatLng(lat, lng);
      message.what = 321;
      // Message 321 carries the store's LatLng and is delivered after 500 ms.
      activity.handler.sendMessageDelayed(message, 500);

      Glide.get(activity.getApplicationContext()).clearMemory();
      // ClearGlideCacheTask runs on its own thread rather than on the thread that handles the tap.
      new Thread(new ClearGlideCacheTask(this)).start();

      View contentView = View.inflate(activity, R.layout.fragment_stors_switcher, null);
      // The window is anchored at the store position, offset by scaleOffsetByDensity(115).
      InfoWindow infoWindow = new InfoWindow(contentView, new LatLng(lat, lng), activity.scaleOffsetByDensity(115));
      // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
      contentView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      DividTimeMapActivity2.baiduMap.showInfoWindow(infoWindow);
      ViewPager pager = (ViewPager) contentView.findViewById(R.id.viewpager);
      RelativeLayout rl_left = (RelativeLayout) contentView.findViewById(R.id.rl_arrow2left);
      RelativeLayout rl_right = (RelativeLayout) contentView.findViewById(R.id.rl_arrow2right);
      ImageButton ib_left = (ImageButton) contentView.findViewById(R.id.ibn_arrow2left);
      // The pager starts on the first page, so the left arrow begins disabled.
      ib_left.setEnabled(false);
      ImageButton ib_right = (ImageButton) contentView.findViewById(R.id.ibn_arrow2right);
      TextView tv_index = (TextView) contentView.findViewById(R.id.tv_index_in_page);
      LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.rl_bottom_panel);
      LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ll.getLayoutParams();
      int screenWidth = ScreenUtils.getInstance(activity).getScreenWidth();
      // The bottom panel is stretched to the screen width only when that width is positive.
      if (screenWidth > 0) {
        lp1.width = screenWidth;
        ll.setLayoutParams(lp1);
      }
      ArrayList<StoreInMapBean.CarInStore> carInStores = sb.carTypes;
      // With one car type both arrows are disabled; with no car types the index reads "1/0" and
      // the pager is empty.
      if (carInStores.size() == 1) {
        ib_right.setEnabled(false);
      }
      tv_index.setText("1/" + carInStores.size());
      List<SingleStorFragment> list = new ArrayList<>();
      for (int i = 0; i < carInStores.size(); i++) {
        SingleStorFragment storFragment = new SingleStorFragment();
        storFragment.setCarInStore(carInStores.get(i));
        storFragment.setStoreInfo(sb);
        storFragment.setMapActivity(activity);
        list.add(storFragment);
      }
      StorSwitchAdapter adapter = new StorSwitchAdapter(activity.getSupportFragmentManager(), list);
      pager.setAdapter(adapter);
      // The page listener receives the index text, the car list and both buttons, so it can update
      // "n/size" and the arrow states on each page change.
      pager.setOnPageChangeListener(new PageChangeListener(this, tv_index, carInStores, ib_left, ib_right));
      // The arrow layouts and the image buttons each get their own click listener that pages the
      // same pager.
      rl_left.setOnClickListener(new BannerPrevClickListener(this, pager));
      rl_right.setOnClickListener(new BannerNextClickListener(this, pager));
      ib_left.setOnClickListener(new PagerPrevClickListener(this, pager));
      ib_right.setOnClickListener(new PagerNextClickListener(this, pager));

      flag = true;
    }
    return flag;
  }
}
