/*
 * Gson TypeToken subclass that captures ArrayList<EvaluateBean> as the target type for parsing the
 * cancel-reason array.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.EvaluateBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class EvaluateTypeToken extends TypeToken<ArrayList<EvaluateBean>> {

    EvaluateTypeToken(EvaluateListCallback outer) {
        this.outer = outer;
    }

    final EvaluateListCallback outer;

}
