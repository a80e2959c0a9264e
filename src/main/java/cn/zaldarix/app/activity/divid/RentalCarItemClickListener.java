/*
 * Opens a car's detail screen from a list item click. orderCate picks the prepaid or pay-after
 * detail activity, and the item's priceType sets businessType.
 */
package cn.zaldarix.app.activity.divid;

import android.content.Intent;
import android.view.View;

import cn.zaldarix.app.adapter.OnItemClickListener;

class RentalCarItemClickListener implements OnItemClickListener {
    final DividTimeRentalActivity2 activity;

    RentalCarItemClickListener(DividTimeRentalActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = null;
        // orderCate "0" opens the prepaid detail and "1" opens pay-after; the carId and comboId
        // extras are then added to that intent.
        if (activity.orderCate.equals("0")) {
            intent = new Intent(activity.getApplicationContext(), DivideCarDetailActivity2.class);
        } else if (activity.orderCate.equals("1")) {
            intent = new Intent(activity.getApplicationContext(), DivideCarDetailActivity2PayAfter.class);
        }
        if (activity.dividCars != null && activity.dividCars.size() > 0 && position >= 0) {
            intent.putExtra("carId", activity.dividCars.get(position).carId);
        }
        intent.putExtra("comboId", activity.comboId);
        // The mapping is crossed: priceType "0" sends businessType "3", and "1" sends "2".
        String priceType = activity.dividCars.get(position).priceType;
        if (priceType.equals("0")) {
            intent.putExtra("businessType", "3");
        } else if (priceType.equals("1")) {
            intent.putExtra("businessType", "2");
        }
        activity.startActivity(intent);
    }
}
