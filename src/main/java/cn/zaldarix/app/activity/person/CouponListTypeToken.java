/*
 * TypeToken subclass whose generic superclass lets Gson recover the ArrayList<CouponListBean> type
 * when parsing the coupon list.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.bean.CouponListBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CouponListTypeToken extends TypeToken<ArrayList<CouponListBean>> {
    final CouponListCallback callback;

    CouponListTypeToken(CouponListCallback callback) {
        this.callback = callback;
    }
}
