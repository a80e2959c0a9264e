/*
 * Turns the server's JSON array of evaluation entries into the cancel reasons shown by the view.
 * Each entry's content becomes one reason, in server order, and a fixed "other reason" entry goes
 * last. Failures and errors are silently ignored.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.bean.EvaluateBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

class EvaluateReasonsCallback extends ApiCallback {
    final OrderDetailPresenterImpl presenter;

    EvaluateReasonsCallback(OrderDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String object) {
        if (StringUtils.isEmpty(object)) {
            return;
        }
        List<EvaluateBean> evaluateBeans = JsonUtils.fromJsonArray(object, EvaluateBean[].class);
        Logger.debug("evaluates", evaluateBeans.toString());
        List<String> reasons = new ArrayList<String>();
        for (int i = 0; i < evaluateBeans.size(); i++) {
            reasons.add(evaluateBeans.get(i).content);
        }
        // This entry must stay last, because the reason list treats its final position as the
        // free-text choice.
        reasons.add("其他原因");
        presenter.view.showCancelReasonDialog(reasons);
    }

    @Override
    public void onFailure(String code, String msg) {

    }

    @Override
    public void onError(VolleyError error) {

    }
}
