/*
 * Handles the car detail response for DivideCarDetailActivity2. On success it hides the no-network
 * view and the loading indicator, then parses the JSON into a DividCarDetailBean2. It copies the
 * bean's insurance, time and return-station values into activity fields and finally calls
 * bindCarDetail. Failure codes -1 to -5 show the no-network view instead, and a Volley error shows
 * a toast and passes "未知" to computeReturnTime.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DividCarDetailBean2;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

class CarDetailCallback extends ApiCallback {

  final DivideCarDetailActivity2 activity;

  CarDetailCallback(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String result) {
    Logger.log(">>>>", result);
    activity.setNoNetVisible(false);
    activity.dismissLoading();
    // An empty body leaves carDetail untouched and shows the network toast; a body that parses to
    // null stores null in carDetail and shows the same toast.
    if (!StringUtils.isEmpty(result)) {
      activity.carDetail = JsonUtils.fromJson(result, DividCarDetailBean2.class);
      if (activity.carDetail != null) {
        // The insurance prices are replaced only when the bean has a non-empty value, so earlier
        // values survive; the fields below are copied even when they are null.
        if (!StringUtils.isEmpty(activity.carDetail.oneInsurance)) activity.insurancePrice = activity.carDetail.oneInsurance;
        if (!StringUtils.isEmpty(activity.carDetail.dayInsurance))
          activity.insurancePriceDay = activity.carDetail.dayInsurance;
        activity.longRentHours = activity.carDetail.convertTime;
        activity.takeTimeOffset = activity.carDetail.advTimeMax;
        activity.rentHours = activity.carDetail.rentTime;
        activity.fullCutTip = activity.carDetail.fullCut;
        activity.returnStationId = activity.carDetail.stationId;
        activity.returnCarAddress = activity.carDetail.returnCarStationName;
        // bindCarDetail runs last, so it sees every field copied above.
        activity.bindCarDetail(activity.carDetail);
      } else {
        activity.showToast("网络连接不可用，请稍后重试！");
      }
    } else activity.showToast("网络连接不可用，请稍后重试！");
  }

  @Override
  public void onFailure(String code, String message) {
    activity.dismissLoading();
    // Any other failure code only hides loading, with no toast and no view change.
    if ("-3".equals(code) || "-1".equals(code) || "-2".equals(code) || "-5".equals(code) || "-4".equals(code))
      activity.setNoNetVisible(true);
  }

  @Override
  public void onVolleyError(VolleyError volleyError) {
    activity.dismissLoading();
    activity.showToast("网络连接不可用，请稍后重试！");
    activity.computeReturnTime("未知");
  }
}
