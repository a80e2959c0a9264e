/*
 * Map screen for finding rentable cars, or rental stores when the incoming filter's book flag is
 * set, with address search, district picking and filter popups layered over a Baidu map. initView
 * reads the launching intent's filter into static fields, binds views and sets up map listeners.
 * The first window focus starts a location fix, and onLocationReceived or locateFromFilter centre
 * the map and call searchCarsNearby. That method sends the current price, transmission, car-type
 * and rent-type fields to the car or store endpoint, and updateCarMarkers turns carList or
 * storeList into map markers. Many fields are static or package-visible so the helper listener and
 * handler classes can read and change them; pageState (-1 initial, 0 map mode, 1 search panel)
 * steers what back and search do.
 */
package cn.zaldarix.app.activity.divid;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.AddrViewHolder;
import cn.zaldarix.app.bean.CarListToMap;
import cn.zaldarix.app.bean.District;
import cn.zaldarix.app.bean.DistrictViewHolder;
import cn.zaldarix.app.bean.DivideCarBean;
import cn.zaldarix.app.bean.StoreInMapBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ImageLoader;
import cn.zaldarix.app.tools.LocationHelper;
import cn.zaldarix.app.tools.MapHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.cluster.ClusterManager;
import cn.zaldarix.zhidao.R;

import lib.common.util.CacheEntry;
import lib.common.util.CacheStore;
import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bumptech.glide.Glide;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.github.aakira.expandablelayout.ExpandableWeightLayout;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//分时租赁地图找车
public class DividTimeMapActivity2 extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        BaiduMap.OnMapLoadedCallback {
    /**
     * Log tag for almost all Logger calls in this class; the request-parameter dump in
     * searchCarsNearby uses its own tag.
     */
    static final Object TAG6 = "DividTimeMapActivity2";
    /**
     * Coordinates used as the search centre, as the origin for the distance text and as the
     * district-list query point; 0 means no position yet, and searchKeyword and showSearchMode
     * then overwrite them with MyApplication.currentCity's coordinates.
     */
    public static double latitude, longitude;
    public static String nearbyLocation;
    public static String locationName;
    public static String districtName;
    //定位图标
    static ImageView centerLocIcon;
    //当前区域名称
    public static TextView zoneText;
    /**
     * Static so the helper listener and handler classes can reach the map; onDestroy clears it and
     * sets it to null, and several methods check for null before use.
     */
    static BaiduMap baiduMap;
    /**
     * Name of the city under the map centre, shared as a mutable builder; clearCurrentCity empties
     * it, and while it is empty loadDistrictsForCity shows a toast instead of loading districts.
     */
    static StringBuilder currentCity;
    /**
     * True while the address search list covers the map; reverse-geocode results and locateCenter
     * then leave the pin and location panels hidden.
     */
    public static boolean inSearchMode;
    public static RelativeLayout currentLocInfo;
    public static RelativeLayout noLocInfo;
    public static TextView locText;
    public static TextView distanceText;
    public static TextView nearbyLocText;
    //全局车辆过滤数据
    public static CarListToMap filter;
    /**
     * Last map-centre coordinate computed by locateCenter; the title and filter handlers search
     * around it, and searchCarsNearby shows a toast instead of requesting while it is still null.
     */
    public static LatLng centerLatLng;
    /**
     * Second point of the distance shown in onReverseGeocodeOk, measured from latitude/longitude.
     */
    public static double otherLatitude;
    public static double otherLongitude;
    /**
     * Only key 1 is written here, with the wall-clock time of each window focus change; created in
     * initViews.
     */
    public static SparseArray<Long> windowFocusTimes;
    /**
     * Toolbar titles by screen: handleBack restores index 0 when the district panel closes and the
     * zone click sets index 2 when it opens.
     */
    final static String[] titles = {
            "地图找车",
            "选择地址",
            "选择辖区"
    };
    /**
     * Set once a reverse geocode succeeds; until then showSearchMode centres nearby searches on
     * the current city. Reset in initView because the static outlives a previous instance of this
     * activity.
     */
    private static boolean hasLocated = false;
    /**
     * Gate for locateCenter; reset to false in initView for the same static-lifetime reason as
     * hasLocated.
     */
    static boolean pendingCenter = false;
    private RelativeLayout zoomOutLayout;
    private RelativeLayout zoomInLayout;
    private Toolbar toolbar;
    //全局车辆列表数据
    List<DivideCarBean> carList;
    EditText searchEdit;
    private ImageButton locButton;
    private ExpandableRelativeLayout addrListLayout;
    private ExpandableWeightLayout zoneLayout;
    private ImageButton cancelButton;
    RelativeLayout mapLayout;
    private ListView addrListView;
    List<PoiInfo> addrList;
    /**
     * Adapter over addrList, which holds either city-wide keyword results or sorted nearby POIs.
     */
    PoiAddressAdapter addrAdapter;
    List<PoiInfo> searchResults;
    /**
     * Count checked by onNearbyFinished against MapHelper.nearbyKeywords.length; searchNearBy
     * resets it to 0 before sending its requests.
     */
    int poiSearchIndex;
    LoadingDialog progressDialog;
    TextView noAddrText;
    TipDialog mapHelper;
    private ExpandableRelativeLayout districtPanel;
    private ExpandableRelativeLayout cardBar;
    private ListView districtListView;
    private LinearLayout searchBar;
    private EditText maxPriceEdit;
    private CheckBox economyCheck;
    private CheckBox comfortableCheck;
    private CheckBox businessCheck;
    private CheckBox suvCheck;
    private CheckBox luxuryCheck;
    private CheckBox mpvCheck;
    private List<CheckBox> carTypeChecks;
    /**
     * Scratch buffer for the comma-joined car-type codes built on filter confirm; emptied right
     * after each use so the next confirm starts fresh.
     */
    private StringBuilder carTypeBuilder;
    /**
     * Chooses store mode (true) or car mode; copied from the intent filter and read by findViews,
     * initMap, searchCarsNearby and updateCarMarkers, so it must be set before those run.
     */
    boolean isBook;
    private CheckBox priceCheck1;
    private CheckBox priceCheck2;
    private CheckBox priceCheck3;
    private CheckBox priceCheck4;
    private PercentLinearLayout titleLayout1;
    private PercentLinearLayout titleLayout2;
    private PercentLinearLayout filterLayout;
    TextView navTitle;
    /**
     * Created only in car mode (isBook false); in store mode it stays null, so code touching it
     * must stay on the car-mode path.
     */
    ClusterManager<ClusterMarker> clusterManager;
    private CheckBox rentMonthCheck;
    private CheckBox rentQuarterCheck;
    private CheckBox rentHalfYearCheck;
    private DistrictAdapter districtAdapter;
    private TextView currentDistrictText;
    private TextView currentCityText;
    List<District> districts;
    private Marker locMarker;
    private RelativeLayout nearbyLayout;
    //标题名设置
    TextView titleBarText;
    private TextView title1Text;
    private TextView title2Text;
    private CheckBox titleCheck1;
    private CheckBox titleCheck2;
    private CheckBox rentCheck;
    private CheckBox filterCheck;
    private LayoutInflater inflater;
    private PopupWindow filterPopup;
    private View separatorView;
    private CheckBox autoCheck;
    private CheckBox handCheck;
    private CheckBox autoEcoCheck;
    private EditText minPriceEdit;
    /**
     * Keyword to attempt count for city-wide searches, paired with lastSearchKeyword; see
     * checkSearchRetry and onCitySearchResult.
     */
    private ArrayMap<String, Integer> searchRetries;
    private String lastSearchKeyword;
    /**
     * Coordinate to attempt count for reverse geocoding, paired with lastReverseLatLng; see
     * checkReverseRetry.
     */
    ArrayMap<LatLng, Integer> reverseRetries;
    LatLng lastReverseLatLng;
    View bottomView;
    private CheckBox rentYearCheck;
    private TextView rentMonthText;
    private TextView rentQuarterText;
    private TextView rentHalfYearText;
    private TextView rentYearText;
    List<StoreInMapBean> storeList;
    CacheStore dataCache;
    private ViewStub noDistrictStub;
    private TextView noDistrictCurrentText;
    private TextView noDistrictContentText;
    private PercentLinearLayout priceLayout;
    private RelativeLayout searchLocLayout;
    private LinearLayout discountFilterLayout;
    private PercentLinearLayout filterPanel;
    private View separatorView2;
    private ExpandableRelativeLayout cardBar2;
    private View maskView;
    private CheckBox discountCheck;
    private RelativeLayout menuBar;
    private Button searchLocButton;
    TextView backText;
    /**
     * Filled elsewhere; not written in this class's shown methods.
     */
    Marker selectedMarker;
    /**
     * When non-null, keyword and nearby searches centre on this district's parsed coordinates
     * instead of latitude/longitude; showSearchMode drops it once the zone text names another
     * district.
     */
    District noonDistrict;
    public String orderChargeType;
    private MapView mapView;
    private boolean searchShown = false;
    boolean searchReady = true;
    // set by DividMapCallback when a car/store answer arrived
    boolean requestingInfo = false;
    // the first map-status finish (the initial positioning) is not written into the filter
    boolean mapStatusInited = false;
    boolean districtShown = false;
    /**
     * Text of the minimum price as shown and saved into the filter; minPrice below is the value
     * sent to the server.
     */
    private String minPriceText = "";
    /**
     * Display text of the upper price, which may be "不限"; in that case maxPrice is "" so the
     * request carries no upper bound.
     */
    private String maxPriceText = "";
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Sort order sent with each car request; no method here changes it from "0".
     */
    private String orderBy = "0";
    /**
     * Rent-type code sent as "type"; readIntentFilter replaces this default with the filter's
     * value, and the title checks and rent popup change it.
     */
    public String type = "3";
    /**
     * True until the first window focus starts a location fix; opening a popup, the district panel
     * or search mode also clears it, so regaining focus afterwards does not relocate.
     */
    private boolean needLocate = true;
    private String carType = "";
    private String transmission = "";
    public String comboId = "";
    List<ClusterMarker> clusterItems = new ArrayList<>();
    MapStatus mapStatus = null;
    boolean cityShown = false;
    //当前城市是否为海南省直辖县级行政单位
    boolean isHainanCity = false;
    /**
     * -1 before any mode is chosen, 0 after showMapMode, 1 after showSearchPanel; searchKeyword,
     * handleBack, updateBackText and the search button visibility all branch on it.
     */
    int pageState = -1;
    boolean firstFocus = true;
    private List<PoiInfo> cachedPois = new ArrayList<>();
    private int districtRetry = 0;
    List<PoiInfo> poiList = new ArrayList<>();
    /**
     * Screen point under the centre pin, cached by getCenterPoint once the pin has been laid out.
     */
    private Point centerPoint = null;
    /**
     * Markers removed from the map by clearMarkers.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * Runs delayed work on the main thread (message codes 11, 2333 and 3 are posted here, 10 is
     * removed); onDestroy drops every pending message.
     */
    Handler handler = new MapMessageHandler(this);

