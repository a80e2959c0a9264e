/*
 * Callback for the car list request that closes the loading dialog first in every outcome. On
 * success it parses the JSON array into the activity's car list and shows it. On failure or
 * network error it removes any route overlay from the map, deselects the chosen station marker and
 * shows a toast.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.CarListsBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.ToastUtils;

class CarListCallback extends ApiCallback {
    final PayAfterMapActivity activity;
    final LoadingDialog progressDialog;

    CarListCallback(PayAfterMapActivity activity, LoadingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String response) {
        Logger.i("carlist", response);
        progressDialog.dismiss();
        // The array is stored on the activity, and that same field is passed to showCarList.
        activity.carLists = JsonUtils.fromJson(response, CarListsBean[].class);
        activity.showCarList(activity.carLists);
    }

    @Override
    public void onFailure(String errorType, String message) {
        progressDialog.dismiss();
        // carAdapter may be null when no route overlay has been drawn, so it is checked before
        // removal.
        if (activity.carAdapter != null) {
            activity.carAdapter.removeFromMap();
        }
        activity.deselectStationMarker(activity.selectedMarker);
        ToastUtils.showToast(activity.getApplicationContext(),
                errorType + ":" + message);
    }

    @Override
    public void onError(VolleyError error) {
        progressDialog.dismiss();
        if (activity.carAdapter != null) {
            activity.carAdapter.removeFromMap();
        }
        // Unlike onFailure, this toast shows a fixed text rather than the server's type and
        // message.
        activity.deselectStationMarker(activity.selectedMarker);
        ToastUtils.showToast(activity.getApplicationContext(), "获取网点失败！");
    }
}
