/*
 * Feeds the detail activity's carInfoItems list into a RecyclerView, with one inflated row per
 * entry showing a name and a picture resource. The list is read from the activity on every call
 * and never copied, so changes show only after the RecyclerView is told to refresh.
 */
package cn.zaldarix.app.activity.reserve;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.zaldarix.app.bean.CarInfoKeyValue;
import cn.zaldarix.zhidao.R;

class CarTypeAdapter extends RecyclerView.Adapter {
    final ReserveCarDetailActivity activity;

    CarTypeAdapter(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((CarTypeViewHolder) holder, i);
    }

    /**
     * Inflating with attachToRoot false lets RecyclerView attach the row itself. The view type i
     * is ignored, so all rows share one layout.
     */
    public CarTypeViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new CarTypeViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.divide_car_detail_recycleview_item, viewGroup, false));
    }

    /**
     * Position i indexes carInfoItems directly, and the cast assumes every element is a
     * CarInfoKeyValue. The picture id is set as the icon's background, not its image source.
     */
    public void bindViewHolder(CarTypeViewHolder carTypeViewHolder, int i) {
        CarInfoKeyValue carInfoKeyValue = (CarInfoKeyValue) this.activity.carInfoItems.get(i);
        carTypeViewHolder.label.setText(carInfoKeyValue.getName());
        carTypeViewHolder.icon.setBackgroundResource(carInfoKeyValue.getPicId());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        if (this.activity.carInfoItems == null || this.activity.carInfoItems.size() <= 0) {
            return 0;
        }
        return this.activity.carInfoItems.size();
    }
}
