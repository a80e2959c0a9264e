/*
 * Shows one car type offered for rent, lets the user choose pickup and return times, prices that
 * period and submits a reservation order. The intent extras fix the car type id and the rental
 * period, which sets both the price labels and how far the return time lies after pickup. Requests
 * go through NetHelper, each with its own callback object built around this activity. The
 * non-private methods such as fillCarDetail, applyTakeTime, showPriceDetails, checkDriverStatus
 * and submitOrder can be reached from outside the class. takeCarTime and returnCarTime, kept as
 * "yyyy-MM-dd HH:mm" strings, are shared by pricing, the pickers and order submission, and
 * carDetail must be loaded before price or order requests send anything.
 */
package cn.zaldarix.app.activity.reserve;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.adapter.ReserveDayAdapter;
import cn.zaldarix.app.bean.CarInfoKeyValue;
import cn.zaldarix.app.bean.CommitDialogBean;
import cn.zaldarix.app.bean.DividPriceDetailBean;
import cn.zaldarix.app.bean.DividPriceOption;
import cn.zaldarix.app.bean.ReserveCarDetailBean;
import cn.zaldarix.app.bean.ReserveDayRentItem;
import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.GridItemDecoration;
import cn.zaldarix.app.tools.GridManager;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.views.CommitDialog;
import cn.zaldarix.app.views.SwitchButton;
import cn.zaldarix.zhidao.R;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.net.NetworkUtils;
import cn.zaldarix.app.tools.ImageLoader;
import lib.common.util.DateConverter;
import lib.common.util.DateUtil;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.TimeSelector.SCROLLTYPE;

/**
 * Activity displaying the detail of a car available for reservation.
 * <p>
 * This includes the car photo, specifications, pickup/return times and
 * stations, and pricing details that can be expanded.
 * The user can then order the car, which submits the reservation.
 */
public class ReserveCarDetailActivity extends BaseActivity {
    /**
     * Holds the store phone number that fillCarDetail writes; callStore reads the number back from
     * this view's text, so an empty text means no call dialog opens.
     */
    private TextView telephoneView;//电话
    private TextView totalPriceView;//总价
    private TextView commitView;
    private TextView backView;
    private ImageView carPicView;
    /**
     * Tag passed to Logger.info for the return-time click and for layout expansion.
     */
    static final Object LOG_TAG = "ReserveCarDetailActivity";
    private RelativeLayout carPriceLayout;//费用详情
    private RelativeLayout insuranceLayout;//非受损保险
    private RelativeLayout cashLayout;//车辆保证金
    private RelativeLayout freeLayout;//不计免赔
    private RelativeLayout costLayout;//特殊车管费
    private RelativeLayout takeTimeClickLayout;//取车时间
    private RelativeLayout returnTimeClickLayout;//还车时间
    private RelativeLayout takeStationClickLayout;//取车门店
    private RelativeLayout returnStationClickLayout;//还车门店
    private TextView takeTimeArrow;//取车时间的提示箭头
    private TextView returnTimeArrow;//还车时间的提示箭头
    private ScrollView scrollView;
    private RelativeLayout noNetLayout;
    private RelativeLayout bottomLayout;
    private TextView noNetRepeatView;
    private TextView carPriceHelpView;
    private TextView insuranceHelpView;
    private TextView cashHelpView;
    private TextView freeHelpView;
    private ImageButton showCarInfoButton;//车行详情折叠按钮
    private SwitchButton insuranceSwitch;
    /**
     * Confirm dialog for calling the store; callStore fills its buttons and listeners again on
     * each use.
     */
    TipDialog phoneDialog;

    /**
     * Shared by all four price help buttons and by showTipDialog, which each swap in their own
     * content view before showing it.
     */
    TipDialog priceDialog;
    TipDialog insuranceDialog;
    private CommitDialog commitDialog;
    private RecyclerView carInfoList;
    /**
     * Filled by fillCarDetail with one entry per car attribute; it is created in bindListeners, so
     * that method must run before any car detail is filled in.
     */
    List<CarInfoKeyValue> carInfoItems;
    private CarTypeAdapter carInfoAdapter;

    private LoadingDialog loadingDialog;

    UserDetailBean userDetail;
    AppManager userManager;
    /**
     * Pickup time in "yyyy-MM-dd HH:mm"; it starts from the intent and is replaced by
     * applyTakeTime, and it is sent unchanged in the price and order requests.
     */
    String takeCarTime = "";
    String returnCarTime = "";

    private ImageView showCarInfoIcon;
    private RelativeLayout carStationLayout;
    private TextView carStationView;
    RelativeLayout carInfoLayout;
    /**
     * Rental period code from the intent ("2" day, "3" month, "4" quarter, "5" half year, anything
     * else year); it is sent as "type" with the detail and order requests.
     */
    String rentType;
    private RecyclerView priceDetailsList;
    private TextView rentPriceView;
    private TextView carLicenceView;
    TipDialog freeDialog;
    private View priceTipView;
    private TextView timePriceView;
    private LinearLayout milesPriceLayout;
    private View insuranceTipView;
    private LinearLayout onceLayout;
    private TextView insuranceItemDayView;
    private TextView insuranceDayView;
    private View cashTipView;
    private View freeTipView;
    private TextView onceFreePriceView;
    private TextView mileItemView;
    private View commonTipView;
    private TextView tipContentView;
    /**
     * Car type id from the intent; when it is empty requestCarDetail sends nothing.
     */
    private String carId;//由前一页传递过来相关参数
    /**
     * Detail of the car type; requestPrice, submitOrder and the station clicks do nothing useful
     * until it is set.
     */
    ReserveCarDetailBean carDetail;
    /**
     * Last price response; its totalPrice is the base to which updateTotalPrice adds or removes
     * the management fee.
     */
    DividPriceDetailBean dividPriceDetail;
    /**
     * Price items chosen for the order; the commit click rebuilds it and submitOrder joins their
     * ids into "itemIds".
     */
    private List<DividPriceOption> priceOptions;

    /* Views and adapters for displaying prices for the car detail */
    private TextView storeNameView;//门店名
    private TextView rentTypeView;//租车类型
    private ImageButton showDayRentButton;// 日租折叠按钮
    RelativeLayout weekLayout;//星期
    RelativeLayout headerDayRentLayout;// header 日租详情的标题
    RelativeLayout priceDetailsLayout;// 详情价格和星期的整个框
    private ImageView dayRentArrow;// 折叠按钮图标
    private ReserveDayAdapter dayRentAdapter;

    /**
     * Displays time picker
     */
    private TimeSelector takeTimeSelector; //取车时间选择器
    private TimeSelector returnTimeSelector;//还车时间选择器

    /**
     * Base time for the pickup picker; when it is empty showTakeCarPicker opens nothing.
     */
    String selectedTakeTime;
    private TextView toolbarTitleView;
    TextView takeTimeView;
    TextView returnTimeView;
    private TextView takeStationView;
    private TextView returnStationView;
    private TextView carPriceView;
    private TextView insurancePriceView;
    private TextView cashPriceView;
    private TextView costPriceView;
    private TextView companyNameView;

