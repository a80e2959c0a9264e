/*
 * Shows one map target chosen by the intent's type, and can start Baidu turn-by-turn navigation to
 * it: a return station to pick (0 and 3), a pickup or return store (1), or a car to find (4).
 * initView reads the intent, binds views, sets the title and prepares the map and navigation
 * engine. Each onResume lays out the bottom panel and, in station modes, builds the picker dialog
 * once. The first window focus takes the current position from the application's cached fix or a
 * fresh lookup, and address lookups retry through handler messages.
 */
package cn.zaldarix.app.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.StationListBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ImageLoader;
import cn.zaldarix.app.tools.LocationHelper;
import cn.zaldarix.app.tools.MapHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.PickerView;
import cn.zaldarix.zhidao.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.ScreenUtils;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

public class CarOrStationLocActivity2 extends BaseActivity {
    static final Object TAG4;
    private PickerView stationPicker;
    private String returnStationAddr;
    private String orderId;
    private String license;
    private String carName;
    String distance;
    /**
     * Boxed target coordinates that both reverse-geocode methods unbox; they must be set before
     * either runs, or doubleValue throws NullPointerException.
     */
    Double targetLatitude;
    Double targetLongitude;
    /**
     * Bitmap behind the current info window, recycled before each replacement and in onDestroy.
     */
    private BitmapDescriptor infoWindowIcon;
    private Toolbar toolbar;
    private MapView mapView;
    private LinearLayout bottomPanel;
    private PercentRelativeLayout changeStationLayout;
    private PercentRelativeLayout goThereLayout;
    private View divider;
    /**
     * Stations parsed from the intent's data in modes 0 and 3; it stays null otherwise, and then
     * no station dialog is built.
     */
    private List<StationListBean> stationList;
    private int dialogWidth;
    /**
     * Built once, on an onResume in mode 0 or 3 with a non-empty station list; the change-station
     * click does nothing while it is null.
     */
    Dialog stationDialog;
    private RelativeLayout goThereRelative;
    private RelativeLayout changeStationRelative;
    private String stationId;
    /**
     * These lists run parallel to stationList, one entry per station at the same index, with
     * missing fields stored as empty strings so the indexes stay aligned.
     */
    List<String> stationIds;
    private List<String> stationNames;
    List<String> stationAddrs;
    List<String> stationLatitudes;
    List<String> stationLongitudes;
    List<String> pickerNames;
    String firstStationName;
    private int selectedIndex = 0;
    /**
     * Toolbar title in mode 1: car_loc2 unless the stationType extra picks get_car_store or
     * return_car_store.
     */
    private int locTitleRes = R.string.car_loc2;
    /**
     * Address resolved near the target, used as the route's end name and in the info window; it
     * becomes an empty string once geocoding retries run out.
     */
    String nearbyAddress = null;
    private int nearbyRetryCount = 0;
    private int addrRetryCount = 0;
    private String sdkDir = null;
    int pendingType = -1;
    double currentLatitude = -1.0d;
    double currentLongitude = -1.0d;
    boolean locating = false;
    /**
     * Mode from the intent's "type" extra; it stays -1 when absent, and then no title, bottom
     * panel or location request is set up.
     */
    int type = -1;
    /**
     * Set after the first open of the station dialog, so the picker's data and preselection are
     * applied only once.
     */
    private boolean pickerReady = false;
    private boolean located = false;
    /**
     * Gets the mode number one second after a cached fix, 6 to retry reverse geocoding, 7 after
     * 300 ms once an address is in, and 8 to retry the nearby search; onDestroy drops anything
     * pending.
     */
    Handler handler = new CarLocMapHandler(this);
    BaiduMap baiduMap;
    boolean naviReady = false;
    boolean keyRight = false;
    /**
     * Target as strings from the intent or the matched station; launchNavi refuses to navigate
     * when latitude or longitude does not parse.
     */
    String latitude;
    String address;
    String longitude;

    static {
        TAG4 = "CarOrStationLocActivity";
    }

    @Override
    protected int getLayoutId() {
        // Baidu's map SDK must be initialized before a MapView is created from the layout returned
        // here.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_car_or_station_loc2;
    }

