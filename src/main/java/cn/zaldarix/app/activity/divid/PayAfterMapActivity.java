/*
 * Shows a Baidu map of rental stations, finds the nearest station that has cars, plans a walking
 * route to it and opens a popup listing that station's cars. Setup runs through initView: views
 * are found, the screen width is measured, listeners are attached, location tracking starts and a
 * location lookup begins. Network and location replies come back through callback objects that are
 * each handed this activity. A nearby search runs findNearbyStations, computeDistances and
 * selectNearestStation, then planWalkingRoute and loadStationDetail. The station lists, the
 * index-aligned distances, the markers and the highlight marker live in fields that are rebuilt on
 * each search. cityName and currentLocation must be set before the load methods run.
 */
package cn.zaldarix.app.activity.divid;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.adapter.CarListAdapter;
import cn.zaldarix.app.bean.CarListsBean;
import cn.zaldarix.app.bean.CityInfo;
import cn.zaldarix.app.bean.StationMarksBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.LocationHelper;
import cn.zaldarix.app.tools.LocationWatcher;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.overlay.RouteOverlay;
import cn.zaldarix.zhidao.R;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.ToastUtils;

public class PayAfterMapActivity extends BaseActivity {

    /**
     * Most recent location fix. findNearbyStations and planWalkingRouteToPoint always dereference
     * it, and loadStationDetail and loadStationsByCity do so when cityName matches the located
     * city, so it must hold a fix before those run. Only the locate button checks it for null
     * first.
     */
    BDLocation currentLocation;
    private LocationClient locationClient;
    /**
     * Registered on the LocationClient that startLocation creates; it is given this activity when
     * it is constructed.
     */
    public CurrentLocationListener locationListener = new CurrentLocationListener(this);

    private LatLng currentLatLng; // 当前位置

    MapView mapView;
    BaiduMap baiduMap;

    private MyLocationConfiguration.LocationMode locationMode; // 定位模式
    private LocationWatcher locationHelper;

    private TextView toCarListView;
    private Toolbar toolbar;
    private TextView backToHomeView;
    private View showDownView;
    private ImageView myLocButton;
    Button findButton;
    PercentLinearLayout toolbarLayout;

    /**
     * showCarList multiplies this by 25 for each car row, and it stays 0 until initScreenMetrics
     * runs from setListeners.
     */
    private int unitPixels; // 当前设备上动态计算出的 1% 对应的像素数

    boolean isFirstFix = true; // 是否第一次定位


    /**
     * Passed as the direction of the my-location data in updateMyLocation; the code here only
     * initialises it to 0.
     */
    int bearing = 0;

    private LinearLayoutManager layoutManager;

    /**
     * 定位成功以后，网络加载并显示到地图上的网点信息
     */
    List<StationMarksBean> stations;

    String cityName;

    /**
     * Normal station markers in the order addStationMarkers created them. selectNearestStation
     * scans this list for the marker whose position equals the nearest station's coordinates.
     */
    private List<Marker> stationMarkers;

    /**
     * 增强版的marker
     */
    private Marker highlightMarker;

    /**
     * Icon caches keyed by the car-count string, one for normal markers and one for selected ones;
     * the icon getters create them on first use.
     */
    private LruCache<String, BitmapDescriptor> normalMarkerCache;
    private LruCache<String, BitmapDescriptor> selectedMarkerCache;

    /**
     * 车辆列表的 popup
     */
    PopupWindow carsPopup;
    /**
     * 车辆列表内容
     */
    List<CarListsBean> carLists;

    /**
     * 是否有了最近的网点
     */
    boolean hasNearestStation = false;


    /**
     * 当前网点包含车辆信息内容
     */
    StationMarksBean currentStation;
    /**
     * 距离最近的网点
     */
    private StationMarksBean nearestStation;

    /**
     * Stations whose car count is not the string "0", rebuilt by findNearbyStations. Index i here
     * matches index i in distances, and that is how selectNearestStation maps the minimum distance
     * back to a station.
     */
    private List<StationMarksBean> stationsWithCars;

    /**
     * Straight-line distances in meters from the current position to each entry of
     * stationsWithCars, in the same order. The list is reused and cleared on every search.
     */
    private List<Double> distances;
    /**
     * 地图上 我所点击的网点的marker
     */
    Marker selectedMarker;

