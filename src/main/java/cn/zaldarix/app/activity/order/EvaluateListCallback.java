/*
 * Turns the server's list of cancel reasons into menu text. Gson parses the JSON array into
 * EvaluateBeans, and each bean's content becomes one item. A final other-reason entry is appended
 * before showCancelReasons displays the list. Every outcome, including errors and plain messages,
 * dismisses the loading indicator.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.EvaluateBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.Logger;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class EvaluateListCallback extends ApiCallback {

    EvaluateListCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onSuccess(String response) {
        activity.loadingHelper.dismiss();
        Gson gson = new Gson();
        List<EvaluateBean> evaluates = gson.fromJson(response, new EvaluateTypeToken(this).getType());
        Logger.log("evaluates", evaluates.toString());

        List<String> items = new ArrayList<>();
        for (int i = 0; i < evaluates.size(); i++) {
            items.add(evaluates.get(i).content);
        }
        // The other-reason entry is always last, and the reason listeners treat the last index as
        // free text. With 3 server reasons, index 3 reads the EditText.
        items.add("其他原因");

        activity.showCancelReasons(items);
    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onMessage(String msg) {
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingHelper.dismiss();
    }

}
