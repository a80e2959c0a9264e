/*
 * Holds the views of one car row and fills them by position from the adapter's car list. It loads
 * the picture with Glide and reports taps to the adapter's listener.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.app.bean.CarListsBean;
import cn.zaldarix.zhidao.R;

import com.bumptech.glide.Glide;

class CarListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView carPic;
    TextView carName;
    TextView mileage;
    TextView price;
    TextView price2;

    final   CarListAdapter adapter;
    public CarListViewHolder(CarListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
        carPic = (ImageView) view.findViewById(R.id.iv_car_pic);
        carName= (TextView) view.findViewById(R.id.tv_car_name);
        mileage = (TextView) view.findViewById(R.id.tv_mile);
        price = (TextView) view.findViewById(R.id.tv_money);
        price2 = (TextView) view.findViewById(R.id.tv_money2);
    }

    public void bind(int position) {
        // Reads the adapter's shared list directly, so position must be within cars at bind time.
        CarListsBean car= adapter.cars.get(position);
        // Glide shows car_default while loading and crops the image to fill the ImageView.
        Glide.with(adapter.context).load(car.carBigPic)
                .centerCrop()
                .placeholder(R.drawable.car_default)
                .into(carPic);
        // Brand, series and style are joined with no separator, and a null field prints as the
        // text null.
        carName.setText(car.brandName+car.seriesName+car.comCartypeStyle);
        mileage.setText("续航里程： "+car.mileLeft);
        price.setText("¥"+car.hourPrice);
        price2.setText("¥"+car.lcf);



    }

    @Override
    public void onClick(View view) {
        // getLayoutPosition gives the position as currently drawn, which can differ from the
        // adapter position while updates are pending.
        if (adapter.listener != null)
            adapter.listener.onItemClick(view, getLayoutPosition());
    }

}
