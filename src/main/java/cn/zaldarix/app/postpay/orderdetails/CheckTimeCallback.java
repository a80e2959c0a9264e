/*
 * Receives a server time string and compares it with a pick-up time to drive the order-cancel UI.
 * Both strings are parsed as "yyyy-MM-dd HH:mm". Type 0 sends the pair to updateVisibility to show
 * or hide the cancel button, and type 1 sends them with content to handleTimeCheck. Failure shows
 * the server message, and errors only hide progress.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import java.util.Date;

import lib.common.util.DateUtil;
import lib.common.util.StringUtils;

class CheckTimeCallback extends ApiCallback {
    final OrderDetailPresenterImpl presenter;
    final String time;
    final String content;
    final int type;

    CheckTimeCallback(OrderDetailPresenterImpl presenter, String time,int type,String content) {
        this.presenter = presenter;
        this.time = time;
        this.type=type;
        this.content=content;
    }

    @Override
    public void onSuccess(String object) {
        presenter.view.hideProgress();
        // An empty reply stops here after progress is hidden, so neither branch runs.
        if (StringUtils.isEmpty(object)) {
            return;
        }
        Date date = DateUtil.parse(object, "yyyy-MM-dd HH:mm");
        Date pickCarDate = DateUtil.parse(time, "yyyy-MM-dd HH:mm");
        // Any type other than 0 or 1 parses both dates but does nothing with them.
        if (type==0){ //控制取消订单按钮的显示和隐藏
            presenter.updateVisibility(date,pickCarDate);

        }else if (1==type){ //检查是否可以取消
            presenter.handleTimeCheck(date,pickCarDate,content);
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
