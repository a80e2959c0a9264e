/*
 * Gson type token for ArrayList<City>, which parseCityList uses to keep the element type when
 * reading the city JSON array.
 */
package cn.zaldarix.app.activity.common;

import cn.zaldarix.app.bean.City;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CityListTypeToken extends TypeToken<ArrayList<City>> {
	final CityListActivity activity;

	CityListTypeToken(CityListActivity activity) {
		this.activity = activity;
	}
}
