/*
 * Fills one car row of DivideCarAdapter from its items list: picture via Glide, names, price, a
 * price unit by priceType, a gearbox and fuel label, and a range or charge line chosen by power
 * type. It also sets the distance and a plate formatted by MyApplication.formatLicense. Taps go to
 * the adapter's listener with the drawn position.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.zhidao.R;

import com.bumptech.glide.Glide;

class DivideCarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView carPic;
    TextView carName;
    TextView companyName;
    TextView stationName;
    TextView price;
    TextView hourDay;
    TextView carType;
    TextView instance;
    TextView licence;
    TextView batteryDistance;
    final   DivideCarAdapter adapter;
    public DivideCarViewHolder(DivideCarAdapter adapter, View view) {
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
        batteryDistance= (TextView) view.findViewById(R.id.tv_battery_distance);
        licence= (TextView) view.findViewById(R.id.tv_licence);
    }

    public void bind(int position) {
        // Every field is read again from adapter.items by position, so position must be valid for
        // the current list.
        Glide.with(adapter.context).load(adapter.items.get(position).carPic)
                .centerCrop()
                .placeholder(R.drawable.car_default)
                .into(carPic);
        carName.setText(adapter.items.get(position).carName);
        companyName.setText(adapter.items.get(position).companyName);
        stationName.setText(adapter.items.get(position).stationName);
        price.setText("¥"+adapter.items.get(position).price);
        // priceType 0 gives a per-hour average and 1 a per-day average, while other codes keep the
        // recycled row's text. A null priceType throws NullPointerException.
        if(adapter.items.get(position).priceType.equals("0")){
            hourDay.setText("/时均");
        } else if(adapter.items.get(position).priceType.equals("1")){
            hourDay.setText("/日均");
        }
        // A non-empty mode hides the unit and adds an align-right rule to the price view's own
        // layout params.
        if(!adapter.mode.equals("")){
            hourDay.setVisibility(View.GONE);
            adapter.priceParams= (RelativeLayout.LayoutParams) price.getLayoutParams();
            adapter.priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            price.setLayoutParams(adapter.priceParams);
        }
        String  transmission=adapter.items.get(position).transmission;
        String  power=adapter.items.get(position).power;
        // power 0 is fuel and 1 is electric. Other codes leave carType and the range line from the
        // recycled row, and a null power throws NullPointerException.
        if(power.equals("0")){
            batteryDistance.setVisibility(View.VISIBLE);
            // transmission 1 is automatic and 0 is manual; other codes keep the previous label.
            if(transmission.equals("1")){
                carType.setText("自/油");
            }else if(transmission.equals("0")){
                carType.setText("手/油");
            }
            // For fuel, mileLeft wins over fuelPercentage. A value counts only when it is neither
            // empty nor null, and the line hides when neither counts.
            if (!"".equals(adapter.items.get(position).mileLeft)&&adapter.items.get(position).mileLeft != null){
                batteryDistance.setText("续航"+adapter.items.get(position).mileLeft);
            }else if (!"".equals(adapter.items.get(position).fuelPercentage)&&adapter.items.get(position).fuelPercentage != null){
                // A percent sign is added only when missing, so 45 and 45% both show as 油量45%.
                if(adapter.items.get(position).fuelPercentage.contains("%")){
                    batteryDistance.setText("油量"+adapter.items.get(position).fuelPercentage);
                }else{
                    batteryDistance.setText("油量"+adapter.items.get(position).fuelPercentage+"%");
                }
            }else{
                batteryDistance.setVisibility(View.GONE);
            }
        }else if(power.equals("1")){
            carType.setText("自/电");
            batteryDistance.setVisibility(View.VISIBLE);
            // Electric cars use the same order, trying electricVolume before electricPercent.
            if (!"".equals(adapter.items.get(position).electricVolume)&&adapter.items.get(position).electricVolume != null){
                batteryDistance.setText("续航"+adapter.items.get(position).electricVolume);
            }else if (!"".equals(adapter.items.get(position).electricPercent)&&adapter.items.get(position).electricPercent != null){
                if(adapter.items.get(position).electricPercent.contains("%")){
                    batteryDistance.setText("电量"+adapter.items.get(position).electricPercent);
                }else{
                    batteryDistance.setText("电量"+adapter.items.get(position).electricPercent+"%");
                }
            }else{
                batteryDistance.setVisibility(View.GONE);
            }

        }

        // The distance is shown as given, with no unit added.
        instance.setText(adapter.items.get(position).distance);

        String  licenceText= MyApplication.formatLicense(adapter.items.get(position).license);
        licence.setText(licenceText);

    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(view, getLayoutPosition());
    }

}
