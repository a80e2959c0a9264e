/*
 * Handles the UnionPay order request. A non-empty response is parsed into a UnionBean, and its tn
 * is passed with payBaseUrl to startUnionPay. An empty response just returns. Server and network
 * errors each post a runnable that shows the pay-failure toast.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.UnionBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class UnionPayCallback extends ApiCallback {
    final DividTimePayActivity activity;

    UnionPayCallback(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The progress dialog is closed first on every path.
        activity.progressDialog.dismiss();

        System.out.println(response);
        if (StringUtils.isEmpty(response)) {
            return;
        }

        UnionBean unionBean = JsonUtils.parseObject(response, UnionBean.class);
        String tn = unionBean.tn;
        activity.startUnionPay(activity, tn, activity.payBaseUrl);
    }

    @Override
    public void onError(String error_code, String msg) {
        activity.progressDialog.dismiss();
        activity.handler.post(new UnionPaySuccessRunnable(this));
    }

    @Override
    public void onVolleyError(VolleyError error) {
        activity.progressDialog.dismiss();
        activity.handler.post(new UnionPayErrorRunnable(this));
    }
}
