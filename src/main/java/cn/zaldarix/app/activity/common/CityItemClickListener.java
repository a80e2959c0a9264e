/*
 * Handles taps in the city list. A tap on a city row makes that city current, posts it on the
 * EventBus and closes the screen.
 */
package cn.zaldarix.app.activity.common;

import android.view.View;
import android.widget.AdapterView;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.City;

import de.greenrobot.event.EventBus;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityListActivity activity;

	CityItemClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header showing the current city, so city rows start at 1 and map to
		// adapter index position - 1. Taps on the header are ignored.
		if (position >= 1 && position <= activity.cities.size()) {
			MyApplication.currentCity = (City) activity.cityAdapter.getItem(position - 1);
			EventBus.getDefault().post(MyApplication.currentCity);// 切换城市
			activity.finish();
		}
	}
}
