/*
 * Gson TypeToken subclass that captures ArrayList<EvaluateBean>, so fromJson can build a typed
 * list despite erasure.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.EvaluateBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class EvaluateTypeToken2 extends TypeToken<ArrayList<EvaluateBean>> {
    final EvaluateCallback parent;

    EvaluateTypeToken2(EvaluateCallback parent) {
        this.parent = parent;
    }
}