    /**
     * Baidu's SDK has to be initialised before a MapView is inflated, so it is done here, where
     * the layout holding the MapView is named.
     */
    @Override
    protected int getLayoutId() {
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_divide_time_map2;
    }

    /**
     * Order matters: readIntentFilter sets isBook and type, which findViews uses for the title
     * checks and initViews uses when choosing map listeners, and initViews needs the views
     * findViews binds.
     */
    @Override
    public void initView() {
        pendingCenter = false;
        hasLocated = false;
        dataCache = new CacheStore(this);
        readIntentFilter();
        findViews();
        initViews();
    }

    /**
     * Copies the launch filter into the working fields; minPrice/maxPrice are request values while
     * the *Text fields keep what the popup shows. Example: a filter with min "500" and max "不限"
     * gives minPrice "500", maxPrice "" and maxPriceText "不限".
     */
    private void readIntentFilter() {
        Intent intent = getIntent();
        if (intent != null) {
            filter = (CarListToMap) intent.getSerializableExtra("filter");
            // Home's 用车 button sends no filter: start from an empty time-share one.
            if (filter == null) {
                filter = new CarListToMap();
                filter.setType(type);
                filter.setOrderChargeType("0");
            }
            // The toolbar helper holds the same filter object, so later setter calls on filter are
            // visible to it too.
            ToolbarHelper.carListMap = filter;
            type = filter.getType();
            minPriceText = filter.getMinPrice();
            maxPriceText = filter.getMaxPrice();
            minPrice = filter.getMinPrice();
            maxPrice = filter.getMaxPrice();
            // 不限 keeps its text for display but sends no upper price.
            if (maxPriceText.equals("不限")) {
                maxPrice = "";
            }
            transmission = filter.getTransmission();
            carType = filter.getCarType();
            comboId = filter.getComboId();
            isBook = filter.getBook();
            orderChargeType = filter.getOrderChargeType();
        }
    }

    /**
     * Grows the view from zero to full size over 300 ms with a deceleration factor of 2; used when
     * the location info panels appear.
     */
    private static void animateScaleIn(View view) {
        view.setScaleX(0);
        view.setScaleY(0);
        view.animate().scaleX(1).scaleY(1).setDuration(300).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    //初始化控件，将各种数据加载到控件上
    private void initViews() {
        // Created here, so onWindowFocusChanged relies on initViews having run first.
        windowFocusTimes = new SparseArray<>();
        firstFocus = true;
        currentCity = new StringBuilder();
        initMap();
        progressDialog = new LoadingDialog(this);
        noAddrText.setVisibility(View.GONE);
        zoneLayout.setOnClickListener(this);
        addrList = new ArrayList<>();
        addrAdapter = new PoiAddressAdapter(this, addrList, this, AddrViewHolder.class, R.layout.layout_choose_addr_item);
        addrListView.setAdapter(addrAdapter);
        addrListView.setOnItemClickListener(new SearchItemClickListener(this));
        districts = new ArrayList<>();
        districtAdapter = new DistrictAdapter(this, districts, this, DistrictViewHolder.class, R.layout.layout_item_district);
        districtListView.setAdapter(districtAdapter);
        districtListView.setOnItemClickListener(new DistrictItemClickListener(this));
        // Orders nearby POIs before onNearbyFinished shows them.
        poiComparator = new PoiAddressComparator(this);
        // Toolbar title view is returned for later title changes; the list-button view is read
        // from the helper's static field right after.
        titleBarText = ToolbarHelper.setupListToolbar(this, toolbar, R.string.map_cars, new MapRetryCallback(this));
        navTitle = ToolbarHelper.carListButton;
        currentLocInfo.setVisibility(View.GONE);
        zoneLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        searchEdit.setOnClickListener(this);
        locButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        //searchEdit文本改变监听事件
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchLocButton.setVisibility(View.GONE);
        // A combo id or order charge type "1" opens straight in map mode (pageState 0); otherwise
        // pageState stays -1 and the first keyword search runs city-wide.
        if (!comboId.equals("") || orderChargeType.equals("1")) {
            showMapMode();
        }
    }

    /**
     * Picks the search scope from pageState and noonDistrict: in state -1 it clears the list and
     * searches the whole city by name; otherwise it searches near noonDistrict's coordinates if
     * set, else near latitude/longitude. Example: state 0, no district, latitude 0 and a known
     * current city, so the city's coordinates become the centre.
     */
    void searchKeyword(String keyword) {
        if (!StringUtils.isEmpty(keyword) && keyword.length() >= 1) {
            if (-1 == pageState) {
                addrList.clear();
                addrAdapter.notifyDataSetChanged();
                searchInCity(keyword);
            } else if (noonDistrict == null) {
                // No position yet: borrow the current city's coordinates, or log and give up if
                // the city is also unknown.
                if (latitude == 0 || latitude == 0D) {
                    if (MyApplication.currentCity == null) {
                        Logger.debug(TAG6, "未获取到当前位置,请稍后重试");
                        return;
                    }
                    Logger.debug(TAG6, "未获取到当前位置信息,将当前城市的经纬度作为中心点启动搜索");
                    latitude = MyApplication.currentCity.latitude;
                    longitude = MyApplication.currentCity.longitude;
                }
                searchPoiInCity(new LatLng(latitude, longitude), keyword);
            } else {
                Double latValue = StringUtils.toDouble(noonDistrict.latitude);
                Double lngValue = StringUtils.toDouble(noonDistrict.longitude);
                // A district whose coordinates do not parse is silently skipped, and no search is
                // sent.
                if (latValue != null && lngValue != null) {
                    searchPoiInCity(new LatLng(latValue, lngValue), keyword);
                }
            }
        }
    }

    //处理返回栏与标签
    final void handleBack() {
        navTitle.setVisibility(View.VISIBLE);
        if (searchShown) {
            // Restores the markers and re-expands the zone bar before the keyboard is hidden and
            // message 11 is posted for MapMessageHandler 100 ms later.
            prepareSearchList();
            searchBar.requestFocus();
            hideKeyboard(this, searchEdit);
            updateBackText();
            handler.sendEmptyMessageDelayed(11, 100);
        } else if (districtShown) {
            titleBarText.setText(titles[0]);
            prepareSearchList();
            hideDistrictPanel();
            updateBackText();
        } else {
            // pageState 1 is the search panel opened from the address bar, so back returns to map
            // mode instead of finishing.
            if (pageState == 1) {
                backText.setText("首页");
                showMapMode();
            } else {
                finish();
            }
        }
    }

    /**
     * Back label reads "返回" inside the search panel (pageState 1) and "首页" otherwise.
     */
    private void updateBackText() {
        if (pageState == 1) {
            backText.setText("返回");
        } else {
            backText.setText("首页");
        }
    }

    /**
     * Map mode, pageState 0: hides the search-panel widgets that showSearchPanel shows, and wires
     * the address bar and discount filter that only this mode uses.
     */
    final void showMapMode() {
        pageState = 0;
        filterPanel.setVisibility(View.GONE);
        separatorView2.setVisibility(View.GONE);
        cardBar.setVisibility(View.GONE);
        priceLayout.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.GONE);
        searchLocButton.setVisibility(View.GONE);
        //给地址搜索栏的布局添加点击事件
        searchLocLayout.setOnClickListener(this);
        discountFilterLayout.setOnClickListener(this);
        discountCheck.setOnCheckedChangeListener(this);
    }

    /**
     * A user-started search; passing false means checkSearchRetry treats it as a new request, not
     * as an automatic retry.
     */
    void searchInCity(String keyword) {
        searchCity(keyword, false);
    }

    /**
     * Runs one city-wide keyword search unless checkSearchRetry says to skip it; the result comes
     * back through NearbySearchListener to onCitySearchResult.
     */
    private void searchCity(String keyword, boolean autoRetry) {
        if (!checkSearchRetry(keyword, autoRetry)) {
            districtRetry = 0;
            poiList = new ArrayList<>();
            noAddrText.setVisibility(View.GONE);
            // Reads MyApplication.currentCity without a null check, unlike searchKeyword and
            // showSearchMode.
            String cityName = MyApplication.currentCity.cityName;
            if (StringUtils.isEmpty(cityName)) {
                Logger.debug(TAG6, "地理编码请求的城市, MyApplication.cuurentCity为空");
            } else {
                MapHelper.searchInCity(cityName, keyword, new NearbySearchListener(this, cityName));
            }
        }
    }

    /**
     * @return 需要跳过本次请求时返回true, 否则返回false
     */
    private boolean checkSearchRetry(String keyword, boolean autoRetry) {
        // Case trace: a new keyword gets count 1 and becomes lastSearchKeyword. A keyword already
        // counted is skipped if it is no longer the latest, or if the call is not an automatic
        // retry; the latest keyword on auto retry has its count raised by one. Example: "A" then
        // "B" leaves A counted, so a later manual "A" is skipped until a final outcome clears the
        // map.
        if (searchRetries == null) {
            searchRetries = new ArrayMap<>();
        }
        if (searchRetries.containsKey(keyword)) {
            if (!keyword.equals(lastSearchKeyword) || !autoRetry) {
                return true;
            }
            searchRetries.put(keyword, searchRetries.get(keyword) + 1);
            Logger.debug(TAG6, "重试" + String.valueOf(searchRetries.get(keyword)) + "次, "
                    + "搜索关键字:" + keyword);
        } else {
            searchRetries.put(keyword, 1);
            lastSearchKeyword = keyword;
        }
        return false;
    }

