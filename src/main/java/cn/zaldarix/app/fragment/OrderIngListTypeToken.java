/*
 * Gson type token for ArrayList<OrderBean> that OrderIngCallback uses to parse its response. The
 * owner field holds the callback that created it.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.bean.OrderBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OrderIngListTypeToken extends TypeToken<ArrayList<OrderBean>> {
    final OrderIngCallback owner;

    OrderIngListTypeToken(OrderIngCallback orderIngFragmentCallBack) {
        this.owner = orderIngFragmentCallBack;
    }
}