    /**
     * Total shown at the bottom, kept as a BigDecimal string so it can be parsed again; it may
     * include the management fee on top of the response total.
     */
    private String totalPrice = "0.00";
    /**
     * Item ids compared with DividPriceOption.getItemId in parsePriceOptions to route each price
     * into its own field.
     */
    private String rentItemId = "ORDERRENT";//租车费用
    private String insuranceItemId = "ORDERINSURANCE";//非受损保险
    private String depositItemId = "ORDERDEPOSIT";//车辆押金
    private String sofmpItemId = "ORDERSOFMP";//车辆管理费
    private String mileageItemId = "ORDERMILEAGE";//超公里费用
    private String firstRentItemId = "FIIRSTRENT";//首次租车里程数
    /**
     * Prices default to "0.00"; showPriceDetails compares them with that exact string to show a
     * free or deposit-free label instead of an amount.
     */
    private String rentPrice = "0.00";
    private String mileagePrice = "0.00";
    private String depositPrice = "0.00";
    private String sofmpPrice = "0.00";
    /**
     * Mirrors the switch that adds the management fee; when true the commit click includes every
     * price item, not only the required ones.
     */
    private boolean insuranceChecked = false;
    private String insurancePrice = "0.00";

    /**
     * requestTimeForOrder shows its loading dialog only when the step equals requestStep, so the
     * commit click, which passes pendingOrderStep 0, sends the time request with no loading
     * dialog.
     */
    int pendingOrderStep = 0;
    int requestStep = 1;

    /*Set when the login page is opened, the price is requested again on resume*/
    private boolean needRefresh = false;

    /**
     * Current state of the car info arrow; the click flips it after starting the animation for the
     * opposite state.
     */
    private boolean carInfoExpanded = false;
    String insuranceTotalPrice = "0.00";

    /* For displaying price details about the car*/
    private List<ReserveDayRentItem> dayRentItems = new ArrayList<ReserveDayRentItem>();
    /**
     * Number of real day rent items before blank cells are added; passed to ReserveDayAdapter
     * together with leadingBlankCount.
     */
    int dayRentCount = 0;
    /*Empty cells at the beginning of the grid*/

    int leadingBlankCount = 0;
    /*Calendar grid is 7 per row*/
    int gridCellCount = 0;
    boolean dayRentExpanded = false;
    String periodLabel = "";//分时段的标识头
    String orderTitle = "";
    String periodUnit = "";

