/*
 * Handles the home screen's gift list reply. A non-null response is decoded into
 * activity.giftList, and the share icon's visibility is refreshed. The type given at construction
 * then decides the next step. A network or server error hides the share image instead.
 */
package cn.zaldarix.app.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.ToastUtils;

class HomeGiftsCallback extends ApiCallback {

    final HomeActivity activity;
    /**
     * Where the request came from: "1" for the automatic popup, "2" for a tap on the share icon.
     * Any other value only updates the list and share visibility.
     */
    final String type;

    HomeGiftsCallback(HomeActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String response) {
        if (response != null) {
            activity.gson = new Gson();
            // A TypeToken subclass keeps the ArrayList<GiftsBean> type at runtime, which a plain
            // class literal cannot express.
            Type t = new GiftsTypeToken(this).getType();
            activity.giftList = activity.gson.fromJson
                    (response, t);
            activity.updateShareVisibility();
            if (type.equals("1")) {// 自动弹出: 只显示未显示过的活动
                activity.handleGifts(activity.giftList);
            } else if (type.equals("2")) {// 点击分享图标: 显示全部活动
                activity.showGiftsDialog(activity.giftList);
            }
        } else {
            ToastUtils.show(activity.getApplicationContext(), "data is null !");
        }
    }

    @Override
    public void onVolleyError(VolleyError error) {
        activity.shareImage.setVisibility(View.GONE);
    }

    @Override
    public void onError(String code, String message) {
        activity.shareImage.setVisibility(View.GONE);
    }
}
