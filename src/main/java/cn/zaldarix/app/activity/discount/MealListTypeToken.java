/*
 * Subclassing TypeToken records the generic type ArrayList of MealBean, so Gson can build that
 * list at runtime.
 */
package cn.zaldarix.app.activity.discount;

import cn.zaldarix.app.bean.MealBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MealListTypeToken extends TypeToken<ArrayList<MealBean>> {

    final MealListCallback callback;

    MealListTypeToken(MealListCallback callback) {
        this.callback = callback;
    }
}