    private void initViews() {
        this.toolbar = (Toolbar) findView(R.id.toolbar);
        this.mapView = (MapView) findView(R.id.mapview);
        this.bottomPanel = (LinearLayout) findView(R.id.ll_panel_bottom);
        this.changeStationLayout = (PercentRelativeLayout) findView(R.id.mrl_change_station);
        this.goThereLayout = (PercentRelativeLayout) findView(R.id.mrl_go_there);
        this.goThereRelative = (RelativeLayout) findView(R.id.rl_go_there);
        this.changeStationRelative = (RelativeLayout) findView(R.id.rl_change_station);
        this.divider = findView(R.id.view_divideer);
    }

    /**
     * Without extras every field keeps its default and type stays -1.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String typeStr = bundle.getString("type");
                if (!StringUtils.isEmpty(typeStr)) {
                    // An empty type string leaves type at -1; otherwise StringUtils.toInt converts
                    // it.
                    this.type = StringUtils.toInt(typeStr);
                }
                switch (this.type) {
                    case 0:
                    case 3:
                        String dataStr = bundle.getString("data");
                        this.stationId = bundle.getString("stationId");
                        this.returnStationAddr = bundle.getString("returnCarStationAddr");
                        this.orderId = bundle.getString("orderId");
                        if (!StringUtils.isEmpty(dataStr)) {
                            this.stationList = JsonUtils.fromJsonArray(dataStr, StationListBean[].class);
                            Logger.d(TAG4, "stationList size == " + this.stationList.size());
                            // Select the station matching the given id, or else the given return address
                            for (int i = 0; i < this.stationList.size(); i++) {
                                StationListBean item = this.stationList.get(i);
                                // The loop stops at the first station matching either the id or
                                // the return address, so order decides: with stations [A with
                                // address X, B with id 7], stationId 7 and return address X, A at
                                // index 0 is chosen. With no match the target fields stay null and
                                // index 0 is preselected.
                                if (!StringUtils.isEmpty(this.stationId) && this.stationId.equals(item.stationId)) {
                                    this.latitude = item.latitude;
                                    this.longitude = item.longitude;
                                    this.address = item.address;
                                    this.selectedIndex = i;
                                    break;
                                } else if (!StringUtils.isEmpty(this.returnStationAddr) && this.returnStationAddr.equals(item.address)) {
                                    this.latitude = item.latitude;
                                    this.longitude = item.longitude;
                                    this.address = item.address;
                                    this.selectedIndex = i;
                                    break;
                                }
                            }
                            return;
                        }
                        return;
                    case 1:
                        this.latitude = bundle.getString("latitude");
                        this.longitude = bundle.getString("longitude");
                        this.address = bundle.getString("pickCarAddress");
                        // A stationType of "0" picks get_car_store and any other non-empty value
                        // picks return_car_store.
                        if (!StringUtils.isEmpty(bundle.getString("stationType"))) {
                            if (bundle.getString("stationType").equals("0")) {
                                this.locTitleRes = R.string.get_car_store;
                                return;
                            } else {
                                this.locTitleRes = R.string.return_car_store;
                                return;
                            }
                        }
                        return;
                    // Car-finding mode leaves address null, so its info window relies on
                    // nearbyAddress.
                    case 4:
                        this.latitude = bundle.getString("latitude");
                        this.longitude = bundle.getString("longitude");
                        this.license = bundle.getString("license");
                        this.carName = bundle.getString("carName");
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public void initView() {
        // setupToolbar needs the type from readIntent and the views from initViews, so it must
        // come last.
        readIntent();
        initViews();
        setupToolbar();
    }

    private void setupToolbar() {
        // Screen width in pixels, used later as the station dialog's width.
        this.dialogWidth = ScreenUtils.getInstance(this).getWidth();
        if (this.type == 1) {
            ToolbarHelper.setupBackToolbar(this, this.toolbar, this.locTitleRes);
        } else if (this.type == 0 || this.type == 3) {
            ToolbarHelper.setupBackToolbar(this, this.toolbar, R.string.back_car_station);
        } else if (this.type == 4) {
            ToolbarHelper.setupBackToolbar(this, this.toolbar, R.string.map_find_car);
        }
        initMap();
        this.locating = false;
    }

    private void initMap() {
        this.baiduMap = this.mapView.getMap();
        this.baiduMap.clear();
        this.baiduMap.setBuildingsEnabled(true);
        this.baiduMap.setMapType(1);
        MapHelper.hideZoomControls(this.mapView);
        this.naviReady = false;
        this.keyRight = false;
        // Navigation needs a usable external storage folder; without one the engine is never
        // initialized, a toast says the SD card cannot be used, and launchNavi will later report
        // the engine failure.
        if (prepareNaviDir()) {
            initNavi();
        } else {
            ToastUtils.show(this, "启动百度导航失败,你的SD卡不能使用");
        }
    }

    /**
     * Runs on every onResume: modes 1 and 4 show only the go-there button, modes 0 and 3 show both
     * buttons with the divider and build the station dialog, and other modes leave the panel as
     * laid out. Visibility 0 is View.VISIBLE and 8 is View.GONE.
     */
    private void updateBottomPanel() {
        if (this.type == 1 || this.type == 4) {
            this.bottomPanel.setVisibility(0);
            this.changeStationLayout.setVisibility(8);
            this.goThereLayout.setVisibility(0);
            this.goThereRelative.setOnClickListener(this);
            this.divider.setVisibility(8);
        } else if (this.type == 0 || this.type == 3) {
            this.bottomPanel.setVisibility(0);
            this.changeStationLayout.setVisibility(0);
            this.goThereLayout.setVisibility(0);
            this.goThereRelative.setOnClickListener(this);
            this.changeStationRelative.setOnClickListener(this);
            this.divider.setVisibility(0);
            initStationDialog();
        }
    }

