/*
 * Captures the generic type ArrayList<UserRefund> so Gson can parse the refund list response in
 * WithDrawCallback.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.bean.UserRefund;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RefundListTypeToken extends TypeToken<ArrayList<UserRefund>> {

    final WithDrawCallback callback;

    RefundListTypeToken(WithDrawCallback callback) {
        this.callback = callback;
    }
}
