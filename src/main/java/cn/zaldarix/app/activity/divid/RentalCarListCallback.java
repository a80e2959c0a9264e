/*
 * Handles one page of the rental car list request. Every outcome re-enables the filter, stops the
 * refresh spinner and clears currentRequest. On success the JSON array is parsed; type "0"
 * replaces the list and clears Glide's caches, type "1" appends, and an empty or short page marks
 * the end. Paired result codes swap the list for a warning title and picture, and the network
 * codes add a retry button.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import cn.zaldarix.zhidao.R;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cn.zaldarix.app.bean.DivideCarBean;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.TipDialog;

import lib.common.util.Logger;
import lib.common.util.ToastUtils;

class RentalCarListCallback extends ApiCallback {

    final DividTimeRentalActivity2 activity;

    /**
     * Request mode: "0" replaces the list and "1" appends; any other value still advances pageNum
     * but leaves the lists untouched.
     */
    final String type;

    RentalCarListCallback(DividTimeRentalActivity2 activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String responseString) {
        Logger.log("carlist", responseString);
        DividTimeRentalActivity2.callSetFilterState(activity, true);
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.currentRequest = null;
        if (responseString != null) {
            Gson gson = new Gson();
            Type type = new CarListTypeToken(this).getType();
            // Malformed JSON throws JsonSyntaxException here, before any list is changed.
            List<DivideCarBean> cars = gson.fromJson(responseString, type);
            if (cars.size() != 0) {
                if (activity.dividCars == null) {
                    activity.dividCars = new ArrayList<>();
                }
                // pageNum advances once per non-empty page, whatever the mode; an empty page
                // leaves it as is.
                activity.pageNum++;
                if (this.type.equals("0")) { //刷新
                    // clearMemory() runs on this thread, while clearDiskCache() runs on a new thread. Both are started
                    // before the old items are cleared.
                    Glide.get(activity).clearMemory();
                    new Thread(new GlideDiskCacheClearRunnable(RentalCarListCallback.this)).start();
                    // The activity list and the adapter's data list are separate: both are
                    // cleared, then the adapter is refilled from the activity list so the two
                    // match.
                    activity.dividCars.clear();
                    activity.dividAdapter.getData().clear();
                    activity.dividCars.addAll(cars);
                    activity.dividAdapter.getData().addAll(activity.dividCars);
                    activity.dividAdapter.notifyDataSetChanged();
                    // After a refresh the footer returns to loading, which the short-page check
                    // below overrides with no-more.
                    activity.dividAdapter.showLoading();
                } else if (this.type.equals("1")) { //加载更多

                    // Appends to the activity list, then rebuilds the adapter data from it instead
                    // of appending to both.
                    activity.dividCars.addAll(cars);
                    activity.dividAdapter.getData().clear();
                    activity.dividAdapter.getData().addAll(activity.dividCars);

                    activity.dividAdapter.notifyDataSetChanged();
                }
                // A short page ends loading. With pageSize 10 and 7 cars, showNoMore runs and
                // loadingMore becomes true.
                if (cars.size() < activity.pageSize) {
                    // 不足一页，没有更多数据
                    activity.dividAdapter.showNoMore();
                    activity.loadingMore = true;
                }
            } else {
                //没数据了
                activity.dividAdapter.showNoMore();
                activity.loadingMore = true;
            }

        } else {
            ToastUtils.show(activity.getApplicationContext(), "data is null !");
        }
        // The spinner stops after every success path, including the null-body toast.
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(VolleyError error) {
        // Errors leave the list and any warning untouched; only the filter, spinner and request
        // are reset.
        DividTimeRentalActivity2.callSetFilterState(activity, true);
        activity.refreshLayout.setRefreshing(false);
        activity.currentRequest = null;
    }

    @Override
    public void onPairResult(String code, String pairMsg) {
        DividTimeRentalActivity2.callSetFilterState(activity, true);
        activity.refreshLayout.setRefreshing(false);
        activity.currentRequest = null;
        // Each recognised code hides the refresh layout and shows a warning title and picture;
        // unmatched codes change nothing beyond the resets above.
        if (code.equals("ec00012")) {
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
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            // isBti selects between the two texts shown with the no-car picture.
            String warningMsg = activity.isBti ? "亲，对不起，未能找到可租车型..." : "亲，对不起，未能找到可租车辆...";
            activity.warningTitle.setText(warningMsg);
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_car_info);
        } else if (code.equals("ec00101")) {
            // ec00101 also shows the server's pairMsg in a tip dialog whose confirm callback is
            // built from this callback and the dialog.
            TipDialog dialog = new TipDialog(activity, false);
            dialog.setButtons("温馨提示", pairMsg, "确定", null, new DividDialogConfirmCallback(this, dialog), null);
            dialog.show();
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            String warningMsg = activity.isBti ? "亲，对不起，未能找到可租车型..." : "亲，对不起，未能找到可租车辆...";
            activity.warningTitle.setText(warningMsg);
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_car_info);
        }
        // This separate check runs after the chain; only these negative codes show the no-net
        // picture and the sure layout with a retry button.
        if ("-3".equals(code) || "-1".equals(code) || "-2".equals(code)
                || "-5".equals(code) || "-4".equals(code)) {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.warningTitle.setVisibility(View.VISIBLE);
            activity.warningTitle.setText("艾玛，信号不好，上不了网了...");
            activity.warningPic.setVisibility(View.VISIBLE);
            activity.warningPic.setImageResource(R.drawable.no_net_info);
            activity.sureLayout.setVisibility(View.VISIBLE);
            activity.warningSureButton.setText("重试");
            // The retry listener is built from this callback, so it can reach the activity and the
            // request mode.
            activity.warningSureButton.setOnClickListener(new RentalRetryClickListener(this));
        }

    }
}
