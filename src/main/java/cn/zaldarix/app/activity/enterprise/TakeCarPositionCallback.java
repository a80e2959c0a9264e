/*
 * Handles the pick-up position request for TakeCarPositionActivity. Every outcome dismisses the
 * loading indicator, and only onSuccess touches data: it parses a JSON array with the activity's
 * Gson into a new positions list and copies that list into the adapter.
 */
package cn.zaldarix.app.activity.enterprise;

import com.android.volley.VolleyError;

import lib.common.util.Logger;
import cn.zaldarix.app.bean.CarPositionBean;
import cn.zaldarix.app.net.PairResultCallback;

import java.util.ArrayList;
import java.util.List;

class TakeCarPositionCallback implements PairResultCallback {

	TakeCarPositionCallback(final TakeCarPositionActivity activity) {
		this.activity = activity;
	}

	final TakeCarPositionActivity activity;

	@Override
	public void onSuccess(String text) {
		activity.dismissLoading();
		Logger.debug("TakeCarPositionActivity", text);
		// A null body skips everything below, so the adapter keeps its old items.
		if (null != text) {
			// The token subclass supplies the generic list type that Gson cannot infer.
			List<CarPositionBean> beans = activity.gson.fromJson(text, new CarPositionTypeToken(this).getType());
			activity.positions = new ArrayList<>();
			activity.positions.clear();
			activity.positionAdapter.getData().clear();
			// A null parse still leaves both lists cleared, so the adapter shows no items.
			if (null != beans) {
				activity.positions.addAll(beans);
			}
			activity.positionAdapter.getData().addAll(activity.positions);
			activity.positionAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPairResult(String code, String text) {
		activity.dismissLoading();
	}

	@Override
	public void onMessage(String reason) {
		activity.dismissLoading();
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
	}
}
