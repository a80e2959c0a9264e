/*
 * Captures the generic type ArrayList of DivideCarBean so Gson can deserialize a car list
 * response.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DivideCarBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CarListTypeToken extends TypeToken<ArrayList<DivideCarBean>> {

    final RentalCarListCallback owner;

    CarListTypeToken(RentalCarListCallback owner) {
        this.owner = owner;
    }
}
