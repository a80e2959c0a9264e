/*
 * Loads cancel reasons for VehicleControlActivity2. Gson parses the body as a list of EvaluateBean
 * through EvaluateTypeToken2, and each entry's content becomes one option. A final "other reason"
 * entry is appended before showCancelReasonsDialog runs. Errors, failures and network errors only
 * close the loading dialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.EvaluateBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.Logger;

class EvaluateCallback extends ApiCallback {
    final VehicleControlActivity2 activity;

    EvaluateCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.loadingDialog.dismiss();
        List evaluates = (List) new Gson().fromJson(result, new EvaluateTypeToken2(this).getType());
        Logger.debug("evaluates", evaluates.toString());
        ArrayList reasons = new ArrayList();
        for (int i = 0; i < evaluates.size(); i++)
            reasons.add(((EvaluateBean) evaluates.get(i)).content);
        // Must stay last, because the reason handlers treat the final position as the free-text
        // option.
        reasons.add("其他原因");
        this.activity.showCancelReasonsDialog(reasons);
    }

    @Override
    public void onError(String code, String message) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(String message) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onNetworkError(VolleyError error) {
        this.activity.loadingDialog.dismiss();
    }
}
