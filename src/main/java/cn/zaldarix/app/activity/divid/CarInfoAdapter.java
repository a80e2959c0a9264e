/*
 * Fills a RecyclerView with the car attribute rows held in the activity's carInfoList, one row per
 * entry, each showing a name and an icon. onCreateViewHolder and onBindViewHolder pass straight to
 * createHolder and bindHolder. The list is read from the activity on every call, so changes to it
 * show after the adapter is notified.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.zaldarix.app.bean.CarInfoKeyValue;
import cn.zaldarix.zhidao.R;

class CarInfoAdapter extends RecyclerView.Adapter<CarInfoViewHolder> {
    /**
     * The activity supplies both the inflation context and the live carInfoList.
     */
    final DivideCarDetailActivity2PayAfter activity;


    CarInfoAdapter(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public CarInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CarInfoViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public CarInfoViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        return new CarInfoViewHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.divide_car_detail_recycleview_item, parent, false));
    }

    public void bindHolder(CarInfoViewHolder holder, int position) {
        CarInfoKeyValue carInfo = activity.carInfoList.get(position);
        holder.nameView.setText(carInfo.getName());
        // picId is a drawable resource id and is set as the view's background, not its image
        // source.
        holder.iconView.setBackgroundResource(carInfo.getPicId());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (this.activity.carInfoList != null && this.activity.carInfoList.size() > 0) {
            return this.activity.carInfoList.size();
        } else {
            return 0;
        }
    }
}
