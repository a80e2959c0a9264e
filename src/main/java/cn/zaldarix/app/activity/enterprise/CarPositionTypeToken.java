/*
 * Gson type token whose getType yields ArrayList<CarPositionBean>, so the position callback can
 * read a JSON array into a typed list.
 */
package cn.zaldarix.app.activity.enterprise;

import cn.zaldarix.app.bean.CarPositionBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CarPositionTypeToken extends TypeToken<ArrayList<CarPositionBean>> {

	CarPositionTypeToken(final TakeCarPositionCallback parent) {
		super();
		this.parent = parent;
	}

	final TakeCarPositionCallback parent;
}