    /*Calendar field and amount added to the pickup time to get the return time*/
    int returnOffsetAmount = 24;
    /**
     * For a monthly rental ("3") the field becomes MONTH and the amount 1, so a pickup at 10:05
     * gives a return one month later at 10:05.
     */
    int returnOffsetField = Calendar.HOUR_OF_DAY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_car_detail;
    }

    @Override
    public void initView() {
        // Views are bound before listeners use them, and the intent extras are read before
        // requestCarDetail, which needs carId and rentType; the commit dialog is only used by
        // showCommitDialog and hideCommitDialog.
        bindViews();
        bindListeners();
        readIntentExtras();
        requestCarDetail();
        initCommitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is set by checkLoginState before opening the login page, so returning from
        // it asks for the price again, once.
        if (needRefresh) { //跳转登录页面时候获取不到接着登录成功再次刷新界面
            requestPrice();
            needRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the default EventBus and clears the car picture before the base class
        // tears down.
        EventBus.getDefault().unregister(this);// 解除注册
        releaseImage(carPicView);//卸载图片
        super.onDestroy();
    }

    /**
     * Detaching the drawable callback and clearing both image and background stop the view from
     * holding the car picture after destroy.
     */
    private void releaseImage(ImageView im) {
        Drawable d = im.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        im.setImageDrawable(null);
        im.setBackgroundDrawable(null);
    }


    /**
     * Reads the car id and reserved pickup/return times among other intent data.
     */
    private void readIntentExtras() {
        // With no extras nothing changes: carId stays null, so no detail request is sent, and the
        // period labels stay empty with the 24-hour default offset.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            carId = bundle.getString("carId");
            takeCarTime = bundle.getString("takeCarTime");
            returnCarTime = bundle.getString("returnCarTime");
            // A missing "type" counts as a daily rental; any code other than 2 to 5 takes the
            // yearly branch.
            rentType = bundle.getString("type", "2");
            // 根据租期类型设置文案和还车时间的偏移
            if (rentType.equals("2")) {
                periodLabel = "每日：";
                orderTitle = "日租订单：";
                periodUnit = "/日";
                returnOffsetField = Calendar.HOUR_OF_DAY;
                returnOffsetAmount = 24;
            } else if (rentType.equals("3")) {
                periodLabel = "每月：";
                orderTitle = "月租订单：";
                periodUnit = "/月";
                returnOffsetField = Calendar.MONTH;
                returnOffsetAmount = 1;
            } else if (rentType.equals("4")) {
                periodLabel = "每季：";
                orderTitle = "季租订单：";
                periodUnit = "/季";
                returnOffsetField = Calendar.MONTH;
                returnOffsetAmount = 3;
            } else if (rentType.equals("5")) {
                periodLabel = "半年：";
                orderTitle = "半年租订单：";
                periodUnit = "/半年";
                returnOffsetField = Calendar.MONTH;
                returnOffsetAmount = 6;
            } else {
                // Fallback for every other code: yearly labels and a return one year after pickup.
                periodLabel = "每年：";
                orderTitle = "年租订单：";
                periodUnit = "/年";
                returnOffsetField = Calendar.YEAR;
                returnOffsetAmount = 1;
            }
        }
    }

    private void requestCarDetail() {
        // Shows the loading dialog only when a request is actually sent; the retry button on the
        // no-network page calls this method again.
        if (!StringUtils.isEmpty(carId)) {
            Map<String, String> map = new HashMap<>();
            map.put("carTypeId", carId);
            map.put("type", rentType);
            String url = ApiUrls.CAR_DETAIL;
            ReserveCarDetailCallback detailCallback = new ReserveCarDetailCallback(
                    this);
            showLoading("详情加载中...");
            NetHelper.request(this, url, map, detailCallback);
        }
    }

    /**
     * Fills the day rent grid and shows it in a 7 column list.
     */
    void showDayRentPrices(List<ReserveDayRentItem> data) {
        // The grid is laid out with 7 columns, matching the week rows that fillDayRentGrid pads
        // to.
        fillDayRentGrid(data);
        GridManager manager = new GridManager(this, 7);
        manager.b(LinearLayoutManager.VERTICAL);
        manager.b(true);
        manager.f();
        priceDetailsList.addItemDecoration(new GridItemDecoration(this));
        priceDetailsList.setLayoutManager(manager);
        dayRentAdapter = new ReserveDayAdapter(this, dayRentItems, leadingBlankCount, dayRentCount);
        priceDetailsList.setAdapter(dayRentAdapter);
    }

    /**
     * Rebuilds dayRentItems as a Monday-first calendar: blank cells before today's weekday, then
     * the data, then trailing blanks up to a full 35 or 42 cell grid.
     */
    private void fillDayRentGrid(List<ReserveDayRentItem> data) {
        dayRentItems.clear();
        dayRentItems.addAll(data);
        dayRentCount = dayRentItems.size();
        // getWeekdayIndex gives Sunday 0 through Saturday 6, so this maps Monday to 0 blanks,
        // Wednesday to 2 and Sunday to 6.
        if (getWeekdayIndex(new Date()) == 0) {
            leadingBlankCount = 6;
        } else {
            leadingBlankCount = getWeekdayIndex(new Date()) - 1;
        }

        // One to five blanks fit in five rows (35 cells); Monday needs no blanks; the Sunday case
        // with six blanks needs six rows (42 cells).
        if (0 < leadingBlankCount & leadingBlankCount <= 5) {
            for (int i = 0; i < leadingBlankCount; i++) {
                ReserveDayRentItem item = new ReserveDayRentItem("", "");
                dayRentItems.add(i, item);
            }
            gridCellCount = 35;
        } else if (leadingBlankCount == 0) {
            //Monday
            gridCellCount = 35;
        } else {
            for (int i = 0; i < leadingBlankCount; i++) {
                ReserveDayRentItem item = new ReserveDayRentItem("", "");
                dayRentItems.add(i, item);
            }
            gridCellCount = 42;
        }
        // Pads the end with blanks, e.g. Wednesday with 30 items gives 32 cells and adds 3 more to
        // reach 35; if there are already more cells than gridCellCount nothing is added or
        // removed.
        int currentCount = dayRentItems.size();
        for (int i = currentCount; i < gridCellCount; i++) {
            ReserveDayRentItem item = new ReserveDayRentItem("", "");
            dayRentItems.add(i, item);
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so after subtracting 1 the result
     * lies in 0 to 6.
     */
    public static int getWeekdayIndex(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0)
            index = 0;
        return index;
    }


    /**
     * Requests the price information based on the car's parameters and reserved
     * car pickup/return times.
     */
    final void requestPrice() {
        // Nothing is sent until carDetail is loaded; the times are sent in the same "yyyy-MM-dd
        // HH:mm" form they are stored in.
        Map<String, String> map = new HashMap<>();
        if (null != carDetail) {
            map.put("carTypeId", carDetail.carTypeId);
            map.put("pickCarDate", takeCarTime);
            map.put("returnCarDate", returnCarTime);
            String url = ApiUrls.PRICE_DETAIL;
            DividPriceCallback priceCallback = new DividPriceCallback(this);
            showLoading("价格查询中...");
            NetHelper.request(this, url, map, priceCallback);
        }
    }


    final void resetPriceViews() {
        // Fills the help dialog contents from the current price fields and hides the mileage and
        // one-time rows.
        milesPriceLayout.setVisibility(View.GONE);
        onceLayout.setVisibility(View.GONE);
        timePriceView.setText("¥" + rentPrice);
        insuranceItemDayView.setText(periodLabel);
        insuranceDayView.setText("¥" + insuranceTotalPrice);
        mileItemView.setText(orderTitle);
        onceFreePriceView.setText("¥" + sofmpPrice);
    }

    /**
     * Shows the price items parsed from the response and updates the total
     * price.
     */
    final void showPriceDetails() {
        // Items are parsed only when the response has at least one price item; otherwise the price
        // fields keep their earlier values.
        if (dividPriceDetail != null && dividPriceDetail.priceItem != null
                && dividPriceDetail.priceItem.size() > 0) {
            parsePriceOptions(dividPriceDetail.priceItem);
            totalPrice = dividPriceDetail.totalPrice;
            // 如果租车费用为0.00则是赠送；否则显示
            if ("0.00".equals(rentPrice) && "0.00".equals(mileagePrice)) {
                carPriceView.setText("赠送");
            } else {
                // Rent and mileage are summed with BigDecimal, so "120.00" and "30.00" display as
                // "¥150.00"; a value such as "0" or "0.0" is not equal to "0.00" and shows as an
                // amount.
                BigDecimal rentPriceBig = new BigDecimal(rentPrice);
                BigDecimal mileagePriceBig = new BigDecimal(mileagePrice);
                carPriceView.setText("¥" + rentPriceBig.add(mileagePriceBig));
            }
            // 如果非受损保险费用为0.00则赠送；否则费用显示
            if ("0.00".equals(insurancePrice)) {
                insurancePriceView.setText("赠送");
            } else {
                insurancePriceView.setText("¥" + insurancePrice);
            }
            // 如果车辆保证金费用为0.00则是免押金；否则费用显示
            if ("0.00".equals(depositPrice)) {
                cashPriceView.setText("免押金");
            } else {
                cashPriceView.setText("¥" + depositPrice);
            }
            // 如果门店管理费用为0.00则是赠送；否则费用显示
            if ("0.00".equals(sofmpPrice)) {
                costPriceView.setText("赠送");
            } else {
                costPriceView.setText("¥" + sofmpPrice);
            }
            // Clears any options left from an earlier commit so the list is rebuilt from the new
            // prices.
            if (priceOptions == null) {
                priceOptions = new ArrayList<DividPriceOption>();
            } else {
                priceOptions.clear();
            }
        }
        // Runs whenever the response carries a total, even without price items, so the shown total
        // follows the switch state.
        if (dividPriceDetail != null
                && !StringUtils.isEmpty(dividPriceDetail.totalPrice))
            updateTotalPrice(insuranceChecked);

    }


    /**
     * Updates the total price and sets the visibility of the car's cost
     * details.
     *
     * @param switchIsOn whether the management fee is selected
     */
    void updateTotalPrice(boolean switchIsOn) {
        // Works from three values: the response total, the management fee and the currently shown
        // total; the switch state only decides whether the fee is added or taken back.
        BigDecimal dividPriceDetailBig = new BigDecimal(
                dividPriceDetail.totalPrice);
        BigDecimal price = new BigDecimal(sofmpPrice);
        BigDecimal oldTotalPrice = new BigDecimal(totalPrice);
        // With a response total of 100.00 and a fee of 20.00, switching on gives 120.00 and shows
        // the fee row.
        if (switchIsOn) {//管理费选中

            totalPrice = (dividPriceDetailBig.add(price)) + "";
            costLayout.setVisibility(View.VISIBLE);
            insuranceChecked = switchIsOn;
        } else {//管理费没选中
            insuranceChecked = switchIsOn;
            costLayout.setVisibility(View.GONE);
            // Switching off from 120.00 subtracts the fee to give 100.00; when the shown total
            // already equals the response total it is shown as is, and when it is below the fee it
            // is left unchanged.
            if (oldTotalPrice.compareTo(price) < 0) {
                totalPriceView.setText("¥" + totalPrice);
                return;
            } else {
                if (dividPriceDetailBig.compareTo(oldTotalPrice) == 0) {
                    totalPriceView.setText("¥" + dividPriceDetail.totalPrice);
                    return;
                } else {
                    totalPrice = (oldTotalPrice.subtract(price)) + "";
                }

            }

        }
        totalPriceView.setText("¥" + totalPrice);
    }


    /**
     * Parses price items from the response.
     */
    private void parsePriceOptions(List<DividPriceOption> items) {
        // Each item overwrites only its own price field, so a price whose id is absent from this
        // response keeps its earlier value.
        for (DividPriceOption item : items) {
            if (rentItemId.equals(item.getItemId())) {
                rentPrice = item.getPrice();// 租车费用
            } else if (depositItemId.equals(item.getItemId())) {
                depositPrice = item.getPrice();// 车辆保证金
            } else if (sofmpItemId.equals(item.getItemId())) {
                sofmpPrice = item.getPrice();// 门店管理费

                // 1为必选 0为非必选
                if ("0".equals(item.getRequired())) {
                    // A required flag of "0" leaves the management fee off; any other value,
                    // including null, turns it on.
                    insuranceChecked = false;
                    insuranceSwitch.setChecked(false);
                } else {
                    insuranceChecked = true;
                    insuranceSwitch.setChecked(true);
                }
            } else if (insuranceItemId.equals(item.getItemId())) {
                insurancePrice = item.getPrice();// 非受损保险
            } else if (mileageItemId.equals(item.getItemId())) {
                mileagePrice = item.getPrice();// 里程费用
            } else if (firstRentItemId.equals(item.getItemId())) {

            }

        }

    }

    /**
     * Shows the no-network page instead of the detail content, or the other
     * way round.
     */
    void showCarDetailPage(boolean show) {
        // true shows the no-network layout and hides the scroll content and bottom bar; false
        // shows the content again and blanks the title until the detail fills it.
        setToolbarTitle(show ? "车型详情页" : "");
        noNetLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(show ? View.GONE : View.VISIBLE);
        bottomLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    void setToolbarTitle(String s) {
        toolbarTitleView.setText(s);
    }


    @Override
    public void widgetClick(View v) {
        // Every view given this activity as click listener in bindListeners has a case here,
        // chosen by view id.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.no_net_repeat:
                requestCarDetail();
                break;
            case R.id.in_take_car_time_click:
                requestServerTime(0);
                break;
            case R.id.in_take_car_station_click://取车门店
            case R.id.car_station_rl://跳转到地址详情页
                // Needs both a connection and a loaded carDetail; otherwise only the network toast
                // is shown.
                if (NetworkUtils.isConnected(this) && carDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", carDetail.latitude);
                    bundle.putString("longitude", carDetail.longitude);
                    bundle.putString("type", "1");
                    // Both station clicks open the same location page with the store's coordinates
                    // and address; only stationType differs, "0" here and "1" for return.
                    bundle.putString("stationType", "0");
                    bundle.putString("pickCarAddress", carDetail.storeAddress);
                    openActivity(CarOrStationLocActivity2.class, bundle);
                } else {
                    showToast("网络连接不可用，请稍后重试！");
                }
                break;
            case R.id.in_return_car_time_click:
                Logger.info(LOG_TAG, "点击还车时间");
                // The pickup view still showing its placeholder text means no pickup time is set,
                // so the return picker cannot compute its minimum.
                if (takeTimeView.getText().toString()
                        .equals("选择取车时间")) {
                    showToast("请选取取车时间！");
                } else {//展开选择还车时间
                    showReturnCarPicker();
                }
                break;
            case R.id.in_return_car_station_click:
                if (NetworkUtils.isConnected(this) && carDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", carDetail.latitude);
                    bundle.putString("longitude", carDetail.longitude);
                    bundle.putString("type", "1");
                    bundle.putString("stationType", "1");
                    bundle.putString("pickCarAddress", carDetail.storeAddress);
                    openActivity(CarOrStationLocActivity2.class, bundle);
                } else {
                    showToast("网络连接不可用，请稍后重试！");
                }
                break;
            case R.id.car_price_help:
                if (priceDialog != null) {
                    priceDialog.setContent("车辆租金", priceTipView, null);
                    priceDialog.show();
                }
                break;
            case R.id.car_insurance_help:
                if (priceDialog != null) {
                    priceDialog.setContent("基本保险费", insuranceTipView, null);
                    priceDialog.show();
                }
                break;
            case R.id.car_cash_help:
                if (priceDialog != null) {
                    priceDialog.setContent("车辆押金", cashTipView, null);
                    priceDialog.show();
                }
                break;
            case R.id.car_free_help:
                if (priceDialog != null) {
                    priceDialog.setContent("不计免赔险", freeTipView, null);
                    priceDialog.show();
                }
                break;
            case R.id.show_car_info://展开车行详情
                if (carInfoExpanded) {
                    animateCarInfoArrow(false);
                } else {
                    animateCarInfoArrow(true);
                }
                // Flips the flag after the animation for the opposite state has started.
                carInfoExpanded = !carInfoExpanded ? true : false;
                break;
            case R.id.tv_telephone_num:
                callStore();
                break;
            case R.id.commit:
                // Both time views must show real times, not their placeholders, before anything is
                // sent.
                if (!takeTimeView.getText().toString()
                        .equals("选择取车时间")
                        && !returnTimeView.getText().toString()
                        .equals("选择还车时间")) {
                    if (carDetail == null || dividPriceDetail == null) {
                        showToast("网络连接不可用，请稍后重试！");
                        return;
                    } else {
                        if (priceOptions == null) {
                            priceOptions = new ArrayList<DividPriceOption>();
                        } else if (priceOptions.size() > 0) {
                            priceOptions.clear();
                        }
                        // 添加必选价格
                        List<DividPriceOption> items = dividPriceDetail.priceItem != null
                                ? dividPriceDetail.priceItem : new ArrayList<DividPriceOption>();
                        // A response without an item list yields an empty option list, so the
                        // order is sent with an empty "itemIds".
                        for (DividPriceOption item : items) {
                            String required = item.required;
                            // Required items always go in; when the management fee switch is on,
                            // every optional item goes in as well.
                            if ("1".equals(required) || insuranceChecked) {
                                priceOptions.add(item);
                            }
                        }
                        // The pending step is 0 and requestStep is 1, so this time request runs
                        // without a loading dialog.
                        requestTimeForOrder(pendingOrderStep);
                    }
                } else {
                    showToast("取车、还车时间不能为空！");
                }
                break;
            case R.id.show_day_rent_price_details:
                if (dayRentExpanded) {
                    animateDayRentArrow(false);
                } else {
                    animateDayRentArrow(true);
                }
                dayRentExpanded = !dayRentExpanded ? true : false;
                break;

        }
    }

    /**
     * Rotates the day rent arrow; the listeners expand or collapse the price
     * details.
     */
    private void animateDayRentArrow(boolean show) {
        // Rotates the arrow back from 180 to 0 degrees in 300 ms to hide, or from 0 to 180 to
        // show, and hands the layout change to the matching listener.
        if (!show) {// 隐藏详情
            AnimatorSet rotationAnim = new AnimatorSet();
            ObjectAnimator hideOrderAnim = ObjectAnimator.ofFloat(
                    dayRentArrow, "rotation", 180, 0);
            hideOrderAnim.setDuration(300);
            hideOrderAnim.setInterpolator(new AccelerateInterpolator());
            rotationAnim.addListener(new HideBottomViewsAnimator(this));
            rotationAnim.play(hideOrderAnim);
            rotationAnim.start();

        } else {// 展开详情
            AnimatorSet rotationAnim = new AnimatorSet();
            ObjectAnimator showOrderAnim = ObjectAnimator.ofFloat(
                    dayRentArrow, "rotation", 0, 180);
            showOrderAnim.setDuration(300);
            showOrderAnim.setInterpolator(new AccelerateInterpolator());
            rotationAnim.addListener(new ShowBottomViewsAnimator(this));
            rotationAnim.play(showOrderAnim);
            rotationAnim.start();
        }

    }

    /**
     * Requests the server time.
     *
     * @param operation 0 when the pickup time is clicked, 1 after the car
     *                  detail has been loaded
     */
    void requestServerTime(int operation) {
        // Always shows the loading dialog; the operation value travels to the callback to tell the
        // pickup click (0) from the call after the detail loads (1).
        String url = ApiUrls.SERVER_TIME;
        DetailStringCallback callback = new DetailStringCallback(this,
                operation);
        showLoading("系统时间获取中...");
        NetHelper.request(this, url, null, callback);
    }

    /**
     * Opens a calendar picker dialog used for car pickup.
     */
    final void showTakeCarPicker() {
        // The picker allows from five minutes after selectedTakeTime up to 720 hours, that is 30
        // days, after it.
        Calendar cal = Calendar.getInstance();
        if (!StringUtils.isEmpty(selectedTakeTime)) {
            cal.setTime(DateUtil.parse(
                    selectedTakeTime, "yyyy-MM-dd HH:mm"));
            Date startMin = cal.getTime();
            // Both bounds start from the same parsed time; the minimum is moved on 5 minutes and
            // the maximum is built on a second Calendar.
            cal.add(Calendar.MINUTE, 5);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(startMin);
            cal2.add(Calendar.HOUR_OF_DAY, 720);
            takeTimeSelector = new TimeSelector(this, new PickupTimeHandler(this),
                    DateUtil.format(cal.getTime(),
                            "yyyy-MM-dd HH:mm"), DateUtil.format(cal2.getTime(),
                    "yyyy-MM-dd HH:mm"));
            takeTimeSelector.setTitle("请选择取车时间");
            takeTimeSelector.setNextBtTip("下一步");
            takeTimeSelector.setIsLoop(false);
            takeTimeSelector.show();
        }
    }

    final void showReturnCarPicker() {
        // Without a connection only a toast is shown; with an empty takeCarTime nothing opens.
        if (!NetworkUtils.isConnected(this)) {
            showToast("网络连接不可用，请稍后重试！");
            return;
        } else {
            Calendar cal = Calendar.getInstance();
            if (!StringUtils.isEmpty(takeCarTime)) {

                cal.setTime(DateUtil
                        .parse(takeCarTime, "yyyy-MM-dd HH:mm"));
                Date startMin = cal.getTime();
                // The earliest return is one full rental period after pickup, e.g. a pickup at
                // 10:05 on a quarterly rental gives a minimum three months later at 10:05.
                cal.add(returnOffsetField, returnOffsetAmount);
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(startMin);
                // The latest return is three years after pickup, whatever the rental period.
                cal2.add(Calendar.YEAR, 3);
                returnTimeSelector = new TimeSelector(this, new ReturnTimeHandler(this),
                        DateUtil.format(cal.getTime(),
                                "yyyy-MM-dd HH:mm"), DateUtil.format(cal2.getTime(),
                        "yyyy-MM-dd HH:mm"));
                // HOUR and MINUTE are passed to the selector's disScrollUnit, and the button reads
                // "OK" instead of "next".
                returnTimeSelector.disScrollUnit(SCROLLTYPE.HOUR,
                        SCROLLTYPE.MINUTE);
                returnTimeSelector.setTitle("请选择还车时间");
                returnTimeSelector.setNextBtTip("确定");
                returnTimeSelector.setIsLoop(false);
                returnTimeSelector.show();
            }
        }

    }

    /**
     * Call the store to reserve a car
     */
    private void callStore() {
        // The number is read back from the view, so it is whatever fillCarDetail displayed,
        // including its fallback.
        if (!StringUtils.isEmpty(telephoneView.getText()
                .toString())) {
            final String num = telephoneView.getText().toString();
            // The confirm listener gets the number itself so the dialog does not read the view
            // again.
            phoneDialog.setConfirm("", num, "取消", "呼出", new DismissActionListener(this), new ConfirmActionListener(this, num));
            phoneDialog.show();
        }
    }

    /**
     * Requests the server time before ordering the car.
     *
     * @param operation step passed to the callback; the loading dialog is only
     *                  shown when it equals {@code requestStep}
     */
    void requestTimeForOrder(int operation) {
        // The loading dialog is shown only for operation equal to requestStep; the request is sent
        // either way.
        String url = ApiUrls.SERVER_TIME;
        PickupTimeCallback callback = new PickupTimeCallback(this, operation);
        // requestStep is 1, so a call with 0 makes no loading dialog appear.
        if (requestStep == operation) {
            showLoading("系统时间获取中...");
        }

        NetHelper.request(this, url, null, callback);

    }


    /**
     * Submit the car order
     */
    final void submitOrder() {
        // Nothing is sent until carDetail is loaded; pickup and return store are both the car's
        // own store.
        Map<String, String> map = new HashMap<>();
        if (carDetail != null) {
            map.put("carTypeId", carDetail.carTypeId);
            map.put("pickCarDate", takeCarTime);
            map.put("returnCarDate", returnCarTime);
            // The same store id fills the pickup, return and store fields.
            map.put("pickStoreId", carDetail.storeId);
            map.put("returnStoreId", carDetail.storeId);
            map.put("storeId", carDetail.storeId);
            map.put("companyId", carDetail.companyId);
            map.put("type", rentType);
            map.put("orderSource", "1");
            StringBuilder sb = new StringBuilder();
            String itemIds;
            // Joins the chosen item ids with commas and none at the end, e.g. A, B, C give
            // "A,B,C"; an empty list gives "".
            for (int i = 0; i < priceOptions.size(); i++) {
                String str = priceOptions.get(i).itemId + "";
                if (i == priceOptions.size() - 1) {
                    sb.append(str);
                    break;
                } else {
                    sb.append(str + ",");
                }
            }
            itemIds = sb.toString();
            map.put("itemIds", itemIds);
            String url = ApiUrls.SUBMIT_ORDER;
            UnfinishedOrderCallback unfinishedOrderCallback = new UnfinishedOrderCallback(
                    this);
            showLoading("订单提交中...");
            NetHelper.request(this, url, map, unfinishedOrderCallback);
        }


    }

    /**
     * A stored login name leads to a user detail request; otherwise the login page opens.
     */
    final void checkLoginState() {
        String userName = SharedPrefs.getString(getApplicationContext(),
                "login_user", "");
        if (!StringUtils.isEmpty(userName)) {
            NetHelper.request(this, ApiUrls.USER_DETAIL, null, new UserDetailCallback(this));

        } else {//未登录时跳转到登陆界面
            // Marks the page so onResume asks for the price again after the login page closes.
            needRefresh = true;

            openActivity(LoginActivity.class);
        }
    }

    void checkDriverStatus(UserDetailBean userBean) {
        // Both statuses "1" opens the order confirmation; otherwise the checks go in order "2"
        // (not approved), "0" (under review), "3" (incomplete), so id "2" with driver "0" shows
        // the not-approved message, and values matching none of them show nothing.
        if ("1".equals(userBean.idStatus) && "1".equals(userBean.driverStatus)) {

            showCommitDialog();
        } else if ("2".equals(userBean.idStatus)
                || "2".equals(userBean.driverStatus)) {
            // 审核未通过

            showTipDialog(getApplicationContext().getResources()
                            .getString(R.string.app_name) + "提醒您",
                    "\t\t\t\t您的证件信息审核未通过，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服："
                            + getApplicationContext().getResources().getString(
                            R.string.contact_phone), Gravity.LEFT, null);
        } else if ("0".equals(userBean.idStatus)
                || "0".equals(userBean.driverStatus)) {
            // 认证中
            showTipDialog(getApplicationContext().getResources()
                            .getString(R.string.app_name) + "提醒您",
                    "\t\t\t\t您的证件信息正在审核中，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服："
                            + getApplicationContext().getResources().getString(
                            R.string.contact_phone), Gravity.LEFT, null);
        } else if ("3".equals(userBean.idStatus)
                || "3".equals(userBean.driverStatus)) {
            // 未提交证件信息
            showTipDialog(
                    getApplicationContext().getResources().getString(
                            R.string.app_name)
                            + "提醒您",
                    "\t\t\t\t您提交的证件信息不全，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服："
                            + getApplicationContext().getResources().getString(
                            R.string.contact_phone), Gravity.LEFT,
                    null);
        }
    }


    private void showCommitDialog() {
        // A missing carDetail gives an empty car name; the station names come from the views, so
        // they are the shortened forms set in fillCarDetail.
        CommitDialogBean bean = new CommitDialogBean(null != carDetail ? carDetail.carTypeName : "", "", takeStationView.getText().toString(), returnStationView.getText().toString(), "2", takeCarTime, returnCarTime, totalPrice, "2");
        commitDialog.show(bean);
    }


    final void hideCommitDialog() {
        // Safe to call before the dialog exists only because of the null check.
        if (commitDialog != null)
            commitDialog.dismiss();
    }

    final void showTipDialog(String title, String content, int location,
                             ConfirmCallback callback) {
        // Reuses the price dialog with the common tip view; location is a Gravity value applied to
        // the text.
        if (priceDialog != null) {
            tipContentView.setGravity(location);
            tipContentView.setText(content);
            priceDialog.setContent(title, commonTipView, callback);
            priceDialog.show();
        }
    }


    void fillCarDetail(ReserveCarDetailBean detail) {
        // Fills every detail view from the response, with an "unknown" text for each empty field,
        // then builds the car info list and requests the server time with operation 1.
        if (detail != null) {
            ReserveCarDetailBean.CarInfo carInfo = detail.carInfo;
            takeTimeArrow.setBackgroundResource(R.drawable.gonext_of_car_detail);
            returnTimeArrow.setBackgroundResource(R.drawable.gonext_of_car_detail);
            if (!StringUtils.isEmpty(detail.price)) {
                rentPriceView.setText("¥" + detail.price);
            } else {
                rentPriceView.setText("未知");
            }
            rentTypeView.setText(periodUnit);// 租车类型
            // Stored times keep the four-digit year; the views show the shorter "yy-MM-dd HH:mm"
            // form.
            if (!StringUtils.isEmpty(takeCarTime)) {
                takeTimeView.setText(DateConverter.convert(takeCarTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm"));
            } else {
                takeTimeView.setText("选择取车时间");
            }
            if (!StringUtils.isEmpty(returnCarTime)) {
                returnTimeView.setText(DateConverter
                        .convert(returnCarTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm"));
            } else {
                returnTimeView.setText("选择还车时间");
            }
            if (!StringUtils.isEmpty(detail.storeAddress)) {
                carStationView.setText(detail.storeAddress);// 地址
            } else {
                carStationView.setText("未知");
            }

            // The image cache is cleared before loading so the picture is fetched again;
            // car_default is passed as the placeholder.
            if (!StringUtils.isEmpty(detail.carBigPic)) {
                ImageLoader.getInstance(this).clearCache();
                ImageLoader.getInstance(this).display(detail.carBigPic, carPicView, R.drawable.car_default);
            }

            if (!StringUtils.isEmpty(detail.storeName)) {//车行名
                // The shortened name goes to both station views; storeNameView further down shows
                // the full name.
                String storeName = abbreviateStoreName(detail.storeName);
                takeStationView.setText(storeName);
                returnStationView.setText(storeName);
            } else {
                takeStationView.setText("未知");
                returnStationView.setText("未知");
            }
            if (!StringUtils.isEmpty(detail.carTypeName)) {
                setToolbarTitle(detail.carTypeName);// 车型名称
            } else {
                setToolbarTitle("未知");// 车型名称
            }
            if (!StringUtils.isEmpty(detail.carTypeName)) {
                carLicenceView.setText(detail.carTypeName);// 车型
            } else {
                carLicenceView.setText("未知");// 车型
            }
            // Items are appended to carInfoItems without clearing it first, so a second fill adds
            // to the entries of the first.
            if (carInfo != null) {
                // 左下角详情
                if (!StringUtils.isEmpty(carInfo.power)) {
                    CarInfoKeyValue kv = new CarInfoKeyValue();
                    kv.setPicId(R.drawable.car_type_icon);
                    // Power "0" adds the fuel-car item plus fuel and displacement when present;
                    // "1" adds only the electric-car item; any other value adds no power item.
                    if (carInfo.power.equals("0")) {
                        kv.setName("燃油车");
                        carInfoItems.add(kv);
                        if (!StringUtils.isEmpty(carInfo.fuel)) {
                            CarInfoKeyValue kv4 = new CarInfoKeyValue();
                            kv4.setName(carInfo.fuel);
                            kv4.setPicId(R.drawable.car_oil_type_icon);
                            carInfoItems.add(kv4);
                        }
                        if (!StringUtils.isEmpty(carInfo.sweptVolume)) {
                            CarInfoKeyValue kv5 = new CarInfoKeyValue();
                            kv5.setName("排量" + (carInfo.sweptVolume));
                            kv5.setPicId(R.drawable.car_displacement_icon);
                            carInfoItems.add(kv5);
                        }
                    } else if (carInfo.power.equals("1")) {
                        kv.setName("电动车");
                        carInfoItems.add(kv);
                    }
                }
                if (!StringUtils.isEmpty(carInfo.capacity)) {
                    CarInfoKeyValue kv2 = new CarInfoKeyValue();
                    kv2.setName(carInfo.capacity
                            + "座");
                    kv2.setPicId(R.drawable.car_seats_icon);
                    carInfoItems.add(kv2);
                }
                // The driving age item is always added, with a "no age limit" text when the value
                // is empty.
                if (!StringUtils.isEmpty(carInfo.age)) {
                    CarInfoKeyValue kv3 = new CarInfoKeyValue();
                    kv3.setName((carInfo.age)
                            + "驾龄");
                    kv3.setPicId(R.drawable.car_driving_icon);
                    carInfoItems.add(kv3);
                } else {
                    CarInfoKeyValue kv3 = new CarInfoKeyValue();
                    kv3.setName("不限驾龄");
                    kv3.setPicId(R.drawable.car_driving_icon);
                    carInfoItems.add(kv3);
                }
            }
            // The car info block starts collapsed; the arrow button's animation listeners change
            // it.
            carInfoLayout.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(detail.companyName)) {
                companyNameView.setText(detail.companyName);// 车行名称
            } else {
                companyNameView.setText("未知");// 车行名称
            }
            if (!StringUtils.isEmpty(detail.storeName)) {
                storeNameView.setText(detail.storeName);// 门店名称
            } else {
                storeNameView.setText("未知");// 门店名称
            }
            if (!StringUtils.isEmpty(detail.storeContact)) {
                telephoneView.setText(detail.storeContact);// 车店电话

            } else {
                // Fallback number shown when the store gives no contact, so callStore always has a
                // number to dial.
                telephoneView.setText("400-000-0000");
            }
        } else {
            showToast("获取到的车辆信息失败，请重试！");
            setToolbarTitle("未知");
        }
        // Both steps run even when the detail is null.
        initCarInfoList();
        requestServerTime(1);
    }

    /**
     * Sets the pickup time five minutes after the given time and the return
     * time one rental period after that, then requests the price.
     *
     * @param time base time in "yyyy-MM-dd HH:mm" format
     */
    void applyTakeTime(String time) {
        // The pickup is five minutes after the given time, and the return is one rental period
        // plus five minutes after it, e.g. 10:00 on a daily rental gives pickup 10:05 and return
        // 10:05 the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parse(time,
                "yyyy-MM-dd HH:mm"));
        calendar.add(Calendar.MINUTE, 5);
        takeCarTime = DateUtil.format(
                calendar.getTime(), "yyyy-MM-dd HH:mm");
        // The return is computed from the original time, not from the shifted pickup, with the
        // period added before the five minutes.
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtil.parse(time,
                "yyyy-MM-dd HH:mm"));
        cal.add(returnOffsetField, returnOffsetAmount);
        cal.add(Calendar.MINUTE, 5);
        returnCarTime = DateUtil.format(
                cal.getTime(), "yyyy-MM-dd HH:mm");
        takeTimeView.setText(DateConverter
                .convert(takeCarTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm"));
        returnTimeView.setText(DateConverter
                .convert(returnCarTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm"));
        requestPrice();
    }


    private void initCarInfoList() {
        // The car info grid uses 3 columns over the adapter built for this activity.
        carInfoAdapter = new CarTypeAdapter(this);
        carInfoList.setHasFixedSize(true);
        GridManager manager = new GridManager(this, 3);
        manager.b(LinearLayoutManager.VERTICAL);
        manager.b(true);
        manager.f();

        carInfoList.setLayoutManager(manager);
        carInfoList.setAdapter(carInfoAdapter);
    }

    /**
     * Rotates the car info arrow; the listeners expand or collapse the
     * related layouts.
     */
    private void animateCarInfoArrow(boolean show) {
        // Same 300 ms rotation as the day rent arrow, but on the car info icon with the hide and
        // show listeners for the car info block.
        if (!show) {
            AnimatorSet rotationAnim = new AnimatorSet();
            ObjectAnimator hideOrderAnim = ObjectAnimator.ofFloat(showCarInfoIcon, "rotation", 180, 0);
            hideOrderAnim.setDuration(300);
            hideOrderAnim.setInterpolator(new AccelerateInterpolator());
            rotationAnim.addListener(new HideAnimatorListener(this));
            rotationAnim.play(hideOrderAnim);
            rotationAnim.start();
        } else {
            AnimatorSet rotationAnim = new AnimatorSet();
            ObjectAnimator showOrderAnim = ObjectAnimator.ofFloat(showCarInfoIcon, "rotation", 0, 180);
            showOrderAnim.setDuration(300);
            showOrderAnim.setInterpolator(new AccelerateInterpolator());
            rotationAnim.addListener(new ShowAnimatorListener(this));
            rotationAnim.play(showOrderAnim);
            rotationAnim.start();
        }

    }


    /**
     * Changes the layout visibility according to the expand event
     */
    void setPriceLayoutVisibility(int visibility) {
        Logger.info(LOG_TAG, "布局展开");
        // The cost row is only ever hidden here; it becomes visible again only through
        // updateTotalPrice when the fee switch is on.
        if (View.GONE == visibility) {
            costLayout.setVisibility(visibility);
        }
        carPriceLayout.setVisibility(visibility);
        insuranceLayout.setVisibility(visibility);
        cashLayout.setVisibility(visibility);
        freeLayout.setVisibility(visibility);
    }

    private void bindViews() {
        showCarInfoButton = (ImageButton) findView(R.id.show_car_info);
        showCarInfoIcon = (ImageView) findView(R.id.show_car_info_iv);
        carStationLayout = (RelativeLayout) findView(R.id.car_station_rl);
        carStationView = (TextView) findView(R.id.car_station_tv);

        carInfoLayout = (RelativeLayout) findView(R.id.recyclerview_rl);
        takeTimeView = (TextView) findView(R.id.in_take_car_time);
        returnTimeView = (TextView) findView(R.id.in_return_car_time);
        takeStationView = (TextView) findView(R.id.in_take_car_station);
        returnStationView = (TextView) findView(R.id.in_return_car_station);
        takeTimeArrow = (TextView) findView(R.id.in_take_car_time_gonext);
        returnTimeArrow = (TextView) findView(R.id.in_return_car_time_gonext);

        takeTimeClickLayout = (RelativeLayout) findView(R.id.in_take_car_time_click);
        returnTimeClickLayout = (RelativeLayout) findView(R.id.in_return_car_time_click);
        takeStationClickLayout = (RelativeLayout) findView(R.id.in_take_car_station_click);
        returnStationClickLayout = (RelativeLayout) findView(R.id.in_return_car_station_click);

        carPriceView = (TextView) findView(R.id.car_price);
        insurancePriceView = (TextView) findView(R.id.car_insurance_price);
        cashPriceView = (TextView) findView(R.id.car_cash_price);
        costPriceView = (TextView) findView(R.id.car_cost_price);
        companyNameView = (TextView) findView(R.id.tv_company_name);
        telephoneView = (TextView) findView(R.id.tv_telephone_num);
        totalPriceView = (TextView) findView(R.id.tv_total_price);
        commitView = (TextView) findView(R.id.commit);
        carPicView = (ImageView) findView(R.id.iv_car_pic);
        insuranceSwitch = (SwitchButton) findView(R.id.swithButton);
        carPriceLayout = (RelativeLayout) findView(R.id.car_price_rl);
        insuranceLayout = (RelativeLayout) findView(R.id.car_insurance_rl);
        cashLayout = (RelativeLayout) findView(R.id.car_cash_rl);
        freeLayout = (RelativeLayout) findView(R.id.car_free_rl);
        costLayout = (RelativeLayout) findView(R.id.car_cost_rl);
        backView = (TextView) this.findView(R.id.back);
        toolbarTitleView = (TextView) findView(R.id.toolbar_title);
        scrollView = (ScrollView) findView(R.id.scrollView_layout);
        bottomLayout = (RelativeLayout) findView(R.id.bottom_layout);

        noNetLayout = (RelativeLayout) findView(R.id.no_net_ground);
        noNetRepeatView = (TextView) findView(R.id.no_net_repeat);
        carPriceHelpView = (TextView) findView(R.id.car_price_help);
        insuranceHelpView = (TextView) findView(R.id.car_insurance_help);
        cashHelpView = (TextView) findView(R.id.car_cash_help);
        freeHelpView = (TextView) findView(R.id.car_free_help);
        // Four tip dialogs are created here; the help buttons and showTipDialog use priceDialog
        // and callStore uses phoneDialog.
        priceDialog = new TipDialog(this, false);
        insuranceDialog = new TipDialog(this, false);
        phoneDialog = new TipDialog(this, false);
        freeDialog = new TipDialog(this, false);
        carInfoList = (RecyclerView) findView(R.id.recyclerview);
        // These content views are inflated with no parent so each can be handed to a tip dialog as
        // its body; their text views are looked up once here.
        priceTipView = View.inflate(this,
                R.layout.dialog_tips_contents_car_price, null);
        timePriceView = (TextView) priceTipView
                .findViewById(R.id.tv_time_price);//租车费用
        milesPriceLayout = (LinearLayout) priceTipView
                .findViewById(R.id.miles_price);
        insuranceTipView = View.inflate(this,
                R.layout.dialog_tips_contents_car_insurance_price, null);
        onceLayout = (LinearLayout) insuranceTipView
                .findViewById(R.id.once_price_ll);//基本保险费
        insuranceDayView = (TextView) insuranceTipView
                .findViewById(R.id.tv_insurance_price_day);
        insuranceItemDayView = (TextView) insuranceTipView
                .findViewById(R.id.tv_insurance_price_item_day);
        cashTipView = View.inflate(this,
                R.layout.dialog_tips_contents_car_cash, null);//车辆保证金
        freeTipView = View.inflate(this,
                R.layout.dialog_tips_contents_car_free_price, null);//不计免赔费
        onceFreePriceView = (TextView) freeTipView
                .findViewById(R.id.tv_once_price);//日租金一次性费用
        mileItemView = (TextView) freeTipView
                .findViewById(R.id.tv_mile_price_item);//每公里收费
        commonTipView = View.inflate(this, R.layout.dialog_common_tips, null);
        tipContentView = (TextView) commonTipView
                .findViewById(R.id.tv_content_tips);
        priceDetailsList = (RecyclerView) findView(R.id.price_details_recyclerview);
        rentPriceView = (TextView) findView(R.id.rent_price);//日租金
        carLicenceView = (TextView) findView(R.id.tv_car_licence);
        storeNameView = (TextView) findView(R.id.tv_store_name);
        rentTypeView = (TextView) findView(R.id.header_rent_pirce_type);
        showDayRentButton = (ImageButton) findView(R.id.show_day_rent_price_details);
        weekLayout = (RelativeLayout) findView(R.id.week_rl);
        headerDayRentLayout = (RelativeLayout) findView(R.id.header_title_day_rent_rl);
        priceDetailsLayout = (RelativeLayout) findView(R.id.price_details_recyclerview_rl);
        dayRentArrow = (ImageView) findView(R.id.show_day_rent_price_details_iv);

    }

    private void bindListeners() {
        // Registers the activity as click listener on each clickable view; each of their ids has a
        // case in widgetClick.
        showCarInfoButton.setOnClickListener(this);
        carStationLayout.setOnClickListener(this);
        telephoneView.setOnClickListener(this);
        showDayRentButton.setOnClickListener(this);
        noNetRepeatView.setOnClickListener(this);
        backView.setOnClickListener(this);
        userManager = AppManager.getInstance();
        // The loading dialog is created here, so showLoading must not run before bindListeners.
        loadingDialog = new LoadingDialog(this, "");
        setToolbarTitle("");
        // The fee switch gets its own check listener instead of the click handler.
        insuranceSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
        commitView.setOnClickListener(this);
        carPriceHelpView.setOnClickListener(this);
        insuranceHelpView.setOnClickListener(this);
        cashHelpView.setOnClickListener(this);
        freeHelpView.setOnClickListener(this);
        takeTimeClickLayout.setOnClickListener(this);
        returnTimeClickLayout.setOnClickListener(this);
        takeStationClickLayout.setOnClickListener(this);
        returnStationClickLayout.setOnClickListener(this);

        // Created here so fillCarDetail can append to it.
        carInfoItems = new ArrayList<CarInfoKeyValue>();
    }

    private void initCommitDialog() {
        // The listener gets this activity so the dialog's actions can reach its methods.
        commitDialog = new CommitDialog(this, false);
        commitDialog.setListener(new PriceViewListener(this));
    }

    private void showLoading(String text) {
        // Dismissing and showing again makes the new message appear even when the dialog is
        // already open.
        loadingDialog.setMessage(text);
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog.show();
    }

    final void hideLoading() {
        // Null check lets callbacks call this even if the dialog was never created.
        if (null != loadingDialog && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    final void showToast(String text) {
        ToastUtils.show(this, text);
    }


    /**
     * Names up to 8 characters are returned unchanged; longer ones keep their first 8 characters
     * and get ".." once, e.g. a 10-character name becomes 8 characters plus "..".
     */
    private String abbreviateStoreName(String name) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(name)) {
            if (name.length() > 8) {
                for (int i = 0; i < name.length(); i++) {
                    if (i <= 7) {
                        sb.append(name.charAt(i));
                    } else {
                        // If the first 8 characters already contain "..", nothing is appended.
                        if (!sb.toString().contains("..")) {
                            sb.append("..");
                        }
                    }

                }
                return sb.toString();
            } else {
                return name;
            }
        } else {
            return name;
        }
    }


}