    /**
     * A response is applied only for the most recently requested keyword; others are logged and
     * dropped. An empty result is retried while the count is 3 or less. So a keyword is requested
     * at most four times (counts 1 to 4) before the no-address text shows. The map is cleared once
     * the outcome is final, so the same keyword can be searched again.
     */
    void onCitySearchResult(String keyword, List<PoiInfo> pois) {
        // An empty map means the outcome for this keyword was already applied and the map cleared,
        // so a late response is logged and dropped.
        if (searchRetries == null || searchRetries.isEmpty()) {
            Logger.error(TAG6, "after call searchInCity(), and get search response, " +
                    "searchKey is :" + keyword + ", but searchTexts is null or empty. error");
            return;
        }
        if (searchRetries.containsKey(keyword)) {
            if (!keyword.equals(lastSearchKeyword)) {
                //当前的请求不是最后一次
                Logger.debug(TAG6, "call searchInCity(), but response is old, " +
                        "there are new request.");
            } else {
                if (pois == null || pois.size() <= 0) {
                    // Example: counts 1, 2 and 3 with no results each call searchCity with
                    // autoRetry true, raising the count to 2, 3 and 4; an empty answer at count 4
                    // shows the no-address text.
                    if (searchRetries.get(keyword) <= 3) {
                        searchCity(keyword, true);
                    } else {
                        noAddrText.setVisibility(View.VISIBLE);
                        searchRetries.clear();
                    }
                } else {
                    addrList.clear();
                    addrList.addAll(pois);
                    addrAdapter.notifyDataSetChanged();
                    noAddrText.setVisibility(View.GONE);
                    searchRetries.clear();
                }
            }
        } else {
            Logger.error(TAG6, "after call searchInCity(), and get search response, " +
                    "searchKey is :" + keyword + ", but the searchKey is not in" +
                    "searchTexts.");
        }
    }

    /**
     * Sets up the map in one of two modes. Car mode sends marker clicks and map status changes
     * through the ClusterManager so markers are grouped, while store mode uses its own
     * marker-click and status listeners. Map clicks go to MapClickListener in both modes.
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setBuildingsEnabled(true);
        //普通地图模式
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapHelper.hideZoomControls(mapView);
        //点击事件监听处理
        if (!isBook) {
            clusterManager = new ClusterManager<>(this, baiduMap);
            baiduMap.setOnMarkerClickListener(clusterManager);
            clusterManager.setOnClusterClickListener(new ClusterClickHandler(this));
            clusterManager.setOnClusterItemClickListener(new CarMarkerClickListener(this));
        } else {
            baiduMap.setOnMarkerClickListener(new StoreMarkerClickListener(this));
        }
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        Logger.debug(TAG6, "book ==============================" + isBook);
        if (!isBook) {
            baiduMap.setOnMapStatusChangeListener(clusterManager);
        } else {
            baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
        }
    }

    /**
     * Returns the offset negated and scaled by screen density bucket. Examples with offset 100:
     * 640 dpi or more gives -150, 560 to 639 gives -125, 321 to 559 gives -100, and 320 or less
     * gives -75 (truncated toward zero).
     */
    int scaleOffsetByDensity(int offset) {
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        int densityScaleFactor = -offset;
        if (densityDpi >= 640) {
            densityScaleFactor = (int) (-offset * 1.5);
        } else if (densityDpi >= 560) {
            densityScaleFactor = (int) (-offset * 1.25);
        } else if (densityDpi > 320) {
            densityScaleFactor = -offset;
        } else if (densityDpi <= 320) {
            densityScaleFactor = (int) (-offset * 0.75);
        }
        return densityScaleFactor;
    }

    /**
     * Reverse-geocodes the map point under the centre pin, but only outside search mode and while
     * pendingCenter is set; nothing happens if the pin has not been laid out yet.
     */
    public void locateCenter() {
        //先判断当前状态,当不在searchMode的情况下进行定位
        if (!inSearchMode && pendingCenter) {
            centerLatLng = getMapCenter();
            if (centerLatLng != null) {
                reverseGeocode(centerLatLng);
            }
        }
    }

    /**
     * Leaves search mode on a map tap: hides the info window, geocodes the new centre and drops
     * any pending message 10. The zoom buttons call it first for the same reset.
     */
    final void handleMapClick() {
        Logger.debug(TAG6, "OnMapClickListener onMapClick");
        System.out.println(baiduMap);
        if (inSearchMode && baiduMap != null) {
            inSearchMode = false;
            baiduMap.hideInfoWindow();
            locateCenter();
            handler.removeMessages(10);
        }
    }

    /**
     * Maps an index 0 to 7 to one of eight car icons, with the green variant when drawn on the
     * map; any other index gives -1. updateCarMarkers only passes 0 to 7.
     */
    int getCarIconRes(int index, boolean forMap) {
        int iconRes = -1;
        switch (index) {
            case 0:
                iconRes = forMap ? R.drawable.icon_green_car : R.drawable.icon_car;
                break;
            case 1:
                iconRes = forMap ? R.drawable.icon_green_car2 : R.drawable.icon_car2;
                break;
            case 2:
                iconRes = forMap ? R.drawable.icon_green_car3 : R.drawable.icon_car3;
                break;
            case 3:
                iconRes = forMap ? R.drawable.icon_green_car4 : R.drawable.icon_car4;
                break;
            case 4:
                iconRes = forMap ? R.drawable.icon_green_car5 : R.drawable.icon_car5;
                break;
            case 5:
                iconRes = forMap ? R.drawable.icon_green_car6 : R.drawable.icon_car6;
                break;
            case 6:
                iconRes = forMap ? R.drawable.icon_green_car7 : R.drawable.icon_car7;
                break;
            case 7:
                iconRes = forMap ? R.drawable.icon_green_car8 : R.drawable.icon_car8;
                break;
            default:
                break;
        }
        return iconRes;
    }

    /**
     * Empties the shared city name in place, keeping the same builder object that other classes
     * hold.
     */
    final void clearCurrentCity() {
        if (currentCity.length() > 0) {
            currentCity.delete(0, currentCity.length());
        }
    }

    /**
     * Starts a reverse geocode of the point unless checkReverseRetry reports it as a duplicate;
     * ReverseGeoCodeResultHandler receives the answer.
     */
    private void reverseGeocode(LatLng latLng) {
        if (!checkReverseRetry(latLng)) {
            MapHelper.reverseGeoCode(latLng, new ReverseGeoCodeResultHandler(this));
        }
    }

    /**
     * This follows the same rule as checkSearchRetry, keyed by coordinate. A coordinate already
     * present is skipped unless it was the last requested, in which case its count grows. No upper
     * limit on the count is applied here.
     */
    boolean checkReverseRetry(LatLng latLng) {
        if (reverseRetries == null) {
            reverseRetries = new ArrayMap<>();
        }
        if (reverseRetries.containsKey(latLng)) {
            if (!latLng.equals(lastReverseLatLng)) {
                return true;
            }
            reverseRetries.put(latLng, reverseRetries.get(latLng) + 1);
        } else {
            reverseRetries.put(latLng, 1);
            lastReverseLatLng = latLng;
        }
        return false;
    }