    /**
     * 步行路线覆盖物
     */
    RouteOverlay carAdapter;

    /**
     * 当前的步行路线搜索
     */
    private RoutePlanSearch routeSearch;

    /**
     * 到目标网点的直线距离
     */
    private int walkDistance;

    /**
     * 当前城市信息
     */
    CityInfo cityInfo;

    /**
     * Set in onCreate only on Lollipop and later, and used as the height of v_status_bar so that
     * content starts below the transparent status bar.
     */
    private int statusBarHeight;
    /**
     * Placeholder view that gets the status bar's height; it is bound in onCreate and released by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.v_status_bar)
    View v_status_bar;
    private int navBarHeight;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // ButterKnife.bind looks up R.id.v_status_bar among the activity's views and throws if
        // that required view is missing, so the content view must already be set when this runs.
        ButterKnife.bind( this );

        // setStatusBarColor exists from API 21, so the transparent bar and the placeholder sizing
        // happen only there. On older versions v_status_bar keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTransparentStatusBar();
            // 设置状态栏背景透明
            statusBarHeight = getBarHeight(0);
            navBarHeight = getBarHeight(1);
            // The cast assumes v_status_bar's parent is a LinearLayout; the height is the system
            // status_bar_height dimension in pixels.
            LinearLayout.LayoutParams layoutParams = ( LinearLayout.LayoutParams ) v_status_bar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            v_status_bar.setLayoutParams( layoutParams );
        }
    }

    @Override
    protected int getLayoutId() {
        // Baidu's map SDK must be initialised with the application context before a MapView is
        // created, and the returned layout holds the map view that findViews looks up.
        SDKInitializer.initialize( getApplicationContext() );
        return R.layout.activity_pay_after_map;
    }

    @Override
    public void initView() {
        findViews();
        setListeners();
    }

    @Override
    public void widgetClick( View v ) {
        // Handles clicks for the four views that setListeners registers with this activity as
        // their listener.
        switch (v.getId()) {
            case R.id.tv_backtohome: {
                // 顶部到我的页面
                finish();
                break;
            }
            case R.id.iv_myloc: {
                // 底部定位
                if (currentLocation == null || Double.valueOf( currentLocation.getLatitude() ) == null || Double
                    .valueOf( currentLocation.getLongitude() ) == null) {
                    ToastUtils.show( getApplicationContext(), "获取经纬度失败！" );
                    break;
                }
                // Recenters the map on the last fix at zoom 14 with an animated move; the
                // my-location layer is left unchanged.
                LatLng centerPoint = new LatLng( currentLocation.getLatitude(), currentLocation.getLongitude() );
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target( centerPoint ).zoom( 14f );
                baiduMap.animateMapStatus( MapStatusUpdateFactory.newMapStatus( builder.build() ) );
                break;
            }
            case R.id.btn_find: {
                // 查找附近按钮
                findNearbyStations();
                break;
            }
            case R.id.tv_to_car_list: {
                // 分时租赁按钮
                Bundle bundle = new Bundle();
                // The rental screen receives orderChargeType "1" in its bundle. This screen is
                // then finished, so back does not return to it.
                bundle.putString( "orderChargeType", "1" );
                openActivity( DividTimeRentalActivity2.class, bundle );
                finish();
                break;
            }
        }
    }

    /**
     * Starts an asynchronous walking-route search from the given point to nearestStation, which
     * must already be set. Only one RoutePlanSearch is kept: the previous one is destroyed before
     * the new one is stored. walkDistance is the straight-line distance in meters, not the route
     * length; it is set before the search starts, and showCarList displays it.
     */
    private void planWalkingRoute( LatLng currentLatLng ) {
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        if (routeSearch != null) routeSearch.destroy();
        routeSearch = mSearch;
        WalkingRoutePlanOption walkingOption = new WalkingRoutePlanOption();
        PlanNode startNode = PlanNode.withLocation( currentLatLng );
        PlanNode endNode = PlanNode.withLocation( new LatLng( Double.parseDouble( nearestStation.baiduLatitude ),
            Double.parseDouble( nearestStation.baiduLongitude ) ) );
        walkingOption.from( startNode );
        walkingOption.to( endNode );
        walkDistance = ( int ) DistanceUtil.getDistance( currentLatLng, new LatLng( Double.parseDouble(
            nearestStation.baiduLatitude ), Double.parseDouble( nearestStation.baiduLongitude ) ) );

        mSearch.walkingSearch( walkingOption );
        mSearch.setOnGetRoutePlanResultListener( new WalkingRouteResultListener( this ) );
    }

