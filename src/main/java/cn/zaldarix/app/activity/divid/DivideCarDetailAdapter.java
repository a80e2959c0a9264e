/*
 * RecyclerView adapter that lists the car's features from the activity's carInfoList. Each row is
 * inflated from divide_car_detail_recycleview_item and filled with one entry's name and icon
 * resource. The list is read from the activity on every call, so whoever changes it must notify
 * the adapter.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.app.bean.CarInfoKeyValue;
import cn.zaldarix.zhidao.R;

class DivideCarDetailAdapter extends RecyclerView.Adapter<DivideCarDetailViewHolder> {
    final DivideCarDetailActivity2 activity;

    DivideCarDetailAdapter(DivideCarDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public DivideCarDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View rowView = LayoutInflater.from(activity).inflate(R.layout.divide_car_detail_recycleview_item, viewGroup, false);
        return new DivideCarDetailViewHolder(this, rowView);
    }

    @Override
    public void onBindViewHolder(DivideCarDetailViewHolder viewHolder, int i) {
        // Entries are cast to CarInfoKeyValue, so the list must hold only that type.
        CarInfoKeyValue keyValue = (CarInfoKeyValue) activity.carInfoList.get(i);
        viewHolder.typeText.setText(keyValue.getName());
        viewHolder.icon.setBackgroundResource(keyValue.getPicId());
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so binding is never reached without data.
        return activity.carInfoList!=null&&activity.carInfoList.size()>0?activity.carInfoList.size():0;
    }
}