    /**
     * No address for the point: the location card hides, and outside search mode the pin and the
     * animated no-location panel show instead.
     */
    void onReverseGeocodeEmpty(LatLng latLng) {
        Logger.debug(TAG6, "反地理编码获取到的result为空");
        currentLocInfo.setVisibility(View.GONE);
        if (!inSearchMode) {
            centerLocIcon.setVisibility(View.VISIBLE);
            noLocInfo.setVisibility(View.VISIBLE);
            animateScaleIn(noLocInfo);
        } else {
            noLocInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the geocoded centre. It reads static fields that must already be filled: locationName,
     * nearbyLocation, districtName and the two coordinate pairs used for the distance. In search
     * mode all three overlays stay hidden, but the zone text is still updated.
     */
    void onReverseGeocodeOk(LatLng latLng) {
        Logger.debug(TAG6, "成功获取到了当前地图上用户给定的位置");
        hasLocated = true;
        noLocInfo.setVisibility(View.GONE);
        if (!inSearchMode) {
            currentLocInfo.setVisibility(View.VISIBLE);
            centerLocIcon.setVisibility(View.VISIBLE);
            animateScaleIn(currentLocInfo);
            locText.setText(locationName);
            Logger.debug(TAG6, "计算距离的2个经纬度: " + "(" + latitude + ", " + longitude + ")" + " ------ " + "("
                    + otherLatitude + ", " + otherLongitude + ")");
            String distance = MapHelper.formatDistance(latitude, longitude, otherLatitude, otherLongitude);
            Logger.debug(TAG6, "计算得到的2个经纬度之间的距离: " + distance);
            setTextOrEmpty(distanceText, distance);
            setTextOrEmpty(nearbyLocText, nearbyLocation);
        } else {
            currentLocInfo.setVisibility(View.GONE);
            centerLocIcon.setVisibility(View.GONE);
            noLocInfo.setVisibility(View.GONE);
        }
        zoneText.setText(districtName);
    }

    /**
     * Fills a car card's view holder by id from an inflated item view; bindCarItem then writes
     * into these fields.
     */
    void bindCarViews(CarViewHolder viewHolder, View view) {
        viewHolder.carPicImage = (ImageView) ImageLoader.findViewIn(view, R.id.iv_car_pic);
        viewHolder.batteryText = (TextView) ImageLoader.findViewIn(view, R.id.tv_battery_distance);
        viewHolder.companyNameText = (TextView) ImageLoader.findViewIn(view, R.id.tv_company_name);
        viewHolder.carNameText = (TextView) ImageLoader.findViewIn(view, R.id.tv_car_name);
        viewHolder.carTypeText = (TextView) ImageLoader.findViewIn(view, R.id.tv_car_type);
        viewHolder.priceText = (TextView) ImageLoader.findViewIn(view, R.id.tv_price);
        viewHolder.stationNameText = (TextView) ImageLoader.findViewIn(view, R.id.tv_station_name);
        viewHolder.distanceText = (TextView) ImageLoader.findViewIn(view, R.id.tv_instance);
        viewHolder.hourDayText = (TextView) ImageLoader.findViewIn(view, R.id.tv_hour_day);
        viewHolder.licenceText = (TextView) ImageLoader.findViewIn(view, R.id.tv_licence);
    }

    /**
     * One listener for the top bar checkboxes and for the popup checkboxes that showPopup wires to
     * this activity. Groups that act as radio sets (transmission, price presets) uncheck their
     * siblings, and those setChecked(false) calls re-enter this method through the unchecked
     * branch. Car-type boxes also arrive here but fall to the default case; tv_sure reads their
     * state.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.cb_title1:
                if (isChecked) {
                    // In store mode the first tab means long rent (type "2") and also relabels tab
                    // two; in car mode it means type "3". Either way the search reruns at
                    // centerLatLng.
                    if (isBook) {
                        type = "2";
                        title2Text.setText("长租");
                        filter.setType(type);
                        searchCarsNearby(centerLatLng);
                    } else {
                        type = "3";
                        filter.setType(type);
                        searchCarsNearby(centerLatLng);
                    }
                }
                break;
            case R.id.cb_title2:
                // In store mode tab two does nothing here; its rent type comes from the rent popup
                // through selectRentType.
                if (isChecked && !isBook) {
                    type = "2";
                    filter.setType(type);
                    searchCarsNearby(centerLatLng);
                }
                break;
            case R.id.cb_rent:
                if (isChecked) {
                    needLocate = false;
                    // Clearing needLocate first stops the focus change caused by the popup from
                    // starting a location fix.
                    showPopup(R.layout.layout_book, rentCheck, 2, true);
                }
                break;
            case R.id.cb_filter:
                if (isChecked) {
                    needLocate = false;
                    showPopup(R.layout.layout_filter, filterCheck, 1, true);
                }
                break;
            case R.id.cb_auto:
                if (isChecked) {
                    autoCheck.setTextColor(Color.parseColor("#FFFFFF"));
                    handCheck.setChecked(false);
                    autoEcoCheck.setChecked(false);
                } else {
                    autoCheck.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.cb_hand:
                if (isChecked) {
                    handCheck.setTextColor(Color.parseColor("#FFFFFF"));
                    autoCheck.setChecked(false);
                    autoEcoCheck.setChecked(false);
                } else {
                    handCheck.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.cb_filter_discount:
                Logger.debug(TAG6, " cb_filter_discount   on Check change ");
                if (isChecked) {
                    needLocate = false;
                    showPopup(R.layout.layout_filter, discountCheck, 1, true);
                }
                break;
            case R.id.cb_month:
                if (isChecked) {
                    rentMonthText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    rentMonthText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_quarter:
                if (isChecked) {
                    rentQuarterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    rentQuarterText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_half_year:
                if (isChecked) {
                    rentHalfYearText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    rentHalfYearText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_year:
                if (isChecked) {
                    rentYearText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    rentYearText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_price11:
                if (isChecked) {
                    priceCheck1.setTextColor(Color.parseColor("#FFFFFF"));
                    priceCheck2.setChecked(false);
                    priceCheck3.setChecked(false);
                    priceCheck4.setChecked(false);
                    // The preset fills the price inputs after its siblings are unchecked. Example:
                    // price 1 checked, then price 2 checked: unchecking 1 re-enters this method
                    // and clears both inputs to "", then this line writes "100" and "300".
                    setPriceInputs("0", "100");
                } else {
                    priceCheck1.setTextColor(Color.parseColor("#999999"));
                    setPriceInputs("", "");
                }
                break;
            case R.id.cb_price22:
                if (isChecked) {
                    priceCheck2.setTextColor(Color.parseColor("#FFFFFF"));
                    priceCheck1.setChecked(false);
                    priceCheck3.setChecked(false);
                    priceCheck4.setChecked(false);
                    setPriceInputs("100", "300");
                } else {
                    priceCheck2.setTextColor(Color.parseColor("#999999"));
                    setPriceInputs("", "");
                }
                break;
            case R.id.cb_price33:
                if (isChecked) {
                    priceCheck3.setTextColor(Color.parseColor("#FFFFFF"));
                    priceCheck1.setChecked(false);
                    priceCheck2.setChecked(false);
                    priceCheck4.setChecked(false);
                    setPriceInputs("300", "500");
                } else {
                    priceCheck3.setTextColor(Color.parseColor("#999999"));
                    setPriceInputs("", "");
                }
                break;
            case R.id.cb_price44:
                if (isChecked) {
                    priceCheck4.setTextColor(Color.parseColor("#FFFFFF"));
                    priceCheck1.setChecked(false);
                    priceCheck2.setChecked(false);
                    priceCheck3.setChecked(false);
                    setPriceInputs("500", "不限");
                } else {
                    priceCheck4.setTextColor(Color.parseColor("#999999"));
                    setPriceInputs("", "");
                }
                break;
            case R.id.cb_auto_e:
                if (isChecked) {
                    autoEcoCheck.setTextColor(Color.parseColor("#FFFFFF"));
                    autoCheck.setChecked(false);
                    handCheck.setChecked(false);
                } else {
                    autoEcoCheck.setTextColor(Color.parseColor("#999999"));
                }
                break;
            default:
                break;
        }
    }

    //条件过滤的筛选
    private void showPopup(int layoutId, CheckBox target, int kind, boolean focusable) {
        // Inflates a full-screen popup anchored under the menu bar (combo mode) or the separator.
        // kind 1 is the price, transmission and car-type filter; kind 2 is the rent-period picker.
        // If a popup is already showing, nothing is shown and the new view is left unused.
        View view = inflater.inflate(layoutId, null);
        if (filterPopup == null || !filterPopup.isShowing()) {
            //弹窗宽高均为MATCH_PARENT
            filterPopup = new PopupWindow(view, -1, -1, true);
            filterPopup.setFocusable(focusable);
            //设置是否可以触摸PopWindow外使得PopWindow消失
            filterPopup.setOutsideTouchable(true);
            filterPopup.setTouchable(true);
            // A non-null background lets outside touches and the back key dismiss the popup on
            // older platform versions.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (!comboId.equals("")) {
                filterPopup.showAsDropDown(menuBar);
            } else {
                filterPopup.showAsDropDown(separatorView);
            }
            // The dismiss listener receives the checkbox that opened this popup.
            filterPopup.setOnDismissListener(new PopupDismissListener(this, target));
            if (kind == 1) {
                ((LinearLayout) view.findViewById(R.id.ll_touch3)).setOnClickListener(this);
                ((TextView) view.findViewById(R.id.tv_cancel)).setOnClickListener(this);
                autoCheck = (CheckBox) view.findViewById(R.id.cb_auto);
                autoCheck.setOnCheckedChangeListener(this);
                handCheck = (CheckBox) view.findViewById(R.id.cb_hand);
                handCheck.setOnCheckedChangeListener(this);
                autoEcoCheck = (CheckBox) view.findViewById(R.id.cb_auto_e);
                autoEcoCheck.setOnCheckedChangeListener(this);
                minPriceEdit = (EditText) view.findViewById(R.id.et_min_price);
                maxPriceEdit = (EditText) view.findViewById(R.id.et_max_price);
                ((PercentLinearLayout) view.findViewById(R.id.pll_1)).setOnClickListener(this);
                ((PercentLinearLayout) view.findViewById(R.id.pll_2)).setOnClickListener(this);
                ((PercentLinearLayout) view.findViewById(R.id.pll_3)).setOnClickListener(this);
                ((PercentLinearLayout) view.findViewById(R.id.pll_4)).setOnClickListener(this);
                priceCheck1 = (CheckBox) view.findViewById(R.id.cb_price11);
                priceCheck2 = (CheckBox) view.findViewById(R.id.cb_price22);
                priceCheck3 = (CheckBox) view.findViewById(R.id.cb_price33);
                priceCheck4 = (CheckBox) view.findViewById(R.id.cb_price44);
                economyCheck = (CheckBox) view.findViewById(R.id.cb_economic);
                priceCheck1.setOnCheckedChangeListener(this);
                priceCheck2.setOnCheckedChangeListener(this);
                priceCheck3.setOnCheckedChangeListener(this);
                priceCheck4.setOnCheckedChangeListener(this);
                economyCheck.setOnCheckedChangeListener(this);
                comfortableCheck = (CheckBox) view.findViewById(R.id.cb_comfortable);
                comfortableCheck.setOnCheckedChangeListener(this);
                businessCheck = (CheckBox) view.findViewById(R.id.cb_business);
                businessCheck.setOnCheckedChangeListener(this);
                suvCheck = (CheckBox) view.findViewById(R.id.cb_suv);
                suvCheck.setOnCheckedChangeListener(this);
                luxuryCheck = (CheckBox) view.findViewById(R.id.cb_luxury);
                luxuryCheck.setOnCheckedChangeListener(this);
                mpvCheck = (CheckBox) view.findViewById(R.id.cb_mpv);
                mpvCheck.setOnCheckedChangeListener(this);
                carTypeChecks = new ArrayList<>();
                carTypeChecks.add(economyCheck);
                carTypeChecks.add(comfortableCheck);
                carTypeChecks.add(businessCheck);
                carTypeChecks.add(suvCheck);
                carTypeChecks.add(luxuryCheck);
                carTypeChecks.add(mpvCheck);
                ((TextView) view.findViewById(R.id.tv_reload)).setOnClickListener(this);
                ((TextView) view.findViewById(R.id.tv_sure)).setOnClickListener(this);
                // Runs after every checkbox has its listener, so restored checks recolour their
                // labels and refill the price inputs through onCheckedChanged.
                restoreFilter();
            } else if (kind == 2) {
                ((LinearLayout) view.findViewById(R.id.ll_disappear)).setOnClickListener(this);
                PercentRelativeLayout rl1 = (PercentRelativeLayout) view.findViewById(R.id.prl_month_rent);
                PercentRelativeLayout rl2 = (PercentRelativeLayout) view.findViewById(R.id.prl_quarter_rent);
                PercentRelativeLayout rl3 = (PercentRelativeLayout) view.findViewById(R.id.prl_half_year_rent);
                PercentRelativeLayout rl4 = (PercentRelativeLayout) view.findViewById(R.id.prl_year_rent);
                rl1.setOnClickListener(this);
                rl2.setOnClickListener(this);
                rl3.setOnClickListener(this);
                rl4.setOnClickListener(this);
                rentMonthCheck = (CheckBox) view.findViewById(R.id.cb_month);
                rentQuarterCheck = (CheckBox) view.findViewById(R.id.cb_quarter);
                rentHalfYearCheck = (CheckBox) view.findViewById(R.id.cb_half_year);
                rentYearCheck = (CheckBox) view.findViewById(R.id.cb_year);
                rentMonthCheck.setOnCheckedChangeListener(this);
                rentQuarterCheck.setOnCheckedChangeListener(this);
                rentHalfYearCheck.setOnCheckedChangeListener(this);
                rentYearCheck.setOnCheckedChangeListener(this);
                rentMonthText = (TextView) view.findViewById(R.id.tv_month);
                rentQuarterText = (TextView) view.findViewById(R.id.tv_quarter);
                rentHalfYearText = (TextView) view.findViewById(R.id.tv_half_year);
                rentYearText = (TextView) view.findViewById(R.id.tv_year);
                // Marks the current rent type: "3" month, "4" quarter, "5" half year, "6" year;
                // any other type, such as "2", leaves all four unchecked.
                if (type.equals("3")) {
                    setRentChecks(true, false, false, false);
                } else if (type.equals("4")) {
                    setRentChecks(false, true, false, false);
                } else if (type.equals("5")) {
                    setRentChecks(false, false, true, false);
                } else if (type.equals("6")) {
                    setRentChecks(false, false, false, true);
                }
            }
        }
    }

    /**
     * Sets the four rent-period checks together; each change goes through onCheckedChanged, which
     * recolours its label.
     */
    private void setRentChecks(boolean month, boolean quarter, boolean halfYear, boolean year) {
        rentMonthCheck.setChecked(month);
        rentQuarterCheck.setChecked(quarter);
        rentHalfYearCheck.setChecked(halfYear);
        rentYearCheck.setChecked(year);
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Binds one car card. Each call clears Glide's memory cache and starts a background thread for
     * GlideClearCacheTask before loading the photo with a placeholder. Without a combo the price
     * gets a per-hour suffix for priceType "0" and per-day otherwise; with a combo the suffix is
     * hidden and the price is aligned right. Power "0" means fuel with transmission "1" automatic
     * or "0" manual, and power "1" is electric, which also shows the battery text.
     */
    void bindCarItem(DivideCarBean data, CarViewHolder viewHolder) {
        Glide
                .get(getApplicationContext())
                .clearMemory();
        new Thread(new GlideClearCacheTask(this)).start();
        Glide
                .with(getApplicationContext())
                .load(data.carPic)
                .centerCrop()
                .placeholder(R.drawable.car_default)
                .into(viewHolder.carPicImage);
        setTextOrEmpty(viewHolder.carNameText, data.carName);
        setTextOrEmpty(viewHolder.companyNameText, data.companyName);
        setTextOrEmpty(viewHolder.stationNameText, data.stationName);
        setTextOrEmpty(viewHolder.priceText, "￥" + data.price);
        setTextOrEmpty(viewHolder.distanceText, data.distance);
        setTextOrEmpty(viewHolder.licenceText, MyApplication.formatLicense(data.license));
        if (StringUtils.isEmpty(comboId)) {
            final String dayShort;
            if ("0".equals(data.priceType)) {
                dayShort = "/时均";
            } else {
                dayShort = "/日均";
            }
            viewHolder.hourDayText.setText(dayShort);
        } else {
            viewHolder.hourDayText.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.priceText
                    .getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            viewHolder.priceText.setLayoutParams(layoutParams);
        }
        if (data.power.equals("0")) {
            viewHolder.batteryText.setVisibility(View.GONE);
            if (data.transmission.equals("1")) {
                viewHolder.carTypeText.setText("自/油");
            } else if (data.transmission.equals("0")) {
                viewHolder.carTypeText.setText("手/油");
            }
        } else if (data.power.equals("1")) {
            viewHolder.carTypeText.setText("自/电");
            viewHolder.batteryText.setVisibility(View.VISIBLE);
            setTextOrEmpty(viewHolder.batteryText, data.electricVolume);
        }
    }

    //界面控件绑定查找方法
    private void findViews() {
        backText = (TextView) findView(R.id.tv_backtohome);
        backText.setOnClickListener(this);
        carTypeBuilder = new StringBuilder();
        zoomOutLayout = (RelativeLayout) findView(R.id.rl_zoomout);
        zoomOutLayout.setOnClickListener(this);
        zoomInLayout = (RelativeLayout) findView(R.id.rl_zoomin);
        zoomInLayout.setOnClickListener(this);
        toolbar = (Toolbar) findView(R.id.toolbar);
        mapView = (MapView) findView(R.id.mapview);
        zoneText = (TextView) findView(R.id.tv_zone);
        searchEdit = (EditText) findView(R.id.et_search);
        centerLocIcon = (ImageView) findView(R.id.iv_center_loc);
        locButton = (ImageButton) findView(R.id.ibn_your_loc);
        currentLocInfo = (RelativeLayout) findView(R.id.rl_current_loc_info);
        locText = (TextView) findView(R.id.tv_loc);
        distanceText = (TextView) findView(R.id.tv_distance);
        nearbyLocText = (TextView) findView(R.id.tv_loc_nearby);
        addrListLayout = (ExpandableRelativeLayout) findView(R.id.rl_addr_list);
        zoneLayout = (ExpandableWeightLayout) findView(R.id.rl_zone);
        cancelButton = (ImageButton) findView(R.id.ibn_cancel);
        mapLayout = (RelativeLayout) findView(R.id.rl_map);
        addrListView = (ListView) findView(R.id.listview);
        noAddrText = (TextView) findView(R.id.tv_no_addr);
        districtPanel = (ExpandableRelativeLayout) findView(R.id.rl_choose_district);
        districtListView = (ListView) findView(R.id.listview_district);
        searchBar = (LinearLayout) findView(R.id.ll_search_bar);
        noDistrictStub = (ViewStub) findView(R.id.view_stub_no_district);
        //Inflate the ViewStub so it can be viewed.
        View noDistrictView = noDistrictStub.inflate();
        // The stub's texts are found in the inflated view so showNoDistrict can fill them later.
        noDistrictCurrentText = (TextView) noDistrictView.findViewById(R.id.tv_current_no_district);
        noDistrictContentText = (TextView) noDistrictView.findViewById(R.id.tv_no_district_content);
        // After inflation, visibility set on the stub is passed on to the inflated view, which is
        // how showNoDistrict and hideDistrictPanel toggle it.
        noDistrictStub.setVisibility(View.GONE);
        View headerView = View.inflate(this, R.layout.layout_listview_district_header, null);
        // The header is added here, before initViews sets the adapter, so the current city and
        // district row sits above the district list.
        districtListView.addHeaderView(headerView);
        currentDistrictText = (TextView) ImageLoader.findViewIn(headerView, R.id.tv_current_district);
        currentCityText = (TextView) ImageLoader.findViewIn(headerView, R.id.tv_current_city);
        nearbyLayout = (RelativeLayout) findView(R.id.rl_nearby);
        noLocInfo = (RelativeLayout) findView(R.id.rl_no_loc_info);
        cardBar = (ExpandableRelativeLayout) findView(R.id.erl_card_bar);
        separatorView = findView(R.id.v_seperator);
        title1Text = (TextView) findView(R.id.tv_title1);
        title2Text = (TextView) findView(R.id.tv_title2);
        titleLayout1 = (PercentLinearLayout) findView(R.id.mrl_title1);
        titleLayout2 = (PercentLinearLayout) findView(R.id.mrl_title2);
        filterLayout = (PercentLinearLayout) findView(R.id.mrl_filter);
        titleLayout1.setOnClickListener(this);
        titleLayout2.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        titleCheck1 = (CheckBox) findView(R.id.cb_title1);
        titleCheck2 = (CheckBox) findView(R.id.cb_title2);
        rentCheck = (CheckBox) findView(R.id.cb_rent);
        filterCheck = (CheckBox) findView(R.id.cb_filter);
        // Store mode shows the rent-period tab and labels tab one "日租"; tab two's label names the
        // current rent period. In car mode, type "3" checks tab one and "2" checks tab two.
        if (isBook) {
            rentCheck.setVisibility(View.VISIBLE);
            title1Text.setText("日租");
            //2长租；3月租；4季租；5半年租；6年租
            if (type.equals("2")) {
                setTitleChecks(true, false, "长租");
            } else if (type.equals("3")) {
                setTitleChecks(false, true, "月租");
            } else if (type.equals("4")) {
                setTitleChecks(false, true, "季租");
            } else if (type.equals("5")) {
                setTitleChecks(false, true, "半年");
            } else if (type.equals("6")) {
                setTitleChecks(false, true, "年租");
            }
        } else {
            if (type.equals("3")) {
                titleCheck1.setChecked(true);
            } else if (type.equals("2")) {
                titleCheck2.setChecked(true);
            }
        }
        // Listeners are attached only after the initial checks are set, so restoring the tabs does
        // not start a car search.
        titleCheck1.setOnCheckedChangeListener(this);
        titleCheck2.setOnCheckedChangeListener(this);
        rentCheck.setOnCheckedChangeListener(this);
        filterCheck.setOnCheckedChangeListener(this);
        inflater = LayoutInflater.from(getApplicationContext());
        priceLayout = (PercentLinearLayout) findView(R.id.pll_discount_noon);
        searchLocLayout = (RelativeLayout) findView(R.id.rl_search_loc);
        discountFilterLayout = (LinearLayout) findView(R.id.ll_filter_discount_noon);
        filterPanel = (PercentLinearLayout) findView(R.id.pll_filter);
        // Same id as separatorView, so both fields hold the same view; cardBar2 below likewise
        // repeats cardBar.
        separatorView2 = findView(R.id.v_seperator);
        cardBar2 = (ExpandableRelativeLayout) findView(R.id.erl_card_bar);
        maskView = findView(R.id.view_mask_map);
        discountCheck = (CheckBox) findView(R.id.cb_filter_discount);
        menuBar = (RelativeLayout) findView(R.id.rl_menu_bar);
        searchLocButton = (Button) findView(R.id.btn_search_loc);
    }

    private void setTitleChecks(boolean titleOne, boolean titleTwo, String titleText) {
        titleCheck1.setChecked(titleOne);
        titleCheck2.setChecked(titleTwo);
        title2Text.setText(titleText);
    }

    /**
     * Handles clicks by view id for views registered with this activity as listener, including
     * those inside the popups; API 16 is needed for setBackground in the price check.
     */
    @TargetApi(16)
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backtohome:
                handleBack();
                break;
            case R.id.mrl_title1:
                // Checking tab one fires onCheckedChanged, which reruns the search; unchecking tab
                // two triggers nothing there.
                titleCheck1.setChecked(true);
                titleCheck2.setChecked(false);
                break;
            case R.id.mrl_title2:
                // In store mode tab two opens the rent popup by checking rentCheck, unless it is
                // already checked.
                if (isBook) {
                    if (!rentCheck.isChecked()) {
                        rentCheck.setChecked(true);
                    }
                } else {
                    titleCheck2.setChecked(true);
                    titleCheck1.setChecked(false);
                }
                break;
            case R.id.mrl_filter:
                if (filterCheck.isChecked()) {
                    filterCheck.setChecked(false);
                } else {
                    filterCheck.setChecked(true);
                }
                break;
            case R.id.rl_zone:
                backText.setText("返回");
                navTitle.setVisibility(View.GONE);
                titleBarText.setText(titles[2]);
                prepareSearchList();
                showDistrictPanel();
                break;
            case R.id.et_search:
                Logger.debug(TAG6, "et_search onClickListener !!!!!!!!!!!");
                backText.setText("返回");
                enterSearchMode();
                break;
            case R.id.ibn_cancel:
                searchEdit.setText("");
                break;
            case R.id.btn_search_loc:
                searchKeyword(searchEdit.getText().toString());
                break;
            case R.id.rl_search_loc:
                backText.setText("返回");
                showSearchPanel();
                break;
            case R.id.ll_filter_discount_noon:
                if (discountCheck.isChecked()) {
                    discountCheck.setChecked(false);
                } else {
                    discountCheck.setChecked(true);
                }
                break;
            case R.id.ibn_your_loc:
                locateMe(false);
                break;
            case R.id.rl_zoomin:
                handleMapClick();
                // handleMapClick first leaves search mode so the zoom applies to the visible map.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
            case R.id.rl_zoomout:
                handleMapClick();
                baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
                break;
            case R.id.tv_cancel:
                filterPopup.dismiss();
                break;
            case R.id.prl_month_rent:
                selectRentType("3", "月租");
                break;
            case R.id.prl_quarter_rent:
                selectRentType("4", "季租");
                break;
            case R.id.prl_half_year_rent:
                selectRentType("5", "半年");
                break;
            case R.id.prl_year_rent:
                selectRentType("6", "年租");
                break;
            case R.id.ll_disappear:
                filterPopup.dismiss();
                break;
            case R.id.pll_1:
                setPriceInputs("0", "100");
                break;
            case R.id.pll_2:
                setPriceInputs("100", "300");
                break;
            case R.id.pll_3:
                setPriceInputs("300", "500");
                break;
            case R.id.pll_4:
                setPriceInputs("500", "不限");
                break;
            case R.id.tv_reload:
                resetFilter();
                break;
            // Confirms the filter popup. Both prices must be empty or both filled, and a filled
            // min above max is refused, which also marks the max input red. "不限" as the max is
            // treated as min + 1, so it always passes and sends no upper price. Example: min
            // "300", max "100" gives a toast and keeps the popup open.
            case R.id.tv_sure:
                minPriceText = minPriceEdit.getText().toString();
                maxPriceText = maxPriceEdit.getText().toString();
                // Both empty clears the request prices; the empty texts are still saved to the
                // filter below.
                if (StringUtils.isEmpty(minPriceText) && StringUtils.isEmpty(maxPriceText)) {
                    minPrice = "";
                    maxPrice = "";
                }
                if (StringUtils.isEmpty(minPriceText) && !StringUtils.isEmpty(maxPriceText)) {
                    ToastUtils.show(getApplicationContext(), "价格区间输入错误，请重新输入");
                    return;
                }
                if (!StringUtils.isEmpty(minPriceText) && StringUtils.isEmpty(maxPriceText)) {
                    ToastUtils.show(getApplicationContext(), "价格区间输入错误，请重新输入");
                    return;
                }
                if (!StringUtils.isEmpty(minPriceText) && !StringUtils.isEmpty(maxPriceText)) {
                    int minPriceInt = Integer.parseInt(minPriceText);
                    minPrice = minPriceText;
                    int maxPriceInt;
                    if (maxPriceText.equals("不限")) {
                        maxPriceInt = minPriceInt + 1;
                        maxPrice = "";
                    } else {
                        maxPriceInt = Integer.parseInt(maxPriceText);
                        maxPrice = maxPriceText;
                    }
                    if (minPriceInt > maxPriceInt) {
                        ToastUtils.show(getApplicationContext(), "价格区间输入错误，请重新输入");
                        maxPriceEdit.setBackground(getResources().getDrawable(R.drawable.price_min_err));
                        return;
                    }
                }
                // At most one transmission box can be checked because the boxes uncheck each
                // other; codes are "01" automatic, "02" automatic-eco, "00" manual, and "" when
                // none.
                if (!autoCheck.isChecked() && !handCheck.isChecked() && !autoEcoCheck.isChecked()) {
                    transmission = "";
                }
                if (autoCheck.isChecked()) {
                    transmission = "01";
                } else if (autoEcoCheck.isChecked()) {
                    transmission = "02";
                } else if (handCheck.isChecked()) {
                    transmission = "00";
                }
                carType = "";
                // Box order economy, comfortable, business, SUV, luxury, MPV maps to codes 1, 3,
                // 2, 5, 4, 6. Example: economy and SUV checked build "1,5," and the trailing comma
                // is cut to "1,5"; none checked leaves carType "".
                for (int i = 0; i < carTypeChecks.size(); i++) {
                    if (carTypeChecks.get(i).isChecked()) {
                        if (i == 0) {
                            carTypeBuilder.append("1,");
                        }
                        if (i == 1) {
                            carTypeBuilder.append("3,");
                        }
                        if (i == 2) {
                            carTypeBuilder.append("2,");
                        }
                        if (i == 3) {
                            carTypeBuilder.append("5,");
                        }
                        if (i == 4) {
                            carTypeBuilder.append("4,");
                        }
                        if (i == 5) {
                            carTypeBuilder.append("6,");
                        }
                    } else {
                        carTypeBuilder.append("");
                    }
                }
                // This local shadows the type field only inside this case; saveFilter still stores
                // the rent-type field.
                String type = carTypeBuilder.toString();
                if (type.endsWith(",")) {
                    carType = type.substring(0, type.lastIndexOf(","));
                }
                saveFilter();
                ToolbarHelper.carListMap = filter;
                carTypeBuilder.delete(0, carTypeBuilder.length());
                filterPopup.dismiss();
                // The search reruns at centerLatLng with the new request values; the popup is
                // dismissed first.
                searchCarsNearby(centerLatLng);
                break;
            case R.id.ll_touch3:
                filterPopup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Search-panel mode, pageState 1: the card bar and map mask show, the price bar hides and the
     * search text is cleared. exitSearchMode and handleBack check this state.
     */
    final void showSearchPanel() {
        pageState = 1;
        searchLocButton.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        separatorView2.setVisibility(View.GONE);
        cardBar.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        searchEdit.setText("");
    }

    /**
     * Applies a rent period from the popup. In store mode the tab setChecked calls start no search
     * in onCheckedChanged, so the query here is the only one.
     */
    private void selectRentType(String type, String text) {
        this.type = type;
        filter.setType(type);
        title2Text.setText(text);
        titleCheck2.setChecked(true);
        titleCheck1.setChecked(false);
        filterPopup.dismiss();
        searchCarsNearby(centerLatLng);
    }

    /**
     * searchCarsNearby disables the tabs and filter bar while a request is pending so a tab cannot
     * start a second query.
     */
    void setTitleEnabled(boolean enabled) {
        titleLayout1.setEnabled(enabled);
        titleLayout2.setEnabled(enabled);
        filterLayout.setEnabled(enabled);
    }

    /**
     * Stores display texts, including "不限", in the shared filter; readIntentFilter turns that text
     * back into an empty request value.
     */
    private void saveFilter() {
        filter.setType(type);
        filter.setMinPrice(minPriceText);
        filter.setMaxPrice(maxPriceText);
        filter.setTransmission(transmission);
        filter.setCarType(carType);
    }

    /**
     * Clears only the popup's widgets; the saved fields change only when tv_sure confirms.
     * Unchecking a price preset also clears the inputs through onCheckedChanged.
     */
    private void resetFilter() {
        minPriceEdit.setText("");
        maxPriceEdit.setText("");
        priceCheck4.setChecked(false);
        priceCheck3.setChecked(false);
        priceCheck2.setChecked(false);
        priceCheck1.setChecked(false);
        autoCheck.setChecked(false);
        handCheck.setChecked(false);
        autoEcoCheck.setChecked(false);
        economyCheck.setChecked(false);
        comfortableCheck.setChecked(false);
        businessCheck.setChecked(false);
        suvCheck.setChecked(false);
        luxuryCheck.setChecked(false);
        mpvCheck.setChecked(false);
    }

    /**
     * Puts the saved filter back into a freshly inflated popup. The price presets are matched by
     * exact text pairs, and a custom range only fills the inputs.
     */
    private void restoreFilter() {
        minPriceEdit.setText(minPriceText);
        maxPriceEdit.setText(maxPriceText);
        if (!(minPriceText.equals("") && maxPriceText.equals(""))) {
            if (minPriceText.equals("0") && maxPriceText.equals("100")) {
                priceCheck1.setChecked(true);
            } else if (minPriceText.equals("100") && maxPriceText.equals("300")) {
                priceCheck2.setChecked(true);
            } else if (minPriceText.equals("300") && maxPriceText.equals("500")) {
                priceCheck3.setChecked(true);
            } else if (minPriceText.equals("500") && maxPriceText.equals("不限")) {
                priceCheck4.setChecked(true);
            }
        }
        if (transmission.equals("")) {
            setTransmissionChecks(false, false, false);
        } else if (transmission.equals("01")) {
            setTransmissionChecks(true, false, false);
        } else if (transmission.equals("02")) {
            // Argument order is auto, hand, autoEco, so "02" checks the automatic-eco box and "00"
            // the manual box.
            setTransmissionChecks(false, false, true);
        } else if (transmission.equals("00")) {
            setTransmissionChecks(false, true, false);
        }
        // Reverses the code mapping of tv_sure; an empty carType splits into one empty element,
        // which matches no box.
        String types[] = carType.split(",");
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals("1")) {
                economyCheck.setChecked(true);
            } else if (types[i].equals("2")) {
                businessCheck.setChecked(true);
            } else if (types[i].equals("3")) {
                comfortableCheck.setChecked(true);
            } else if (types[i].equals("4")) {
                luxuryCheck.setChecked(true);
            } else if (types[i].equals("5")) {
                suvCheck.setChecked(true);
            } else if (types[i].equals("6")) {
                mpvCheck.setChecked(true);
            }
        }
    }

    private void setTransmissionChecks(boolean auto, boolean hand, boolean autoEco) {
        autoCheck.setChecked(auto);
        handCheck.setChecked(hand);
        autoEcoCheck.setChecked(autoEco);
    }

    private void setPriceInputs(String min, String max) {
        minPriceEdit.setText(min);
        maxPriceEdit.setText(max);
    }

    private void hideKeyboard(BaseActivity activity, View view) {
        // Returns early when the activity's state field is above 0 or the view is missing.
        if ((activity == null) || (activity.state > 0) || (view == null)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Requests districts for the current coordinates; non-positive coordinates, including the
     * unset 0, only log an error. A progress dialog shows until DistrictCacheCallback handles the
     * reply.
     */
    private void loadDistricts() {
        if (latitude <= 0 || longitude <= 0) {
            Logger.error(TAG6, "地图正中心的经纬度小于0,取消获取城市区域的列表的网络请求");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        progressDialog.show();
        NetHelper.request(this, ApiUrls.DISTRICT_LIST, params, new DistrictCacheCallback(this));
    }

    //将区域列表数据转为数据模型对象集合并显示
    final void onDistrictsLoaded(String mapCity, String api_result) {
        // Labels are filled even when the data is empty; an empty or unparsable result leaves the
        // previous district list on screen.
        setTextOrEmpty(currentCityText, mapCity);
        setTextOrEmpty(currentDistrictText, districtName);
        if (!StringUtils.isEmpty(api_result)) {
            List<District> districtsResult = JsonUtils.parseList(api_result, District[].class);
            if (districtsResult != null && districtsResult.size() > 0) {
                districts.clear();
                districts.addAll(districtsResult);
                districtAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the district panel once: needLocate is cleared, districts load from cache or network,
     * and the panel expands with CollapseEndListener attached after the expand call.
     */
    private void showDistrictPanel() {
        if (districtShown) {
            return;
        }
        needLocate = false;
        loadDistrictsForCity();
        if (!districtPanel.isExpanded()) {
            districtPanel.expand();
            districtPanel.setListener(new CollapseEndListener(this));
        }
    }

    /**
     * Cities reported as Hainan's directly administered county-level units are flagged, and the
     * flag later selects the no-subdivision message instead of a district list.
     */
    private void loadDistrictsForCity() {
        Logger.debug(TAG6, "getDistrictsData city is : " + currentCity);
        if (StringUtils.isEmpty(currentCity.toString())) {
            ToastUtils.show(this, "未能获取地图位置");
        } else {
            if ("海南省直辖县级行政单位".equals(currentCity.toString())) {
                Logger.debug(TAG6, "标识为海南某个地级直辖县级行政单位");
                isHainanCity = true;
            } else {
                Logger.debug(TAG6, "取消标识为海南某个地级直辖县级行政单位");
                isHainanCity = false;
            }
            loadDistrictsFromCache();
        }
    }

    /**
     * Ordinary cities look up districts cached under the list URL plus the city name and use them
     * if CacheStore.isValid accepts the entry with the limit 10080; otherwise a network request
     * follows. Flagged Hainan units skip lookup and show the no-subdivision view.
     */
    private void loadDistrictsFromCache() {
        if (!isHainanCity) {
            noDistrictStub.setVisibility(View.GONE);
            noDistrictContentText.setText("");
            String url = ApiUrls.DISTRICT_LIST + "?" + "city" + "=" + currentCity.toString();
            CacheEntry districtsEntry = dataCache.get(url);
            Logger.debug(TAG6, "拿取缓存数据:" + districtsEntry + "###");
            if (!CacheStore.isValid(districtsEntry, 10080)) {
                Logger.debug(TAG6, "拿取缓存数据:数据不可用###");
                loadDistricts();
            } else {
                Logger.debug(TAG6, "拿取缓存数据:数据可用###");
                onDistrictsLoaded(currentCity.toString(), districtsEntry.data);
            }
        } else {
            showNoDistrict();
        }
    }

    /**
     * Empties the list and labels, then shows the inflated stub with districtName and a message
     * that it has no lower-level districts.
     */
    private void showNoDistrict() {
        clearDistricts();
        noDistrictStub.setVisibility(View.VISIBLE);
        noDistrictCurrentText.setText(districtName);
        noDistrictContentText.setText(districtName + "内无下级辖区划分");
    }

    final void clearDistricts() {
        districts.clear();
        districtAdapter.notifyDataSetChanged();
        currentCityText.setText("");
        currentDistrictText.setText("");
    }

    /**
     * Collapses the panel and attaches ExpandEndListener; the no-subdivision view is hidden only
     * when it could have been shown, that is with the panel marked shown and a flagged city.
     */
    final void hideDistrictPanel() {
        if (districtPanel.isExpanded()) {
            districtPanel.collapse();
            districtPanel.setListener(new ExpandEndListener(this));
            if (districtShown && isHainanCity) {
                noDistrictStub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the map for the address list. clearMarkers resets inSearchMode to false, so
     * inSearchMode must be set after it; the zone bar then collapses with ExpandAnimationListener
     * attached.
     */
    final void enterSearchMode() {
        clearMarkers();
        needLocate = false;
        inSearchMode = true;
        currentLocInfo.setVisibility(View.GONE);
        centerLocIcon.setVisibility(View.GONE);
        mapLayout.setVisibility(View.GONE);
        zoneLayout.collapse();
        zoneLayout.setListener(new ExpandAnimationListener(this));
    }

    /**
     * Shows the address list once and loads nearby POIs around a chosen centre. That centre is
     * noonDistrict's coordinates if they parse and the zone text still names it; otherwise it is
     * latitude/longitude. Those fall back to the current city's coordinates until a geocode has
     * succeeded. Example: zone text "A" and noonDistrict named "B", so noonDistrict is cleared and
     * the search uses latitude/longitude.
     */
    final void showSearchMode() {
        if (!searchShown) {
            addrListLayout.expand();
            LatLng curlatlon;
            if (noonDistrict == null) {
                Logger.debug(TAG6, "午间套餐noonDiscountDistrict is null ");
                if (!hasLocated || latitude == 0D || longitude == 0D) {
                    Logger.debug(TAG6, "进入地图, 在还没有获取到地理位置信息之前,调用了afterShowSearchMode()方法,将当前城市的经纬度作为中心点进行搜索.");
                    if (MyApplication.currentCity == null) {
                        Logger.debug(TAG6, "call afterShowSearchMode() fail, " +
                                "because MyApplication.currentCity is null.");
                        ToastUtils.show(this, "正在加载位置信息,请稍后重试.");
                        // Neither a located position nor a current city: the list stays as is and
                        // searchShown remains false, so the next call tries again.
                        return;
                    } else {
                        latitude = MyApplication.currentCity.latitude;
                        longitude = MyApplication.currentCity.longitude;
                    }
                }
                curlatlon = new LatLng(latitude, longitude);
            } else {
                Logger.debug(TAG6, "午间套餐noonDiscountDistrict is not null ");
                String zone = zoneText.getText().toString();
                if (!StringUtils.isEmpty(zone) && !zone.equals(noonDistrict.districtName)) {
                    //当noonDiscountDistrict's districtName and zoneText's text
                    //	is not equal, reset noonDiscountDistrict to null, and use current
                    //	map center latlog as search center point.
                    noonDistrict = null;
                    curlatlon = new LatLng(latitude, longitude);
                } else {
                    Double latValue = StringUtils.toDouble(noonDistrict.latitude);
                    Double lngValue = StringUtils.toDouble(noonDistrict.longitude);
                    if (latValue == null || lngValue == null) {
                        curlatlon = new LatLng(latitude, longitude);
                    } else {
                        curlatlon = new LatLng(latValue, lngValue);
                    }
                }
            }
            searchNearBy(curlatlon);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
            // While the list is open the search field's click listener is removed; exitSearchMode
            // restores it.
            searchEdit.setOnClickListener(null);
            searchShown = true;
            searchReady = true;
            if (pageState == 1) {
                searchLocButton.setVisibility(View.VISIBLE);
                searchLocButton.setOnClickListener(this);
            }
        }
    }

    /**
     * Converts the centre pin's screen point to map coordinates through the map projection;
     * returns null if the pin is not laid out yet or the projection is unavailable.
     */
    private LatLng getMapCenter() {
        LatLng res = null;
        Point centerPoint = getCenterPoint();
        if (centerPoint == null) {
            Logger.debug(TAG6, "没有成功获取到位置定位信息");
        } else {
            Projection projection = baiduMap.getProjection();
            if (projection != null) {
                res = projection.fromScreenLocation(centerPoint);
                Logger.debug(TAG6, "反地理编码获取的经纬度 :" + res.latitude + ", " + res.longitude);
            }
        }
        return res;
    }

    /**
     * Midpoint of the pin's bounds, cached after the first success. Example: left 500, right 560,
     * top 900, bottom 980 gives (530, 940). Any bound at or below 0, as before layout, returns
     * null without caching, so a later call retries.
     */
    private Point getCenterPoint() {
        if (centerPoint != null) {
            return centerPoint;
        }
        int left = centerLocIcon.getLeft();
        int right = centerLocIcon.getRight();
        int top = centerLocIcon.getTop();
        int bottom = centerLocIcon.getBottom();
        if (!(left <= 0 || right <= 0 || top <= 0 || bottom <= 0)) {
            int x = left + ((right - left) / 2);
            int y = top + ((bottom - top) / 2);
            if (x > 0 && y > 0) {
                Logger.debug(TAG6, "地图中心的大头钉的中心点 屏幕坐标:(" + x + ", " + y + ")");
                centerPoint = new Point(x, y);
            }
        }
        return centerPoint;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView needs the activity's resume, pause and destroy events forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Uses coordinates stored in the filter when both are present, otherwise the new fix.
     * onLocationReceived writes the fix into this same filter, so after it has run once this
     * method takes the stored-coordinate branch.
     */
    void locateFromFilter(BDLocation location) {
        if (filter.getaLatitude().equals("") || filter.getaLongitude().equals("")) {
            onLocationReceived(location);
        } else {
            if (baiduMap != null) {
                MapHelper.centerMap(baiduMap, Double.parseDouble(filter.getaLatitude()), Double.parseDouble(filter.getaLongitude()));
                if (locMarker != null) {
                    locMarker.remove();
                }
                locMarker = MapHelper.addMarker(baiduMap, Double.parseDouble(filter.getaLatitude()), Double.parseDouble(filter.getaLongitude()), R.drawable.icon_my_loc, null);
                locMarker.setVisible(true);
                locMarker.setAnchor(0.5f, 0.5f);
                searchCarsNearby(new LatLng(Double.parseDouble(filter.getaLatitude()), Double.parseDouble(filter.getaLongitude())));
            }
        }
    }

    /**
     * Accepts only fixes with positive latitude and longitude on a live map. It centres the map,
     * stores the fix in the filter, replaces the previous location marker with one anchored at its
     * centre, and searches around the fix.
     */
    public void onLocationReceived(BDLocation location) {
        if (baiduMap != null && location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {
            MapHelper.centerMap(baiduMap, location.getLatitude(), location.getLongitude());
            if (locMarker != null) {
                locMarker.remove();
            }
            filter.setaLatitude("" + location.getLatitude());
            filter.setaLongitude("" + location.getLongitude());
            locMarker = MapHelper.addMarker(baiduMap, location.getLatitude(), location.getLongitude(), R.drawable.icon_my_loc, null);
            locMarker.setVisible(true);
            locMarker.setAnchor(0.5f, 0.5f);
            searchCarsNearby(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Starts a location fix when the activity's state is below 1; automatic calls also show a
     * "locating" toast, and the location button passes false.
     */
    private void locateMe(boolean auto) {
        if (state < 1) {
            if (auto) {
                ToastUtils.show(this, "地图定位中，请稍后...");
            }
            new LocationHelper(this, new DividLocationListener(this, auto)).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped before the map is cleared and nulled, so no delayed marker
        // work runs against a dead map.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocusTimes.put(1, System.currentTimeMillis());
        // Only the first focus after start locates, because needLocate is cleared here and by the
        // popup and panel openers.
        if (needLocate) {
            locateMe(true);
            needLocate = false;
        }
    }

    /**
     * Zooms out and straight back in without animation, a net zero change that still gives the
     * map's status listener (the ClusterManager in car mode) a status change after new items are
     * added.
     */
    final void refreshZoom() {
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    /**
     * Posts message 2333 to MapMessageHandler after 500 ms.
     */
    final void scheduleRefresh() {
        Message message = Message.obtain();
        message.what = 2333;
        handler.sendMessageDelayed(message, 500L);
    }

    /**
     * Lazily builds an LruCache holding up to 2 << 20 = 2,097,152 entries, counted one per entry
     * since no size function is given, keyed by drawable id. Each car icon is then decoded once
     * and its descriptor reused for every marker.
     */
    BitmapDescriptor getCarIconDescriptor(Integer iconRes) {
        if (iconCache == null) {
            iconCache = new LruCache<>(2 << 20);
        }
        BitmapDescriptor descriptor = iconCache.get(iconRes);
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromResource(iconRes);
            iconCache.put(iconRes, descriptor);
        }
        return descriptor;
    }

    private LruCache<String, BitmapDescriptor> markerCache;
    private LruCache<Integer, BitmapDescriptor> iconCache;
    Comparator<PoiInfo> poiComparator;

    /**
     * Price-label markers cached by their text in a cache of up to 2 << 21 = 4,194,304 entries; a
     * new price inflates item_marker, sets the text and renders the view to a bitmap once.
     */
    BitmapDescriptor getPriceMarker(String price) {
        if (markerCache == null) {
            markerCache = new LruCache<>(2 << 21);
        }
        BitmapDescriptor descriptor = markerCache.get(price);
        if (descriptor == null) {
            View markerView = View.inflate(this, R.layout.item_marker, null);
            TextView marker = (TextView) findViewIn(markerView, R.id.tv);
            marker.setText(price);
            descriptor = BitmapDescriptorFactory.fromView(markerView);
            markerCache.put(price, descriptor);
            Logger.debug(TAG6, "bitmapMap 的大小 : " + markerCache.size());
        }
        return descriptor;
    }

    /**
     * Clears the markers, disables the tabs and requests cars, or stores in book mode, around the
     * point, using the request price, transmission, car-type, order and rent-type fields with page
     * 0 and empty dates. A missing city id is sent as "". DividMapCallback handles the reply; a
     * null point only shows a toast.
     */
    final void searchCarsNearby(LatLng poi) {
        if (poi == null) {
            ToastUtils.show(getApplicationContext(), "获取经纬度失败！");
        } else {
            setTitleEnabled(false);
            clearMarkers();
            Map<String, String> params = new HashMap<>();
            params.put("pickCarDate", "");
            params.put("returnCarDate", "");
            params.put("carType", carType);
            params.put("transmission", transmission);
            params.put("minPrice", minPrice);
            params.put("maxPrice", maxPrice);
            params.put("orderBy", orderBy);
            params.put("cityId", StringUtils.isEmpty(MyApplication.currentCity.cityId) ? "" : MyApplication.currentCity.cityId);
            params.put("latitude", poi.latitude + "");
            params.put("longitude", poi.longitude + "");
            params.put("comboId", comboId);
            params.put("pageNum", "0");
            params.put("type", this.type);
            Logger.debug("???", params.toString());
            DividMapCallback carCallback = new DividMapCallback(this);
            if (isBook) {
                NetHelper.request(this, ApiUrls.STORE_MAP, params, carCallback);
            } else {
                NetHelper.request(this, ApiUrls.CAR_MAP, params, carCallback);
            }
        }
    }

    /**
     * Redraws markers from the last results. In car mode every car with both coordinate strings
     * set becomes a ClusterMarker with a random icon; Math.random() * 8 lies in [0, 8), so the
     * index is 0 to 7. In store mode each store is posted as message 3 after 50 ms, carrying the
     * store and its parsed coordinates, for MapMessageHandler to place.
     */
    final void updateCarMarkers() {
        clearMarkers();
        if (!isBook) {
            //1.清除所有Marker Cluster
            clusterItems.clear();
            clusterManager.clearItems();
            //2.重新添加所有Marker item到Cluster
            if (carList != null && carList.size() > 0) {
                for (int i = 0; i < carList.size(); i++) {
                    DivideCarBean carBean = carList.get(i);
                    if (!StringUtils.isEmpty(carBean.latitude) && !StringUtils.isEmpty(carBean.longitude)) {
                        Double latitude, longitude;
                        latitude = StringUtils.toDouble(carBean.latitude);
                        longitude = StringUtils.toDouble(carBean.longitude);
                        //随机选取一种车辆图标
                        int randomCarImageIndex = (int) (Math.random() * 8d);
                        int carIconRes = getCarIconRes(randomCarImageIndex, true);
                        clusterItems.add(new ClusterMarker(this, new LatLng(latitude, longitude), carIconRes, carBean));
                    }
                }
                clusterManager.addItems(clusterItems);
                // Runs only when the list had cars; with an empty list the cluster items are
                // cleared and no zoom nudge is made.
                refreshZoom();
            }
        } else {
            if (storeList != null && storeList.size() > 0) {
                for (int i = 0; i < storeList.size(); i++) {
                    StoreInMapBean storeBean = storeList.get(i);
                    if (!StringUtils.isEmpty(storeBean.latitude) && !StringUtils.isEmpty(storeBean
                            .longitude)) {
                        final Double latitude, longitude;
                        latitude = StringUtils.toDouble(storeBean.latitude);
                        longitude = StringUtils.toDouble(storeBean.longitude);
                        Logger.debug(TAG6, "latitude = " + latitude + ", longitude = " + longitude);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("store", storeBean);
                        bundle.putDouble("latitude", latitude);
                        bundle.putDouble("longitude", longitude);
                        final Message message = Message.obtain();
                        message.setData(bundle);
                        message.what = 3;
                        message.obj = storeBean;
                        handler.sendMessageDelayed(message, 50);
                    }
                }
            }
        }
    }

    /**
     * Removes the tracked markers and hides the info window; as a side effect it also sets
     * inSearchMode to false. With no map nothing changes.
     */
    final void clearMarkers() {
        if (baiduMap != null) {
            baiduMap.hideInfoWindow();
            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    if (marker != null) {
                        marker.remove();
                    }
                }
            }
            inSearchMode = false;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Redraws the markers, then re-expands the zone bar if collapsed, with ZoneExpandListener
     * attached either way.
     */
    final void prepareSearchList() {
        updateCarMarkers();
        if (!zoneLayout.isExpanded()) {
            zoneLayout.expand();
        }
        zoneLayout.setListener(new ZoneExpandListener(this));
    }

    /**
     * Undoes showSearchMode: collapses the list, hides cancel, shows the map and restores the
     * search field's click listener; in the search panel it also hides the search button and
     * clears the text. firstFocus is reset and the keyboard hidden whether or not the list was
     * open.
     */
    final void exitSearchMode() {
        Logger.debug(TAG6, "afterQuitSearchMode isFirstEditTextGetFocus true !!!!!!!!!!!!! ");
        if (searchShown) {
            if (addrListLayout.isExpanded()) {
                addrListLayout.collapse();
            }
            cancelButton.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
            searchEdit.setOnClickListener(this);
            searchShown = false;
            if (pageState == 1) {
                searchLocButton.setVisibility(View.GONE);
                searchLocButton.setOnClickListener(null);
                searchEdit.setText("");
            }
        }
        firstFocus = true;
        hideKeyboard(this, searchEdit);
    }

    /**
     * Keyword search around a point; prior results are cleared and a progress dialog shows until
     * PoiSearchListener handles the answer.
     */
    private void searchPoiInCity(LatLng latlng, String key) {
        noAddrText.setVisibility(View.GONE);
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        } else {
            searchResults.clear();
        }
        progressDialog.show();
        MapHelper.searchNearby(latlng, key, new PoiSearchListener(this));
    }

    /**
     * Sends one nearby request per entry of MapHelper.nearbyKeywords, each to PoiLoadMoreListener.
     * poiSearchIndex is reset first because onNearbyFinished acts only once it reaches that count.
     */
    private void searchNearBy(LatLng latlng) {
        Logger.debug(TAG6, "searchNearBy : latlng :" + "(" + latlng.latitude + ", " + latlng.longitude + ")");
        noAddrText.setVisibility(View.GONE);
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        } else {
            searchResults.clear();
        }
        poiSearchIndex = 0;
        progressDialog.show();
        for (int i = 0; i < MapHelper.nearbyKeywords.length; i++) {
            // 发送加载附近地址请求
            MapHelper.searchNearby(latlng, null, new PoiLoadMoreListener(this));
        }
    }

    /**
     * Acts only once poiSearchIndex has reached the count of nearby requests. It then closes the
     * dialog and shows the collected POIs sorted by poiComparator, or an empty list with the
     * no-address text.
     */
    final void onNearbyFinished() {
        if (poiSearchIndex >= MapHelper.nearbyKeywords.length) {
            progressDialog.dismiss();
            if (searchResults.size() > 0) {
                Logger.debug(TAG6, "成功获取到了POI搜索的数据");
                addrList.clear();
                Collections.sort(searchResults, poiComparator);
                addrList.addAll(searchResults);
                addrAdapter.notifyDataSetChanged();
            } else {
                Logger.debug(TAG6, "没有获取到POI搜索的数据 ");
                addrList.clear();
                addrAdapter.notifyDataSetChanged();
                noAddrText.setVisibility(View.VISIBLE);
            }
        }
    }
}
