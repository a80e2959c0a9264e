/*
 * Shows one car type available at a store in a map card. The host sets carInStore, storeInfo and
 * mapActivity, then onActivityCreated binds the card's views and fills them from carInStore.
 * Price-period, gear and fuel labels come from lookup arrays on StoreInMapBean, indexed by codes
 * parsed from strings. Codes outside the checked ranges blank or hide the label. Taps on the card
 * go to SingleStoreClickListener.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.activity.divid.DividTimeMapActivity2;
import cn.zaldarix.app.bean.StoreInMapBean;
import cn.zaldarix.zhidao.R;

import com.bumptech.glide.Glide;

import lib.common.util.StringUtils;

/**
 * 门店单独显示
 *
 */
public class SingleStorFragment extends Fragment {

    /**
     * Read by fillData during onActivityCreated, so it must be set before then.
     */
    public StoreInMapBean.CarInStore carInStore;
    public StoreInMapBean storeInfo;
    public DividTimeMapActivity2 mapActivity;

    private RelativeLayout carInfoLayout;
    private ImageView carPicView;
    private TextView batteryDistanceView;
    private TextView carNameView;
    private TextView companyNameView;
    private TextView stationNameView;
    private TextView priceView;
    private TextView hourDayView;
    private TextView licenseView;
    private TextView carTypeView;
    private TextView distanceView;


    public void setCarInStore(StoreInMapBean.CarInStore data) {
        this.carInStore = data;
    }
    public void setStoreInfo(StoreInMapBean data){
        this.storeInfo = data;
    }
    public void setMapActivity(DividTimeMapActivity2 mapActivity){
        this.mapActivity = mapActivity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_single_stor,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        // bindViews runs first because fillData writes to the views it finds.
        fillData();
    }

    private void bindViews(){
        carInfoLayout = (RelativeLayout) getView().findViewById(R.id.prl_car_info);
        carPicView = (ImageView) getView().findViewById(R.id.iv_car_pic);
        batteryDistanceView = (TextView) getView().findViewById(R.id.tv_battery_distance);
        carNameView = (TextView) getView().findViewById(R.id.tv_car_name);
        companyNameView = (TextView) getView().findViewById(R.id.tv_company_name);
        stationNameView = (TextView) getView().findViewById(R.id.tv_station_name);
        priceView = (TextView) getView().findViewById(R.id.tv_price);
        hourDayView = (TextView) getView().findViewById(R.id.tv_hour_day);
        licenseView = (TextView) getView().findViewById(R.id.tv_licence);
        carTypeView = (TextView) getView().findViewById(R.id.tv_car_type);
        distanceView = (TextView) getView().findViewById(R.id.tv_distance);
    }

    private void fillData(){
        carInfoLayout.setOnClickListener(new SingleStoreClickListener(this));
        // An image is requested only when carTypePic has text; Glide crops it to fill the view and
        // shows car_default until it arrives.
        if(!StringUtils.isEmpty(carInStore.carTypePic)){
            Glide.with(getActivity().getApplicationContext()).load(carInStore.carTypePic)
                    .centerCrop().placeholder(R.drawable.car_default).into(carPicView);
        }

        carNameView.setText(carInStore.carTypeName);
        priceView.setText("¥"+carInStore.price);
        // A null from parseInteger is treated the same as an out-of-range code.
        Integer priceType = StringUtils.parseInteger(carInStore.priceType);
        // Only codes 2 to 6 index priceTypeName: "3" shows "/" plus priceTypeName[3], while "0",
        // "7" or non-numeric text clears the label.
        if(priceType!=null&&priceType>=2&&priceType<=6){
            hourDayView.setText("/"+ StoreInMapBean.priceTypeName[priceType]);
        }else{
            hourDayView.setText("");
        }
        companyNameView.setText(carInStore.companyName);
        String transType = carInStore.transmission;
        String powerType = carInStore.power;
        Integer trans = StringUtils.parseInteger(transType);
        Integer power = StringUtils.parseInteger(powerType);
        StringBuilder stringBuilder = new StringBuilder();
        // Both codes must be 0 or 1 to index the lookup arrays; for example, trans "1" with power
        // "0" gives transmissionTypeName[1] + "/" + powerTypeName[0].
        if(trans!=null&&trans>=0&&trans<=1&&power!=null&&power>=0&&power<=1){
            stringBuilder.append(StoreInMapBean.transmissionTypeName[trans]).append("/").append(StoreInMapBean.powerTypeName[power]);
            carTypeView.setVisibility(View.VISIBLE);
            carTypeView.setText(stringBuilder.toString());
        }else{
            // INVISIBLE rather than GONE keeps the label's space in the card.
            carTypeView.setVisibility(View.INVISIBLE);
        }

        // The station line shows the store name.
        stationNameView.setText(carInStore.storeName);
        distanceView.setText(carInStore.distance);
    }
}
