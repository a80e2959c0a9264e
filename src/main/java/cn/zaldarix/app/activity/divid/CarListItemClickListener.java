/*
 * Item click handler for the car list. It opens the pay-after car detail screen for the tapped car
 * and passes the car id, an empty combo id and business type "3" as extras.
 */
package cn.zaldarix.app.activity.divid;

import android.content.Intent;
import android.view.View;

import cn.zaldarix.app.adapter.OnItemClickListener;
import cn.zaldarix.app.bean.CarListsBean;

import java.util.List;

import lib.common.util.ToastUtils;

class CarListItemClickListener implements OnItemClickListener {
    final PayAfterMapActivity activity;
    /**
     * A raw list whose elements are cast to CarListsBean at click time.
     */
    final List carList;

    CarListItemClickListener(PayAfterMapActivity activity, List carList) {
        this.activity = activity;
        this.carList = carList;
    }

    @Override
    public void onItemClick(View v, int position) {
        // A car without an id only gets a toast, and no screen is opened.
        if (((CarListsBean) carList.get(position)).carId == null) {
            ToastUtils.showToast(activity.getApplicationContext(), "获取车辆详情失败！");
        } else {
            Intent intent = new Intent(activity.getApplicationContext(),
                    DivideCarDetailActivity2PayAfter.class);
            intent.putExtra("carId", ((CarListsBean) carList.get(position)).carId);
            intent.putExtra("comboId", "");
            intent.putExtra("businessType", "3");
            activity.startActivity(intent);
        }
    }

}
