/*
 * Handles the price query response. On success it stores the parsed DividPriceDetailBean, takes
 * its free-deposit flag and refreshes the price rows and labels. Every failure path hides loading
 * and shows a toast.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DividPriceDetailBean;
import cn.zaldarix.app.net.PairResultCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class PriceDetailCallback implements PairResultCallback {

  final DivideCarDetailActivity2 activity;

  PriceDetailCallback(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onPairResult(String code, String message) {
    activity.dismissLoading();
    // Only ec00065 shows the server's own message; every other code shows the generic network
    // toast.
    if ("ec00065".equalsIgnoreCase(code)) activity.showToast(message);
    else activity.showToast("网络连接不可用，请稍后重试！");
  }

  @Override public void onSuccess(String result) {
    activity.dismissLoading();
    if (!StringUtils.isEmpty(result)) {
      activity.priceDetail = JsonUtils.fromJson(result, DividPriceDetailBean.class);
      // If the result does not parse, priceDetail becomes null, and no toast appears and no view
      // refreshes.
      if (activity.priceDetail != null) {
        // cashFreeType is stored before the price detail refresh. The price rows are shown (0 is
        // View.VISIBLE) before the help labels refresh.
        activity.cashFreeType = activity.priceDetail.allowFreeDeposit;
        activity.refreshPriceDetail();
        activity.setPriceLayoutsVisibility(0);
        activity.refreshPriceLabels();
      }
    } else {
      activity.showToast("网络连接不可用，请稍后重试！");
    }
  }

  @Override public void onMessage(String s) {
    activity.dismissLoading();
    activity.showToast("网络连接不可用，请稍后重试！");
  }

  @Override public void onError(VolleyError volleyError) {
    activity.dismissLoading();
    activity.showToast("网络连接不可用，请稍后重试！");
  }
}
