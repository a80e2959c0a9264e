/*
 * Captures the generic type ArrayList<OrderBean> so Gson can parse the order list response in
 * VioFragmentCallback.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.bean.OrderBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OrderListTypeToken extends TypeToken<ArrayList<OrderBean>> {

    final VioFragmentCallback callback;

    OrderListTypeToken(VioFragmentCallback callback) {
        this.callback = callback;
    }
}
