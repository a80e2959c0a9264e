/*
 * Drives the city picker through four message codes: 3 starts a location request, 2 shows the
 * located city, 1 fills and sorts the city list from JSON, and 0 builds the hot-city grid.
 * CitiesLocationCallback supplies codes 2 and 3, and CitiesRequestCallback supplies code 1.
 * Tapping a hot city or the located city picks it and closes the screen.
 */
package cn.zaldarix.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.zaldarix.app.bean.City;
import cn.zaldarix.app.tools.LocationHelper;
import cn.zaldarix.zhidao.R;

import lib.common.util.JsonUtils;
import lib.common.util.ScreenUtils;
import lib.common.util.StringUtils;

import com.baidu.location.BDLocation;

import java.util.Collections;
import java.util.List;

class CitiesHandler extends Handler {
    final CitiesActivity activity;

    CitiesHandler(CitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 请求定位
            case 3:
                // Each failed attempt raises loadState and reposts this message after 500 ms, so
                // retries stop once loadState passes 5; starting from 0, that allows six attempts.
                if (activity.loadState <= 5) {
                    new LocationHelper(activity, new CitiesLocationCallback(this)).start();
                }
                break;
            // 定位完成
            case 2:
                // The fix is stored before the checks so LocateClickListener can read it later.
                // The row becomes clickable only when the fix carries a city name.
                activity.location = (BDLocation) msg.obj;
                if (activity != null && activity.state == 0 && activity.location != null) {
                    String city = activity.location.getCity();
                    if (!StringUtils.isEmpty(city)) {
                        activity.cityTextView.setText(city);
                        activity.currentCityLayout.setOnClickListener(new LocateClickListener(this));
                    }
                }
                break;
            // 城市列表加载完成
            case 1:
                String jsonString = (String) msg.obj;
                if (!StringUtils.isEmpty(jsonString)) {
                    List<City> data = JsonUtils.parseList(jsonString, City[].class);
                    if (data != null && data.size() > 0) {
                        activity.cities.clear();
                        activity.cities.addAll(data);
                        // The old list is replaced and then sorted before the adapter is notified.
                        Collections.sort(activity.cities, activity.cityComparator);
                        activity.cityAdapter.notifyDataSetChanged();
                    }
                    // The cache manager is told loading has finished even when parsing yields no
                    // cities, but not when the JSON string is blank.
                    activity.cacheManager.finishLoading();
                }
                break;
            // 热门城市加载完成
            case 0:
                String json = (String) msg.obj;
                if (!StringUtils.isEmpty(json)) {
                    List<City> data = JsonUtils.parseList(json, City[].class);
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            TextView textView = (TextView) View.inflate(activity, R.layout.textview_for_hot_city_item, null);
                            final City city = data.get(i);
                            if (textView != null) {
                                // The view must be added to the grid before its layout params are
                                // read, because that is when it gets the GridLayout.LayoutParams
                                // that are cast here. Each hot city then gets a 7 dp margin on all
                                // four sides.
                                activity.gridContainer.addView(textView);
                                textView.setText(city.cityName);
                                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) textView.getLayoutParams();
                                int margin = ScreenUtils.from(activity).dp2px(7.0F);
                                layoutParams.setMargins(margin, margin, margin, margin);
                                textView.setOnClickListener(new CityClickListener(this, city));
                            }
                        }
                    }
                }
                break;
        }
    }
}
