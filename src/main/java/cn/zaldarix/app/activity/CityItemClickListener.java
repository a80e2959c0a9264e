/*
 * Sets the tapped list entry as the app-wide current city and closes the picker.
 */
package cn.zaldarix.app.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitiesActivity activity;

    CityItemClickListener(CitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of adapter items: position 0 is ignored, and position 3
        // selects adapter item 2.
        if (position >= 1 && position <= activity.cities.size()) {
            MyApplication.currentCity = (City) activity.cityAdapter.getItem(position - 1);
            activity.finish();
        }
    }
}
