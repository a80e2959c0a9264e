/*
 * Shows one car from a map cluster marker in a card. The host sets divideData and mapActivity
 * before the fragment is attached; onCreateView inflates the card, and onActivityCreated binds the
 * views and fills them from divideData.car. Price-period text and gear/fuel text are chosen from
 * string codes. For electric cars the range or charge level is shown when present. Taps on the
 * card go to SingleCarClickListener.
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

import cn.zaldarix.app.activity.divid.ClusterMarker;
import cn.zaldarix.app.activity.divid.DividTimeMapActivity2;
import cn.zaldarix.app.bean.DivideCarBean;
import cn.zaldarix.zhidao.R;

import com.bumptech.glide.Glide;

import lib.common.util.StringUtils;

/**
 * 车辆单独显示
 *
 */
public class SingleCarFragment extends Fragment {

    /**
     * Must be set before onActivityCreated, since fillData reads divideData.car straight away.
     */
    public ClusterMarker divideData;
    public DividTimeMapActivity2 mapActivity;
    String carId;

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

    public void setCarId(String id){
        carId = id;
    }

    public void setDivideData(ClusterMarker data){
        this.divideData = data;
    }
    public void setMapActivity(DividTimeMapActivity2 mapActivity){
        this.mapActivity = mapActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_single_car,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: fillData writes to the views that bindViews looks up.
        bindViews();
        fillData();
    }

    private void bindViews(){
        // getView() returns the card built in onCreateView, which exists by the time
        // onActivityCreated runs.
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
        DivideCarBean car = divideData.car;
        carInfoLayout.setOnClickListener(new SingleCarClickListener(this));


        // The picture is requested only when carPic has text, and car_default shows while it
        // loads; otherwise carPicView keeps what the layout gives it.
        if(!StringUtils.isEmpty(car.carPic)&&car.carPic!=null){
            Glide.with(getActivity().getApplicationContext()).load(car.carPic)
                    .centerCrop().placeholder(R.drawable.car_default).into(carPicView);
        }

        carNameView.setText(car.carName);
        // The price gets a yuan sign in front, so price "88" shows as ¥88.
        priceView.setText("¥"+car.price);
        // priceType "0" marks an hourly average and "1" a daily average; any other code leaves
        // hourDayView unchanged.
        if(car.priceType.equals("0")){
            hourDayView.setText("/时均");
        }else if(car.priceType.equals("1")){
            hourDayView.setText("/日均");
        }
        companyNameView.setText(car.companyName);
        stationNameView.setText(car.stationName);
        licenseView.setText(car.license);
        distanceView.setText(car.distance);

        String transType = car.transmission;
        String powerType = car.power;
        // Power "0" is fuel: the range line is hidden, and gear code "1" or "0" picks automatic or
        // manual; other gear codes leave carTypeView as laid out.
        if(powerType.equals("0")){
            batteryDistanceView.setVisibility(View.GONE);
            if(transType.equals("1")){
                // 自动
                carTypeView.setText("自/油");
            }else if(transType.equals("0")){
                carTypeView.setText("手/油");
            }
        }else if(powerType.equals("1")){
            // 电动车
            carTypeView.setText("自/电");
            carTypeView.setVisibility(View.VISIBLE);
            // Range wins over charge: with electricVolume "300km" the line reads 续航300km, and
            // electricPercent is used only when there is no range.
            if(!"".equals(car.electricVolume)&&car.electricVolume!=null){
                batteryDistanceView.setText("续航" + car.electricVolume);
            }else if(!"".equals(car.electricPercent)&&car.electricPercent!=null){
                // A percent sign is added only when missing, so "80" and "80%" both show 电量80%.
                if(car.electricPercent.contains("%")){
                    batteryDistanceView.setText("电量" + car.electricPercent);
                }else{
                    batteryDistanceView.setText("电量" + car.electricPercent + '%');
                }
            }else{
                // When neither value is present, the battery line is hidden.
                batteryDistanceView.setVisibility(View.GONE);
            }
        }
    }
}