    /**
     * Same flow as planWalkingRoute, but the target coordinates come in as strings and the start
     * is currentLocation. The result goes to RoutePlanResultListener rather than
     * WalkingRouteResultListener, and Double.parseDouble throws NumberFormatException on a
     * malformed string.
     */
    void planWalkingRouteToPoint( String initLatitude, String initLongitude ) {
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        if (routeSearch != null) routeSearch.destroy();
        routeSearch = mSearch;
        WalkingRoutePlanOption walkingOption = new WalkingRoutePlanOption();
        LatLng startLatLng = new LatLng( currentLocation.getLatitude(), currentLocation.getLongitude() );
        LatLng endLatLng = new LatLng( Double.parseDouble( initLatitude ), Double.parseDouble( initLongitude ) );
        PlanNode startNode = PlanNode.withLocation( startLatLng );
        PlanNode endNode = PlanNode.withLocation( endLatLng );
        walkingOption.from( startNode );
        walkingOption.to( endNode );
        walkDistance = ( int ) DistanceUtil.getDistance( startLatLng, endLatLng );

        mSearch.walkingSearch( walkingOption );
        mSearch.setOnGetRoutePlanResultListener( new RoutePlanResultListener( this ) );
    }

    // -----------------------------------------

    private void selectNearestStation( LatLng currentLatLng ) {
        // Called from computeDistances once distances is filled. An empty list means no station
        // has cars, so a toast is shown and nothing is selected or loaded.
        if (distances == null || distances.size() == 0) {
            ToastUtils.show( getApplicationContext(), "周围网点暂时没有车辆！" );
            return;
        }
        // Collections.min returns the list's own element, the first smallest one, so the identity
        // test below finds its index. Example: distances [820.5, 310.2, 1500.0] give min 310.2 at
        // index 1, so nearestStation becomes stationsWithCars.get(1).
        Double min = Collections.min( distances );
        for (int i = 0; i < distances.size(); i++) {
            Double temp = distances.get( i );
            if (temp == min) {
                nearestStation = stationsWithCars.get( i );
                break;
            }
        }
        // Markers are matched by exact double equality with the station's parsed coordinates;
        // addStationMarkers built each marker's position by parsing the same strings. The loop
        // does not break, so every matching marker is highlighted.
        for (int i = 0; i < stationMarkers.size(); i++) {
            if (stationMarkers.get( i ).getPosition().latitude == Double.parseDouble( nearestStation.baiduLatitude ) &&
                stationMarkers.get( i ).getPosition().longitude == Double.parseDouble( nearestStation.baiduLongitude )) {
                selectStationMarker( stationMarkers.get( i ) );
            }
        }

        // 用户位置到最近网点的路线规划
        planWalkingRoute( currentLatLng );
        // Set before loadStationDetail, so showCarList and deselectStationMarker read
        // nearestStation rather than currentStation from now on.
        this.hasNearestStation = true;
        loadStationDetail( nearestStation.stationId );
    }

    /**
     * Rebuilds distances in place, one DistanceUtil result in meters per stationsWithCars element
     * in the same order, then passes control to selectNearestStation. Station coordinates are
     * parsed from their strings on every call.
     */
    private void computeDistances( LatLng currentLatLng ) {
        if (distances == null) {
            distances = new ArrayList<>();
        } else {
            distances.clear();
        }
        for (int i = 0; i < stationsWithCars.size(); i++) {
            LatLng otherLatLng = new LatLng( Double.parseDouble( stationsWithCars.get( i ).baiduLatitude ), Double
                .parseDouble( stationsWithCars.get( i ).baiduLongitude ) );
            double distance = DistanceUtil.getDistance( currentLatLng, otherLatLng );
            distances.add( distance );
        }
        selectNearestStation( currentLatLng );
    }

