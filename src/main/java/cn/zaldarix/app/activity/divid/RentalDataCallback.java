/*
 * Handles one page of the reservable-car list request. On success it parses the JSON into
 * ReserveCarBean items and either replaces the list (type "0") or appends to it (type "1"). It
 * updates paging state and the adapter footer. On failure it maps error codes to warning screens.
 * Each outcome re-enables the filters, clears currentRequest and, apart from a network error,
 * stops the refresh spinner.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import cn.zaldarix.zhidao.R;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.bean.ReserveCarBean;
import cn.zaldarix.app.net.ApiCallback;

class RentalDataCallback extends ApiCallback {
    final DividTimeRentalActivity2 activity;
    /**
     * Load mode fixed at creation: "0" reloads from scratch and "1" appends the next page.
     */
    final String type;

    RentalDataCallback(DividTimeRentalActivity2 activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String result) {
        // Filters are re-enabled and the in-flight request reference is cleared before parsing, so
        // both happen even when the page is empty.
        DividTimeRentalActivity2.callSetFilterState(activity, true);
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.currentRequest = null;
        if (result != null) {
            // Gson reads the generic list type from the ReserveCarListTypeToken subclass, which
            // yields ArrayList<ReserveCarBean>.
            List<ReserveCarBean> reserveCarBeans = new Gson().fromJson(result,
                    new ReserveCarListTypeToken(this).getType());
            if (reserveCarBeans.size() != 0) {
                if (activity.reserveCars == null) {
                    activity.reserveCars = new ArrayList<>();
                }
                // pageNum advances only for a non-empty page. With any type other than "0" or "1"
                // it still advances, but the list is left unchanged.
                activity.pageNum++;
                if (type.equals("0")) {
                    // On reload, memory cache is cleared here on the main thread and disk cache on
                    // a separate thread, before the old items are replaced.
                    Glide.get(activity).clearMemory();
                    new Thread(new GlideClearCacheRunnable(this)).start();
                    activity.reserveCars.clear();
                    // The adapter keeps its own data list, so it is emptied and refilled from
                    // reserveCars to mirror it exactly.
                    activity.reserveAdapter.getData().clear();
                    activity.reserveCars.addAll(reserveCarBeans);
                    activity.reserveAdapter.getData().addAll(activity.reserveCars);
                    activity.reserveAdapter.notifyDataSetChanged();
                    activity.reserveAdapter.showFooterLoading();
                } else if (type.equals("1")) {
                    // On append, reserveCars grows and the adapter list is rebuilt from the whole
                    // accumulated list rather than just the new page.
                    activity.reserveCars.addAll(reserveCarBeans);
                    activity.reserveAdapter.getData().clear();
                    activity.reserveAdapter.getData().addAll(activity.reserveCars);
                    activity.reserveAdapter.notifyDataSetChanged();
                }
                // A short page marks the end. Example: pageSize 10 with 7 items returned shows the
                // empty footer and sets loadingMore to true.
                if (reserveCarBeans.size() < activity.pageSize) {
                    activity.reserveAdapter.showFooterEmpty();//数据全部加载完毕
                    activity.loadingMore = true;
                }
            } else {
                activity.reserveAdapter.showFooterEmpty();//数据全部加载完毕
                activity.loadingMore = true;
            }
        } else {
            ToastUtils.show(activity.getApplicationContext(), "data is null !");
        }
        // Reached on every success path, including a null result.
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(VolleyError error) {
        DividTimeRentalActivity2.callSetFilterState(activity, true);
        activity.refreshLayout.setRefreshing(false);
        activity.currentRequest = null;
    }

    @Override
    public void onFailure(String code, String message) {
        DividTimeRentalActivity2.callSetFilterState(activity, true);
        activity.refreshLayout.setRefreshing(false);
        activity.currentRequest = null;
        // Each known server code hides the list and shows its own title and image: ec00012 means
        // no GPS fix, ec00042 an unsupported city, ec00043 no results and ec00084 a city-opening
        // notice.
        if (code.equals("ec00012")) {
            //没有GPS信息
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("艾玛，未能定位您当前所在位置...");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_gps_info);
        } else if (code.equals("ec00042")) {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("您所在的城市尚不支持此业务...");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_city_info);
        } else if (code.equals("ec00043")) {
            //很抱歉，结果为空
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            // The wording depends on isBti: one message covers car models, the other individual
            // cars.
            String message2 = activity.isBti ? "亲，对不起，未能找到可租车型..." : "亲，对不起，未能找到可租车辆...";
            activity.warningTitle.setText(message2);
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_car_info);
        } else if (code.equals("ec00084")) {
            //很抱歉，开城提示
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("您所在的城市尚不支持此业务...");
            activity.openCityText.setVisibility(View.VISIBLE);
            // The server message is indented with four tabs; an empty message clears the text.
            activity.openCityText.setText(!StringUtils.isEmpty(message) ? "\t\t\t\t" + message : "");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_city_info);
        }
        // This chain is separate from the server-code chain above. Codes "-1" through "-5" each
        // show the same offline screen with a retry button, which reloads from the first page.
        if ("-3".equals(code)) {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("艾玛，信号不好，上不了网了...");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_net_info);
            activity.sureLayout.setVisibility(View.VISIBLE);
            activity.warningSureButton.setText("重试");
            activity.warningSureButton.setOnClickListener(new RentalRetryClickListener2(this));
        } else if ("-1".equals(code)) {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("艾玛，信号不好，上不了网了...");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_net_info);
            activity.sureLayout.setVisibility(View.VISIBLE);
            activity.warningSureButton.setText("重试");
            activity.warningSureButton.setOnClickListener(new RentalRetryClickListener2(this));
        } else if ("-2".equals(code)) {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("艾玛，信号不好，上不了网了...");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_net_info);
            activity.sureLayout.setVisibility(View.VISIBLE);
            activity.warningSureButton.setText("重试");
            activity.warningSureButton.setOnClickListener(new RentalRetryClickListener2(this));
        } else if ("-5".equals(code)) {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("艾玛，信号不好，上不了网了...");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_net_info);
            activity.sureLayout.setVisibility(View.VISIBLE);
            activity.warningSureButton.setText("重试");
            activity.warningSureButton.setOnClickListener(new RentalRetryClickListener2(this));
        } else if ("-4".equals(code)) {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("艾玛，信号不好，上不了网了...");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_net_info);
            activity.sureLayout.setVisibility(View.VISIBLE);
            activity.warningSureButton.setText("重试");
            activity.warningSureButton.setOnClickListener(new RentalRetryClickListener2(this));
        }
    }
}
