/*
 * Fills one row of ReserveCarListAdapter from its reserveCars list: picture, type name, company,
 * store, price and unit, gearbox and fuel label, and distance. It passes taps to the adapter's
 * listener with the drawn position.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

import com.bumptech.glide.Glide;

class ReserveCarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView carPic;
    TextView carName;
    TextView companyName;
    TextView stationName;
    TextView price;
    TextView hourDay;
    TextView carType;
    TextView instance;
    /**
     * Supplies context, reserveCars and listener; the holder never writes back to it.
     */
    final   ReserveCarListAdapter adapter;
    public ReserveCarViewHolder(ReserveCarListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
        carPic = (ImageView) view.findViewById(R.id.iv_car_pic);
        carName= (TextView) view.findViewById(R.id.tv_car_name);
        companyName = (TextView) view.findViewById(R.id.tv_company_name);
        stationName = (TextView) view.findViewById(R.id.tv_station_name);
        price = (TextView) view.findViewById(R.id.tv_price);
        hourDay = (TextView) view.findViewById(R.id.tv_hour_day);
        carType= (TextView) view.findViewById(R.id.tv_car_type);
        instance= (TextView) view.findViewById(R.id.tv_instance);
    }

    public void bind(int position) {
        // Glide loads the car type picture, cropped to fill, and shows car_default until it
        // arrives.
        Glide.with(adapter.context).load(adapter.reserveCars.get(position).carTypePic)
                .centerCrop()
                .placeholder(R.drawable.car_default)
                .into(carPic);
        carName.setText(adapter.reserveCars.get(position).carTypeName);
        companyName.setText(adapter.reserveCars.get(position).companyName);
        stationName.setText(adapter.reserveCars.get(position).storeName);
        // The price gets a full-width yen sign in front, and a null price shows as ￥null.
        price.setText("￥"+adapter.reserveCars.get(position).price);

        // priceType codes "2" to "6" choose the unit suffix. Any other code clears hourDay, since
        // row views are recycled.
        if(adapter.reserveCars.get(position).priceType.equals("2")){
            hourDay.setText("/日");
        }else  if(adapter.reserveCars.get(position).priceType.equals("3")){
            hourDay.setText("/月");
        }else  if(adapter.reserveCars.get(position).priceType.equals("4")){
            hourDay.setText("/季");
        }else  if(adapter.reserveCars.get(position).priceType.equals("5")){
            hourDay.setText("/半年");
        }else  if(adapter.reserveCars.get(position).priceType.equals("6")){
            hourDay.setText("/年");
        }else{
            hourDay.setText("");
        }

        String  transmission=adapter.reserveCars.get(position).transmission;
        String  power=adapter.reserveCars.get(position).power;

        // power 0 means fuel, split by transmission into 1 automatic or 0 manual, and power 1 is
        // always shown as automatic electric. Unlike hourDay, unknown codes leave carType from the
        // recycled row. A null power throws NullPointerException, as does a null transmission for
        // fuel cars.
        if(power.equals("0")){
            if(transmission.equals("1")){
                carType.setText("自/油");
            }else if(transmission.equals("0")){
                carType.setText("手/油");
            }
        }else if(power.equals("1")){
            carType.setText("自/电");
        }

        // The distance is shown as given, with no unit added.
        instance.setText(adapter.reserveCars.get(position).distance);

    }

    @Override
    public void onClick(View view) {
        // Reports nothing when the adapter's listener is null.
        if (adapter.listener != null)
            adapter.listener.onItemClick(view, getLayoutPosition());
    }

}