    /**
     * Caches the view references and the BaiduMap taken from mapView, so any code that uses
     * baiduMap must run after initView.
     */
    private void findViews() {
        showDownView = findViewById( R.id.v_show_down );
        toolbar = ( Toolbar ) findViewById( R.id.toolbar );
        backToHomeView = ( TextView ) findViewById( R.id.tv_backtohome );
        toolbarLayout = ( PercentLinearLayout ) findViewById( R.id.pll_toolbar );
        toCarListView = ( TextView ) findViewById( R.id.tv_to_car_list );
        mapView = ( MapView ) findViewById( R.id.mapview );
        baiduMap = mapView.getMap();
        findButton = ( Button ) findViewById( R.id.btn_find );
        myLocButton = ( ImageView ) findViewById( R.id.iv_myloc );
    }

    private void setListeners() {
        // Order matters here: unitPixels is filled before any car list can be sized, then the
        // click and marker-click listeners are attached, then location tracking starts and
        // loadData begins the location lookup.
        initScreenMetrics();
        ToolbarHelper.setupBackToolbarNoIcon( this, toolbar, R.string.map_cars );
        toCarListView.setOnClickListener( this );
        backToHomeView.setOnClickListener( this );
        findButton.setOnClickListener( this );
        myLocButton.setOnClickListener( this );
        mapView.showZoomControls( false );
        baiduMap.setOnMarkerClickListener( new StationMarkerClickListener( this ) );
        initLocationHelper();
        loadData();
    }

    /**
     * Turns on the map's my-location layer in NORMAL mode, with direction shown and the default
     * icon (null). It then starts a LocationClient that uses GPS and bd09ll coordinates, the
     * system the Baidu map uses, updating every 1000 ms. Each call creates a new client and
     * registers locationListener on it.
     */
    final void startLocation() {
        baiduMap.setMyLocationEnabled( true );
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfigeration( new MyLocationConfiguration( locationMode, true, null ) );

        locationClient = new LocationClient( this );
        locationClient.registerLocationListener( locationListener );

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps( true );
        option.setCoorType( "bd09ll" );
        option.setScanSpan( 1000 );
        locationClient.setLocOption( option );
        locationClient.start();
    }

    /**
     * Swaps a normal marker for a highlight marker at the same point. The station comes from the
     * marker's "station" extra, and the original marker is removed from the map but kept in
     * selectedMarker. The new marker gets the selected icon and a fresh bundle with the same
     * station, so later clicks on it also resolve that station. This throws if the marker has no
     * extra info.
     */
    void selectStationMarker( Marker marker ) {
        StationMarksBean station = ( StationMarksBean ) marker.getExtraInfo().getSerializable( "station" );
        this.selectedMarker = marker;
        marker.remove();
        LatLng point = new LatLng( Double.parseDouble( station.baiduLatitude ), Double.parseDouble( station
            .baiduLongitude ) );
        BitmapDescriptor bitmapIcon = getSelectedMarkerIcon( station.avaliableCarNum );
        OverlayOptions oo = new MarkerOptions();
        ( ( MarkerOptions ) oo ).position( point ).icon( bitmapIcon ).isPerspective();
        ( ( MarkerOptions ) oo ).anchor( 0.5f, 1.0f );
        ( ( MarkerOptions ) oo ).flat( true );
        ( ( MarkerOptions ) oo ).visible( true );
        ( ( MarkerOptions ) oo ).zIndex( 9 );
        this.highlightMarker = ( Marker ) baiduMap.addOverlay( oo );
        Bundle bundle = new Bundle();
        bundle.putSerializable( "station", station );
        this.highlightMarker.setExtraInfo( bundle );
    }

    /**
     * Reverses selectStationMarker: it removes highlightMarker, which must be non-null, removes
     * the given marker and adds a normal marker at its station's point. The car count on the icon
     * comes from nearestStation when hasNearestStation is true and from currentStation otherwise.
     */
    void deselectStationMarker( Marker marker ) {
        this.highlightMarker.remove();
        Bundle bundle = marker.getExtraInfo();
        marker.remove();
        StationMarksBean station = ( StationMarksBean ) bundle.getSerializable( "station" );
        LatLng point = new LatLng( Double.parseDouble( station.baiduLatitude ), Double.parseDouble( station
            .baiduLongitude ) );
        BitmapDescriptor bitmapIcon;
        if (hasNearestStation) {
            bitmapIcon = getStationMarkerIcon( nearestStation.avaliableCarNum );
        } else {
            bitmapIcon = getStationMarkerIcon( currentStation.avaliableCarNum );
        }
        OverlayOptions oo = new MarkerOptions();
        ( ( MarkerOptions ) oo ).position( point ).icon( bitmapIcon ).isPerspective();
        ( ( MarkerOptions ) oo ).anchor( 0.5f, 1.0f );
        ( ( MarkerOptions ) oo ).flat( true );
        ( ( MarkerOptions ) oo ).visible( true );
        ( ( MarkerOptions ) oo ).zIndex( 9 );
        Marker newMarker = ( Marker ) baiduMap.addOverlay( oo );
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable( "station", station );
        newMarker.setExtraInfo( bundle2 );
    }

