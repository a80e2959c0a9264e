/*
 * Completes updateReturnStation by hiding progress and then parsing the reply as a station list,
 * only to check that it is non-empty. The view receives the raw JSON string, not the parsed list.
 * Failure shows the server message, and errors only hide progress.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.bean.StationListBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import java.util.List;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class LoadStationsCallback extends ApiCallback {
    final OrderDetailPresenterImpl presenter;

    LoadStationsCallback(OrderDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String object) {
        presenter.view.hideProgress();
        if (StringUtils.isEmpty(object)) {
            return;
        }
        List<StationListBean> stations = JsonUtils.fromJsonArray(object,StationListBean[].class);
        // A null or empty list leaves the return station unchanged; for example, a reply of []
        // gives size 0 and no update.
        if (stations!=null&&stations.size()>0){
            presenter.view.updateReturnStation(object);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        presenter.view.hideProgress();
        presenter.view.loadOrderDetail(msg);
    }

    @Override
    public void onError(VolleyError error) {
        presenter.view.hideProgress();
    }
}
