/*
 * Handles the payment request reply: every outcome dismisses the progress dialog; success reports
 * payment success to the activity, while a paired result or network error posts a runnable to the
 * activity's handler that toasts the server message or shows the pay-failure toast.
 */
package cn.zaldarix.app.activity.divid;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ApiCallback;

class PayRequestCallback extends ApiCallback {

    final DividTimePayActivity activity;

    PayRequestCallback(DividTimePayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        activity.progressDialog.dismiss();
        activity.onPaySuccess();
    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.progressDialog.dismiss();
        activity.handler.post(new PayToastRunnable(PayRequestCallback.this, msg));
    }

    @Override
    public void onError(VolleyError error) {
        activity.progressDialog.dismiss();
        activity.handler.post(new PayRetryRunnable(this));
    }
}
