/*
 * Gson TypeToken subclass that keeps the ArrayList<PeccancyBean> type at runtime, so the JSON
 * array parses into typed elements.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.bean.PeccancyBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PeccancyListToken extends TypeToken<ArrayList<PeccancyBean>> {
    final PeccancyCallback owner;

    PeccancyListToken(PeccancyCallback peccancyCallback) {
        owner = peccancyCallback;
    }
}