    // ------------------------------------

    /**
     * 初始化分辨率
     */
    private void initScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( metrics );
        // Integer division truncates: a 720 px wide screen gives 7 and a 1080 px one gives 10.
        unitPixels = metrics.widthPixels / 100;
    }

    /**
     * Shows a non-cancelable loading dialog and asks ApiUrls.STATION_CARS for the cars at
     * stationId; the dialog goes to CarListCallback together with this activity. The live fix is
     * sent when cityName equals MyApplication.locationInfo.cityName, and the stored locationInfo
     * coordinates otherwise. cityName must be non-null, or equals throws.
     */
    void loadStationDetail( String stationId ) {
        final LoadingDialog loadingDialog = new LoadingDialog( this );
        loadingDialog.show();
        loadingDialog.setCancelable( false );

        String url = ApiUrls.STATION_CARS;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put( "businessType", "3" );
        paramsMap.put( "stationId", stationId );

        if (cityName.equals( MyApplication.locationInfo.cityName )) {
            paramsMap.put( "longitude", "" + currentLocation.getLongitude() );
            paramsMap.put( "latitude", "" + currentLocation.getLatitude() );
        } else {
            paramsMap.put( "longitude", "" + MyApplication.locationInfo.longitude );
            paramsMap.put( "latitude", "" + MyApplication.locationInfo.latitude );
        }
        NetHelper.request( this, url, paramsMap, new CarListCallback( this, loadingDialog ) );
    }

    /**
     * A null list only shows a failure toast, while an empty list still opens the popup with the
     * notice view showing. Station name and address come from nearestStation after a nearby search
     * has run, and from currentStation otherwise.
     */
    void showCarList( final List<CarListsBean> carLists ) {
        if (carLists == null) {
            ToastUtils.show( getApplicationContext(), "获取车辆列表失败！" );
        } else {
            View view = LayoutInflater.from( getApplicationContext() ).inflate( R.layout.drawer_cars, null );
            TextView stationNameView = ( TextView ) view.findViewById( R.id.tv_station_name );
            TextView distanceView = ( TextView ) view.findViewById( R.id.tv_distance );
            distanceView.setText( walkDistance + "米" );
            TextView stationAddressView = ( TextView ) view.findViewById( R.id.tv_address );

            ImageView locateButton = ( ImageView ) view.findViewById( R.id.iv_myloc );
            locateButton.setOnClickListener( new LocateButtonClickListener( this ) );

            if (hasNearestStation) {
                stationNameView.setText( nearestStation.stationName );
                stationAddressView.setText( nearestStation.stationAddress );
            } else {
                stationNameView.setText( currentStation.stationName );
                stationAddressView.setText( currentStation.stationAddress );
            }
            final PercentRelativeLayout prl_dismiss = ( PercentRelativeLayout ) view.findViewById( R.id
                .prl_dismiss );
            final PercentRelativeLayout prl_cars = ( PercentRelativeLayout ) view.findViewById( R.id.prl_cars );
            final PercentRelativeLayout prl_notice = ( PercentRelativeLayout ) view.findViewById( R.id.pll_notice );
            final PercentLinearLayout pll_dismiss = ( PercentLinearLayout ) view.findViewById( R.id.pll_dismiss );
            final RecyclerView recyclerView = ( RecyclerView ) view.findViewById( R.id.my_recycler );

            // A new layout manager and adapter are created on each call. The cars reach the
            // adapter through its own list and notifyDataSetChanged, and CarListItemClickListener
            // is given the same carLists.
            layoutManager = new PayAfterLayoutManager( this, this );
            layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
            recyclerView.setLayoutManager( layoutManager );

            CarListAdapter adapter = new CarListAdapter( this, new CarListItemClickListener
                ( this, carLists ) );
            recyclerView.setAdapter( adapter );
            adapter.getCars().addAll( carLists );
            adapter.notifyDataSetChanged();

            pll_dismiss.setOnClickListener( new CancelDialogClickListener( this ) );

            // With unitPixels 10, zero or one car gives a 250 px box (zero shows the notice
            // instead of the list), two give 500 px, and five give 750 px, with the rest reached
            // by scrolling.
            LinearLayout.LayoutParams carListLayoutParams = ( LinearLayout.LayoutParams ) prl_cars.getLayoutParams();
            // 每个车辆条目的高度为屏幕宽度的 25%，最多显示 3 条
            if (carLists.size() == 0) {
                prl_notice.setVisibility( View.VISIBLE );
                recyclerView.setVisibility( View.GONE );
                carListLayoutParams.height = unitPixels * 25 * 1;
            } else if (carLists.size() == 1) {
                prl_notice.setVisibility( View.GONE );
                recyclerView.setVisibility( View.VISIBLE );
                carListLayoutParams.height = unitPixels * 25 * 1;
            } else if (carLists.size() == 2) {
                prl_notice.setVisibility( View.GONE );
                recyclerView.setVisibility( View.VISIBLE );
                carListLayoutParams.height = unitPixels * 25 * 2;
            } else if (carLists.size() >= 3) {
                prl_notice.setVisibility( View.GONE );
                recyclerView.setVisibility( View.VISIBLE );
                carListLayoutParams.height = unitPixels * 25 * 3;
            }
            prl_cars.setLayoutParams( carListLayoutParams );

            // The popup fills its parent and is anchored below showDownView. Focusable is switched
            // off after construction, so key events such as back reach the activity, where
            // onBackPressed dismisses the popup. A background drawable is set because older
            // platform versions need one for outside touches to dismiss a PopupWindow.
            carsPopup = new PopupWindow( view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true );
            prl_dismiss.setOnClickListener( new CloseDialogClickListener( this ) );
            carsPopup.setOnDismissListener( new MapPopupDismissListener( this ) );
            carsPopup.setAnimationStyle( R.style.mypopwindow_anim_style1 );
            carsPopup.setFocusable( false );
            carsPopup.setOutsideTouchable( true );
            carsPopup.setTouchable( true );
            carsPopup.setBackgroundDrawable( new BitmapDrawable() );
            carsPopup.showAsDropDown( showDownView );

            // The toolbar is hidden with its hide animation while the popup is up.
            toolbarLayout.setAnimation( AnimationUtils.loadAnimation( this, R.anim.toolbar_hiddem_anim ) );
            toolbarLayout.setVisibility( View.GONE );
        }
    }

    /**
     * The LocationWatcher uses the application context and reports to a MapZoomListener holding
     * this activity; onStart and onStop start and stop it again.
     */
    private void initLocationHelper() {
        locationHelper = new LocationWatcher( getApplicationContext() );
        locationHelper.setCallback( new MapZoomListener( this ) );
        locationHelper.start();
    }

    private void loadData() {
        // The LocationHelper lookup reports to a MapLocationCallback holding this activity.
        new LocationHelper( this, new MapLocationCallback( this ) ).start();
    }

    void loadNearbyStations( BDLocation location, LatLng latLng ) {
        // Asks ApiUrls.CITY_BY_LOCATION for city information, and the reply goes to
        // CityInfoCallback. This test uses MyApplication.currentCity, while loadStationsByCity and
        // loadStationDetail use MyApplication.locationInfo.
        String url = ApiUrls.CITY_BY_LOCATION;
        Map<String, String> paramsMap = new HashMap<>();
        // This sends either the fix or the given latLng, depending on whether the shown
        // city is the located city (the same test MapLocationCallback makes).
        if (cityName.equals( MyApplication.currentCity.cityName )) {
            paramsMap.put( "longitude", "" + location.getLongitude() );
            paramsMap.put( "latitude", "" + location.getLatitude() );
        } else {
            paramsMap.put( "longitude", "" + latLng.longitude );
            paramsMap.put( "latitude", "" + latLng.latitude );
        }
        NetHelper.request( this, url, paramsMap, new CityInfoCallback( this ) );
    }

    /**
     * 根据当前城市 id 获取网点信息
     */
    void loadStationsByCity( String cityId ) {
        // The stations of cityId come back through StationMarksCallback. Coordinates follow the
        // same rule as loadStationDetail, the live fix for the located city and the stored
        // locationInfo otherwise, so cityName must be set first.
        String url = ApiUrls.CITY_STATIONS;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put( "cityId", cityId );
        if (cityName.equals( MyApplication.locationInfo.cityName )) {
            paramsMap.put( "longitude", "" + currentLocation.getLongitude() );
            paramsMap.put( "latitude", "" + currentLocation.getLatitude() );
        } else {
            paramsMap.put( "longitude", "" + MyApplication.locationInfo.longitude );
            paramsMap.put( "latitude", "" + MyApplication.locationInfo.latitude );
        }

        NetHelper.request( this, url, paramsMap, new StationMarksCallback( this ) );
    }

    /*
        查找附近的网点
     */
    private void findNearbyStations() {
        // Needs stations to be set; without it only a toast is shown and no distances are
        // computed.
        if (stations == null) {
            ToastUtils.show( getApplicationContext(), "未获取到网点信息" );
        } else {
            if (stationsWithCars == null) {
                stationsWithCars = new ArrayList<>();
            } else {
                stationsWithCars.clear();
            }
            for (int i = 0; i < stations.size(); i++) {
                // Car counts are strings and only the exact text "0" excludes a station, so counts
                // "2", "0", "5" keep the first and third stations.
                if ( !stations.get( i ).avaliableCarNum.equals( "0" )) {
                    stationsWithCars.add( stations.get( i ) );
                }
            }
            // 1. 拿到当前的经纬度
            currentLatLng = new LatLng( currentLocation.getLatitude(), currentLocation.getLongitude() );
            // currentLocation must be non-null just above. This call runs distance computation,
            // marker highlighting, route planning and loadStationDetail in one synchronous chain,
            // and the route and car list arrive later through callbacks.
            computeDistances( currentLatLng );
        }
    }

    /**
     * 添加网点图标
     */
    void addStationMarkers( List<StationMarksBean> stations ) {
        // Each station gets a flat marker at zIndex 9, anchored at bottom center (0.5, 1.0) so the
        // pin's tip sits on the coordinate. Its "station" extra is what selectStationMarker and
        // deselectStationMarker read back.
        if (this.stationMarkers == null) {
            this.stationMarkers = new ArrayList<>();
        } else {
            this.stationMarkers.clear();
        }
        // 添加站点覆盖物 并 保存到数组
        for (int i = 0; i < stations.size(); i++) {
            LatLng point = new LatLng( Double.parseDouble( stations.get( i ).baiduLatitude ), Double.parseDouble(
                stations.get( i ).baiduLongitude ) );
            // Stations with the same car count share one cached icon.
            BitmapDescriptor bitmapIcon = getStationMarkerIcon( stations.get( i ).avaliableCarNum );
            MarkerOptions oo = new MarkerOptions();
            oo.position( point ).icon( bitmapIcon ).isPerspective();
            oo.anchor( 0.5f, 1.0f );
            oo.flat( true );
            oo.visible( true );
            oo.zIndex( 9 );
            Marker thisMarker = ( Marker ) baiduMap.addOverlay( oo );
            Bundle bundle = new Bundle();
            bundle.putSerializable( "station", stations.get( i ) );
            thisMarker.setExtraInfo( bundle );
            this.stationMarkers.add( thisMarker );
        }
    }

    /**
     * 从一个字符串获取车辆图标
     */
    private BitmapDescriptor getStationMarkerIcon( String carNum ) {
        // An LruCache without a sizeOf override counts entries, so this limit is a number of
        // icons, each keyed by its car-count text. Each icon is rendered once from
        // item_station_marker with the count drawn on it; for example, counts "3", "3" and "0"
        // cause two renders, the "0" one with the zero drawables.
        if (normalMarkerCache == null) {
            normalMarkerCache = new LruCache<>( 0x400000 );
        }
        BitmapDescriptor stationMarkerBitmap = normalMarkerCache.get( carNum );
        if (stationMarkerBitmap == null) {
            View v = View.inflate( this, R.layout.item_station_marker, null );
            TextView textView = ( TextView ) findViewIn( v, R.id.tv );
            textView.setText( carNum );
            ImageView imageView = ( ImageView ) findViewIn( v, R.id.iv_car_station );
            if (carNum.equals( "0" )) {
                imageView.setImageResource( R.drawable.station_zero );
                textView.setBackgroundResource( R.drawable.circle_zero );
            } else {
                imageView.setImageResource( R.drawable.station );
                textView.setBackgroundResource( R.drawable.circle );
            }
            stationMarkerBitmap = BitmapDescriptorFactory.fromView( v );
            normalMarkerCache.put( carNum, stationMarkerBitmap );
            Logger.d( "bitmapsize", "bitmapMap 的大小 : " + normalMarkerCache.size() );
        }
        return stationMarkerBitmap;
    }

    /**
     * 选中的网点 真实获取marker图标
     */
    private BitmapDescriptor getSelectedMarkerIcon( String carNum ) {
        // Kept separate from normalMarkerCache so the same count can have both a normal and a
        // selected icon; each selected icon uses the selected drawables whatever the count.
        if (selectedMarkerCache == null) {
            selectedMarkerCache = new LruCache<>( 0x400000 );
        }
        BitmapDescriptor stationMarkerBitmap = selectedMarkerCache.get( carNum );
        if (stationMarkerBitmap == null) {
            View v = View.inflate( this, R.layout.item_station_marker, null );
            TextView textView = ( TextView ) findViewIn( v, R.id.tv );
            textView.setText( carNum );
            ImageView imageView = ( ImageView ) findViewIn( v, R.id.iv_car_station );
            imageView.setImageResource( R.drawable.station_selected );
            textView.setBackgroundResource( R.drawable.circle_selected );
            stationMarkerBitmap = BitmapDescriptorFactory.fromView( v );
            selectedMarkerCache.put( carNum, stationMarkerBitmap );
            Logger.d( "bitmapsize", "bitmapMap 的大小 : " + selectedMarkerCache.size() );
        }

        return stationMarkerBitmap;
    }

    /**
     * Clears the translucent flag and asks the system to draw bar backgrounds, which
     * setStatusBarColor needs in order to take effect. The layout flags let content extend under
     * the status bar, and v_status_bar then pads it down.
     */
    public void setTransparentStatusBar() {
        Window window = getWindow();
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
            .SYSTEM_UI_FLAG_LAYOUT_STABLE );
        window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        window.setStatusBarColor( Color.TRANSPARENT );
    }

    /**
     * barType 0 reads the system status_bar_height dimension and 1 reads navigation_bar_height,
     * both in pixels. Any other value, or a name the system does not define, leaves the id at 0,
     * and getDimensionPixelSize then throws Resources.NotFoundException.
     */
    public int getBarHeight(int barType) {
        int height = 0;
        int resourceId = 0;
        if (barType == 0) {
            resourceId = getResources().getIdentifier( "status_bar_height", "dimen", "android" );
        } else if (barType == 1) {
            resourceId = getResources().getIdentifier( "navigation_bar_height", "dimen", "android" );
        }
        height = getResources().getDimensionPixelSize( resourceId );
        return height;
    }

    /*************************************************
     * 地图基本操作
     **********************************************************/
    void updateMyLocation( BDLocation location ) {
        // Feeds the fix's accuracy radius, bearing and coordinates into the my-location layer that
        // startLocation enabled; bearing supplies the direction.
        MyLocationData locData = new MyLocationData.Builder().accuracy( location.getRadius() ).direction( bearing )
            .latitude( location.getLatitude() ).longitude( location.getLongitude() ).build();
        baiduMap.setMyLocationData( locData );
    }

    @Override
    protected void onStart() {
        // locationClient exists only after startLocation and locationHelper only after initView,
        // so either may be null here. These calls mirror onStop, which releases them while the
        // activity is hidden.
        if (baiduMap != null) baiduMap.setMyLocationEnabled( true );
        if (locationClient != null) locationClient.start();
        if (locationHelper != null) locationHelper.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (baiduMap != null) baiduMap.setMyLocationEnabled( false );
        if (locationClient != null) locationClient.stop();
        if (locationHelper != null) locationHelper.stop();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open car popup and leaves the screen only when no popup is showing.
        if (carsPopup != null && carsPopup.isShowing()) {
            carsPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind runs the binder's unbind, which nulls v_status_bar. Baidu's MapView
        // must receive onDestroy to release its resources, and baiduMap is used without a null
        // check, so initView must have run.
        ButterKnife.unbind( this );
        if (locationClient != null) locationClient.stop();
        if (routeSearch != null) routeSearch.destroy();
        baiduMap.setMyLocationEnabled( false );
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