    /**
     * Builds the bottom-anchored picker dialog and the parallel station lists; it does nothing for
     * a null or empty list or when the dialog already exists.
     */
    private void initStationDialog() {
        if (this.stationList != null && this.stationList.size() != 0 && this.stationDialog == null) {
            this.stationDialog = new Dialog(this, R.style.time_dialog2);
            this.stationDialog.setContentView(R.layout.dialog_return_station);
            Window window = this.stationDialog.getWindow();
            WindowManager.LayoutParams lps = window.getAttributes();
            lps.width = this.dialogWidth;
            // 80 is Gravity.BOTTOM, placing the screen-wide dialog at the bottom edge.
            lps.gravity = 80;
            window.setAttributes(lps);
            TextView tv_cancel = (TextView) this.stationDialog.findViewById(R.id.tv_cancel1);
            TextView tv_sure = (TextView) this.stationDialog.findViewById(R.id.tv_sure1);
            this.stationPicker = (PickerView) this.stationDialog.findViewById(R.id.pv_station_list);
            tv_cancel.setOnClickListener(new CarLocDismissListener(this));
            tv_sure.setOnClickListener(new CarLocConfirmClick(this));
            this.stationPicker.setOnSelectListener(new CarLocSelectListener(this));
            this.stationNames = new ArrayList<>();
            this.pickerNames = new ArrayList<>();
            this.stationIds = new ArrayList<>();
            this.stationAddrs = new ArrayList<>();
            this.stationLatitudes = new ArrayList<>();
            this.stationLongitudes = new ArrayList<>();
            for (int i = 0; i < this.stationList.size(); i++) {
                StationListBean item = this.stationList.get(i);
                if (i == 0) {
                    this.firstStationName = item.stationName;
                }
                this.stationNames.add(StringUtils.isEmpty(item.stationName) ? "" : item.stationName);
                this.pickerNames.add(StringUtils.isEmpty(item.stationName) ? "" : item.stationName);
                this.stationIds.add(StringUtils.isEmpty(item.stationId) ? "" : item.stationId);
                this.stationAddrs.add(StringUtils.isEmpty(item.address) ? "" : item.address);
                this.stationLatitudes.add(StringUtils.isEmpty(item.latitude) ? "" : item.latitude);
                this.stationLongitudes.add(StringUtils.isEmpty(item.longitude) ? "" : item.longitude);
            }
        }
    }

    /**
     * Sends the argument under the key stationId together with orderId to the
     * change-return-station endpoint; CarLocResultCallback handles the reply.
     */
    void submitStation(String stationName) {
        Map<String, String> params = new HashMap<>();
        params.put("stationId", stationName);
        params.put("orderId", this.orderId);
        NetHelper.request(this, ApiUrls.CHANGE_RETURN_STATION, params, new CarLocResultCallback(this));
    }

