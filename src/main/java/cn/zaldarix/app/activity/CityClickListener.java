/*
 * Hot-city tap handler that makes the chosen city the app-wide current city and closes the picker
 * screen.
 */
package cn.zaldarix.app.activity;

import android.view.View;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.City;

class CityClickListener implements View.OnClickListener {
    final CitiesHandler handler;
    final City city;

    CityClickListener(CitiesHandler handler, City city) {
        this.handler = handler;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        // The city is set before finish(), so it is already in place when the picker closes.
        MyApplication.currentCity = city;
        handler.activity.finish();
    }
}
