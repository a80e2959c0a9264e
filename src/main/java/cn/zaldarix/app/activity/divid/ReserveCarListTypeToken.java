/*
 * Gson type token for ArrayList<ReserveCarBean>, used by RentalDataCallback to parse the list
 * response.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.ReserveCarBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ReserveCarListTypeToken extends TypeToken<ArrayList<ReserveCarBean>> {
    final RentalDataCallback callback;

    ReserveCarListTypeToken(RentalDataCallback rentalDataCallback) {
        this.callback = rentalDataCallback;
    }
}
