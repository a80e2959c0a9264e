/*
 * Gson type token for ArrayList<OrderBean>. It is built with a HistoryOrderListener, which it
 * keeps in owner.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.bean.OrderBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OrderListTypeToken2 extends TypeToken<ArrayList<OrderBean>> {
    final HistoryOrderListener owner;

    OrderListTypeToken2(HistoryOrderListener histroyFragmentListener) {
        this.owner = histroyFragmentListener;
    }
}
