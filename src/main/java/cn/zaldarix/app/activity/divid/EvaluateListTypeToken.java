/*
 * Captures the generic type ArrayList of EvaluateBean so Gson can deserialize a list of evaluation
 * entries.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.EvaluateBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class EvaluateListTypeToken extends TypeToken<ArrayList<EvaluateBean>> {

    final EvaluateLoadCallback owner;

    EvaluateListTypeToken(EvaluateLoadCallback owner) {
        this.owner = owner;
    }
}