    /**
     * Fresh location lookup whose result goes to CarLocationCallback, used when the application
     * holds no cached fix.
     */
    private void locateSelf() {
        new LocationHelper(this, new CarLocationCallback(this)).start();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_station:
                if (this.stationDialog != null) {
                    if (!this.pickerReady) {
                        this.stationPicker.setData(this.stationNames);
                        this.stationPicker.setSelected(this.selectedIndex);
                        this.pickerReady = true;
                    }
                    this.stationDialog.show();
                    return;
                }
                return;
            case R.id.rl_go_there:
                Logger.d(TAG4, "rl_go_there 被点击");
                Logger.d(TAG4, "isKeyRight = " + this.keyRight + ", isNaviInitSuccess = " + this.naviReady);
                launchNavi();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
        if (this.pendingType >= 0) {
        }
        updateBottomPanel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!this.located) {
            requestLocation();
            this.located = true;
        }
    }

    /**
     * With a cached fix the current coordinates come from it and the handler gets the mode number
     * one second later; without one a fresh lookup starts. Modes other than 0, 1, 3 and 4 skip
     * location.
     */
    final void requestLocation() {
        if (this.type == 0 || this.type == 1 || this.type == 3 || this.type == 4) {
            if (MyApplication.lastLocation != null) {
                this.currentLatitude = MyApplication.lastLocation.getLatitude();
                this.currentLongitude = MyApplication.lastLocation.getLongitude();
                this.handler.sendEmptyMessageDelayed(this.type, 1000);
                return;
            }
            locateSelf();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending retries and mode messages are dropped first, so none reach the activity after
        // the map is destroyed.
        this.handler.removeCallbacksAndMessages(null);
        if (this.mapView != null) {
            this.baiduMap.clear();
            this.mapView.onDestroy();
        }
        if (this.infoWindowIcon != null) {
            this.infoWindowIcon.recycle();
            this.infoWindowIcon = null;
        }
        super.onDestroy();
    }

    final void geocodeTarget() {
        MapHelper.reverseGeoCode(new LatLng(this.targetLatitude.doubleValue(), this.targetLongitude.doubleValue()), new CarLocGeoCallback(this));
    }

    // Retries reverse geocoding up to four times before giving up
    void onAddressResolved(String address) {
        // Example: four empty results in a row send message 6 with the count going from 0 to 4;
        // the fifth empty result sets nearbyAddress to "" and stops. A success resets the count
        // and sends 7 after 300 ms.
        if (StringUtils.isEmpty(address)) {
            if (this.addrRetryCount < 4) {
                Logger.d(TAG4, "反地理编码, getDetailAddr() 调用次数 " + this.addrRetryCount);
                this.addrRetryCount++;
                this.handler.sendEmptyMessage(6);
                return;
            }
            this.nearbyAddress = "";
            return;
        }
        this.nearbyAddress = address;
        Logger.d(TAG4, "获取的baidu的地址 :" + this.nearbyAddress);
        this.addrRetryCount = 0;
        this.handler.sendEmptyMessageDelayed(7, 300);
    }

    /**
     * Creates a carshare folder under external storage for the navigation engine. It returns true
     * when the folder exists or mkdir returns without throwing, and false when storage is not
     * mounted or mkdir throws.
     */
    private boolean prepareNaviDir() {
        this.sdkDir = getExternalDir();
        if (this.sdkDir != null) {
            File f = new File(this.sdkDir, "carshare");
            if (!f.exists()) {
                try {
                    f.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private String getExternalDir() {
        return Environment.getExternalStorageState().equalsIgnoreCase("mounted") ? Environment.getExternalStorageDirectory().toString() : null;
    }

    /**
     * The engine gets the storage root and the carshare folder name; NaviInitCallback receives the
     * outcome.
     */
    private void initNavi() {
        BaiduNaviManager.getInstance().init(this, this.sdkDir, "carshare", new NaviInitCallback(this), null);
    }

    private void launchNavi() {
        Double destLat = StringUtils.toDouble(this.latitude);
        Double destLon = StringUtils.toDouble(this.longitude);
        if (destLat == null || destLon == null) {
            ToastUtils.show(this, "终点位置计算错误,请稍后重试");
            return;
        }
        // BNRoutePlanNode takes longitude before latitude, the reverse of LatLng below.
        BNRoutePlanNode start = new BNRoutePlanNode(this.currentLongitude, this.currentLatitude, this.address, "起始位置", CoordinateType.BD09LL);
        LatLng endWithLocation = new LatLng(destLat.doubleValue(), destLon.doubleValue());
        BNRoutePlanNode end = new BNRoutePlanNode(destLon.doubleValue(), destLat.doubleValue(), this.nearbyAddress, "终点位置", CoordinateType.BD09LL);
        // Both the native library load and the engine init must have succeeded; if either failed,
        // control falls through to the toast at the end.
        if (BaiduNaviManager.getInstance().isNaviSoLoadSuccess()) {
            if (BaiduNaviManager.getInstance().isNaviInited()) {
                double distanceBetween = DistanceUtil.getDistance(endWithLocation, new LatLng(this.currentLatitude, this.currentLongitude));
                // DistanceUtil gives straight-line metres, so a target 80 m away shows the
                // too-close toast and no route is planned.
                if (distanceBetween <= 100.0d) {
                    ToastUtils.show(this, "距离太近,算路失败!");
                    return;
                }
                // The bottom panel stays hidden until the next onResume runs updateBottomPanel
                // again.
                this.bottomPanel.setVisibility(8);
                List<BNRoutePlanNode> list = new ArrayList<>();
                list.add(start);
                list.add(end);
                BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new NaviRoutePlanCallback(this, start, end));
                return;
            }
        }
        ToastUtils.show(this, "导航引擎初始化失败,请稍后重试");
    }

    /**
     * Pins a mode-specific view above the given position: modes 0, 1 and 3 show the target
     * address, distance and nearby address, and mode 4 shows the nearby address, car name, plate
     * and distance.
     */
    void showInfoWindow(Double destLat, Double destLon) {
        View view = null;
        if (this.type == 0 || 1 == this.type || this.type == 3) {
            view = View.inflate(getApplicationContext(), R.layout.layout_pick_car_station, null);
            TextView tv_addr = (TextView) ImageLoader.findView(view, R.id.tv_addr);
            TextView tv_distance = (TextView) ImageLoader.findView(view, R.id.tv_distance);
            TextView tv_nearby = (TextView) ImageLoader.findView(view, R.id.tv_nearby);
            // Keeps only the last 20 characters after a leading "...": a 26-character address
            // becomes "..." plus its 7th to 26th characters. The field itself is overwritten, and
            // launchNavi later uses it as the start node's name.
            if (!StringUtils.isEmpty(this.address) && this.address.length() > 20) {
                this.address = "..." + this.address.substring(this.address.length() - 20);
            }
            setTextOrEmpty(tv_addr, this.address);
            setTextOrEmpty(tv_distance, this.distance);
            setTextOrEmpty(tv_nearby, this.nearbyAddress);
        } else if (this.type == 4) {
            view = View.inflate(getApplicationContext(), R.layout.infowindow_find_car, null);
            TextView car_addr = (TextView) ImageLoader.findView(view, R.id.tv_addr);
            TextView car_name = (TextView) ImageLoader.findView(view, R.id.tv_car_name);
            TextView car_license = (TextView) ImageLoader.findView(view, R.id.tv_car_licence);
            TextView tv_distance2 = (TextView) ImageLoader.findView(view, R.id.tv_distance);
            setTextOrEmpty(car_addr, this.nearbyAddress);
            setTextOrEmpty(car_name, this.carName);
            setTextOrEmpty(car_license, this.license);
            setTextOrEmpty(tv_distance2, this.distance);
        }
        if (this.infoWindowIcon != null) {
            this.infoWindowIcon.recycle();
            this.infoWindowIcon = null;
        }
        this.infoWindowIcon = BitmapDescriptorFactory.fromView(view);
        if (this.infoWindowIcon != null) {
            InfoWindow mInfoWindow1 = new InfoWindow(this.infoWindowIcon, new LatLng(destLat.doubleValue(), destLon.doubleValue()), -90, null);
            this.baiduMap.showInfoWindow(mInfoWindow1);
        }
    }

    /**
     * Same lookup as geocodeTarget, but CarLocReverseGeoCallback receives the result.
     */
    final void geocodeTargetFallback() {
        MapHelper.reverseGeoCode(new LatLng(this.targetLatitude.doubleValue(), this.targetLongitude.doubleValue()), new CarLocReverseGeoCallback(this));
    }

    // Retries the nearby search up to four times
    final void searchNearbyAddr(String address) {
        // Acts only while state is 0: a non-empty address is stored and message 7 follows after
        // 300 ms, and otherwise message 8 retries. Unlike onAddressResolved, the count is never
        // reset, and running out leaves nearbyAddress unchanged.
        if (this != null && state == 0) {
            if (!StringUtils.isEmpty(address)) {
                Logger.d(TAG4, "获取的附近的 目标的地址 " + this.nearbyAddress);
                this.nearbyAddress = address;
                this.handler.sendEmptyMessageDelayed(7, 300);
            } else if (this.nearbyRetryCount < 4) {
                Logger.d(TAG4, "附近搜索 getNearbyAddr ,调用次数 " + this.nearbyRetryCount);
                this.nearbyRetryCount++;
                this.handler.sendEmptyMessage(8);
            }
        }
    }
}
