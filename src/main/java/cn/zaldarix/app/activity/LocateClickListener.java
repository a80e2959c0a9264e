/*
 * Picks the located city when the current-city row is tapped. It looks in the loaded list for a
 * city whose name equals the located city's name, or else builds a new City from the fix with no
 * id or initial. That city becomes the app-wide current city and the picker closes.
 */
package cn.zaldarix.app.activity;

import android.view.View;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.City;

class LocateClickListener implements View.OnClickListener {
    final CitiesHandler handler;

    LocateClickListener(CitiesHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until state is 0 and cities have loaded; the first name match wins.
        if (handler.activity != null && handler.activity.state == 0 && handler.activity.cities != null && handler.activity.cities.size() > 0) {
            City ct = null;
            for (City c : handler.activity.cities) {
                if (handler.activity.location.getCity().equals(c.cityName)) {
                    ct = c;
                    break;
                }
            }
            if (ct == null) {
                ct = new City();
                ct.cityName = handler.activity.location.getCity();
                ct.latitude = handler.activity.location.getLatitude();
                ct.longitude = handler.activity.location.getLongitude();
                ct.cityId = null;
                ct.initial = null;
            }
            MyApplication.currentCity = ct;
            handler.activity.finish();
        }
    }
}
