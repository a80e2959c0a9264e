/*
 * Captures the generic type ArrayList<PeccancyBean> so Gson can parse the violation list response
 * in VioListCallback.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.bean.PeccancyBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PeccancyListTypeToken extends TypeToken<ArrayList<PeccancyBean>> {

    final VioListCallback callback;

    PeccancyListTypeToken(VioListCallback callback) {
        this.callback = callback;
    }
}
