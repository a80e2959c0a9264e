/*
 * Gson TypeToken subclass that captures ArrayList<EvaluateBean>, so getType() returns that full
 * type for parsing the evaluation list.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.EvaluateBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class EvaluateListType extends TypeToken<ArrayList<EvaluateBean>> {

    final EvaluateListCallback2 callback;

    EvaluateListType(EvaluateListCallback2 callback) {
        this.callback = callback;
    }
}
