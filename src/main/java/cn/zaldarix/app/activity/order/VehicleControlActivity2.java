/*
 * Drives the vehicle-control screen for one rental order. It loads the order detail from the
 * server and shows the pickup or return time together with remaining range, fuel or charge. It
 * sends open, lock, horn, find and return commands that carry the phone's coordinates. initView
 * runs locating, view lookup, listener and dialog setup, intent reading and the first detail
 * request in that order. Callback and listener objects built with this as argument then call back
 * into package-visible methods such as applyOrderDetail, checkPickupTime, showCancelReasonsDialog
 * and onCarFound. The toolbar's right button acts as a small state machine held in
 * rightButtonMode, which moves between cancel order, extend rental and hidden as the order status,
 * combo type, charge type and server time change.
 */
package cn.zaldarix.app.activity.order;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.adapter.ReasonAdapter;
import cn.zaldarix.app.bean.EvaluateBean;
import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.bean.VehicleControlModle;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.BasePopup;
import cn.zaldarix.app.tools.LocationHelper;
import cn.zaldarix.app.tools.RequestHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToastHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zhy.android.percent.support.PercentRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.DateConverter;
import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several fields and methods are package-private, and helper listeners and callbacks are
 * constructed with this activity, so members they may use must stay reachable from this package.
 */
public class VehicleControlActivity2 extends BaseActivity {

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String TAG_CONTENT = "VehicleControlActivity";
    /* 车辆控制 */
    private ImageButton openDoorButton, closeDoorButton, whistleButton, findCarButton;
    ImageButton returnCarButton;
    /**
     * Reused for every vehicle command; sendVehicleControl clears it first, so each request
     * carries exactly orderId, longitude and latitude.
     */
    private Map<String, String> controlParams = new HashMap<String, String>();
    /**
     * Starts false; while false, widgetClick ignores every tap and restarts locating instead,
     * including taps on the mask and the toolbar button.
     */
    boolean locationReady = false;
    /* 1 开门 2 关门 3 鸣笛 4 寻车 5 还车 */
    int controlType = 0;
    /**
     * Starts as an empty model; onCarFound reads its longitude and latitude when building the map
     * screen bundle.
     */
    VehicleControlModle vehicleControlModel = new VehicleControlModle();
    private TextView carTimeText, carTimeVolumeText;
    private RelativeLayout carElecLayout, carTimeLayout;
    private ImageView carTimeIcon, carElecIcon, carElecVolumeIcon;
    private TextView carElecTimeText, carElecTimeVolumeText, carElecVolumeText, carElecText;
    private Toolbar toolbar;
    private TextView rightButtonText;
    RelativeLayout maskLayout;
    private ImageView maskKnowIcon;

    private View tipContentView;
    private TextView tipContentText; // 温馨提示内容

    /**
     * Order id read from preferences under HAS_DELAY_TIME_ORDER_ID; checkDelayTimeOrder skips the
     * return-time check when it equals the current orderId.
     */
    private String delayTimeOrderId = "";
    private final static String HAS_DELAY_TIME_ORDER_ID = "DelayTimeOrderId";
    boolean pendingAction = false;
    Dialog reasonsDialog = null; // 取消订单
    int selectedReason = 0;
    boolean isPageActive = true;
    private boolean toOrderList = false;
    boolean isDelayChecked = false;

    TipDialog commonDialog;
    TipDialog noticeDialog;
    View tipView;
    TextView tipText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_control2;
    }

    @Override
    public void initView() {
        // 获取初始定位信息
        startLocating();
        // 获取View
        findViews();
        // 初始化变量
        initViews();
        initIntentData();
        loadOrderDetail();
    }

    /* 加载传递过来的intent */
    private void initIntentData() {
        // getStringExtra returns null when the extra is absent, and loadOrderDetail then sends
        // that null as the orderId parameter.
        orderId = getIntent().getStringExtra("orderId");
        // Only when true (and the order is time-charged and running) does applyOrderDetail trigger
        // checkDelayTimeOrder.
        homeStart = getIntent().getBooleanExtra("homeStart", false);
        // When true, onBackPressed opens the order list with a cleared back stack instead of the
        // default back behaviour.
        toOrderList = getIntent().getBooleanExtra("toOrderList", false);
        // Defaults to empty when nothing is stored under the key.
        delayTimeOrderId = SharedPrefs.getString(this, HAS_DELAY_TIME_ORDER_ID, "");
    }

    /* 加载控件 */
    private void findViews() {
        // findViews must run before initViews, because initViews attaches click listeners and
        // dialogs to these views and would hit null references otherwise.
        maskLayout = (RelativeLayout) findView(R.id.rl_mask_rerent);
        maskKnowIcon = (ImageView) findView(R.id.iv_mask_rerent_know);

        toolbar = (Toolbar) findView(R.id.toolbar);
        rightButtonText = (TextView) findView(R.id.toolbar_right_tv);


        tipContentView = View.inflate(this, R.layout.dialog_common_tips, null);
        tipContentText = (TextView) tipContentView.findViewById(R.id.tv_content_tips);

        commonDialog = new TipDialog(this, true);

        /* 车辆控制 */
        openDoorButton = (ImageButton) findView(R.id.control_open_door_image);
        closeDoorButton = (ImageButton) findView(R.id.control_close_door_image);
        returnCarButton = (ImageButton) findView(R.id.control_return_car_image);
        whistleButton = (ImageButton) findView(R.id.control_whistle_image);
        findCarButton = (ImageButton) findView(R.id.control_find_car_image);
        carTimeLayout = (RelativeLayout) findView(R.id.car_time_icon_rl);
        carTimeIcon = (ImageView) findView(R.id.car_time_icon);
        carTimeText = (TextView) findView(R.id.tv_car_time);
        carTimeVolumeText = (TextView) findView(R.id.tv_car_time_volume);
        carElecLayout = (RelativeLayout) findView(R.id.car_time_icon_rl2);
        carElecIcon = (ImageView) findView(R.id.car_time_icon_elec);
        carElecVolumeIcon = (ImageView) findView(R.id.car_elec_volume_icon);
        carElecTimeText = (TextView) findView(R.id.tv_car_time_elec);
        carElecTimeVolumeText = (TextView) findView(R.id.tv_car_time_volume_elec);
        carElecVolumeText = (TextView) findView(R.id.tv_car_elec_volume);
        carElecText = (TextView) findView(R.id.tv_car_elec);
    }

    /* 初始化变量，并设置控件点击事件 */
    private void initViews() {
        // Created lazily; reRent performs the same null check before using it.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this, false);
        }

        // 设置点击事件
        maskKnowIcon.setOnClickListener(this);

/*****************************************  车辆控制  *****************************************/
        // 车控面板
        initControlPanel();
        // 开门
        openDoorButton.setOnClickListener(this);
        // 锁车
        closeDoorButton.setOnClickListener(this);
        // 还车
        returnCarButton.setOnClickListener(this);
        // 鸣笛
        whistleButton.setOnClickListener(this);
        // 寻车
        findCarButton.setOnClickListener(this);

        /*  初始化对话框 */
        orderLoadingDialog = new LoadingDialog(this, "订单信息加载中...");

        // Each long-running action has its own loading dialog so its message matches the request:
        // cancellation here, lockCar for locking, and the generic one for renewal, cancel checks
        // and reason or comment requests.
        cancelLoadingDialog = new LoadingDialog(this, "订单取消中...");
        lockLoadingDialog = new LoadingDialog(this, "锁车中...");
        loadingDialog = new LoadingDialog(this);

        // The text starts empty because initViews sets RIGHT_BUTTON_MODE_DISABLE below; a tap then
        // does nothing until order data picks a real mode.
        rightButtonText.setOnClickListener(this);
        ToolbarHelper.setupMapToolbar(this, toolbar, R.string.vehicle_control, new VehicleBackListener(this));

        // The real mode is chosen later by updateStatusUi or checkPickupTime, once the order
        // detail or server time has arrived.
        setRightButtonMode(RIGHT_BUTTON_MODE_DISABLE);
        // 还车确认框
        TextView returnCarTipText = (TextView) View.inflate(this, R.layout.dialog_common_tips, null).findViewById(R.id.tv_content_tips);
        returnCarTipText.setText("您确定要还车吗？");
        returnCarTipText.setGravity(Gravity.CENTER);
        // The return-car confirmation is built once here and only shown later by widgetClick for
        // code 5. Confirm goes to VehicleLoadingStartListener and cancel goes to
        // DialogDismissListener2.
        returnCarDialog = new TipDialog(this, false);
        returnCarDialog.setButtonLabels("确定", "取消");
        returnCarDialog.showView("提示", returnCarTipText, new VehicleLoadingStartListener(this), new DialogDismissListener2(this));
        // 车控请求倒计时，15s
        countDownTimer = new LoadingCountDownTimer(VehicleControlActivity2.this, 15000L, 1000L);
        tipView = View.inflate(this, R.layout.dialog_common_tips, null);
        tipText = (TextView) tipView.findViewById(R.id.tv_content_tips);
    }

    /**
     * Created in initViews with 15000 ms total and 1000 ms ticks, so up to 15 ticks.
     * sendVehicleControl starts it, and releaseResources cancels it and sets firstTick back to
     * true.
     */
    LoadingCountDownTimer countDownTimer;

    @Override
    public void widgetClick(View v) {
        // 0 means no vehicle command; only the five control buttons set a value from 1 to 5.
        int vehicleId = 0;
        // All clicks pass this location gate first, so commands never go out without a located
        // position.
        if (!locationReady) {
            ToastHelper.showToast("获取当前位置信息失败,正在重新定位,请在定位成功后重新操作");
            startLocating();
        } else {
            // Mask and toolbar cases leave vehicleId at 0, so after their action neither branch
            // below sends anything.
            switch (v.getId()) {
                // 关闭重新租赁蒙层的提示
                case R.id.iv_mask_rerent_know:
                    maskLayout.setVisibility(View.GONE);
                    break;
                case R.id.toolbar_right_tv:
                    onToolbarRightClick();
                    break;


/*****************************************  车辆控制  *****************************************/
                case R.id.control_open_door_image:
                    vehicleId = 1;
                    Logger.i(TAG_CONTENT, "开锁");
                    break;
                case R.id.control_close_door_image: // 锁车
                    vehicleId = 2;
                    Logger.i(TAG_CONTENT, "锁车");
                    break;
                case R.id.control_return_car_image:
                    vehicleId = 5;
                    Logger.i(TAG_CONTENT, "还车");
                    break;
                case R.id.control_whistle_image:
                    vehicleId = 3;
                    Logger.i(TAG_CONTENT, "鸣笛");
                    break;
                case R.id.control_find_car_image:
                    vehicleId = 4;
                    Logger.i(TAG_CONTENT, "找车");

                    break;
                default:
                    break;
            }
            // 还车需先确认
            if (5 == vehicleId) {
                // Returning the car (code 5) only opens the confirmation dialog; the command
                // itself is not sent from here.
                returnCarDialog.show();
            } else if (vehicleId >= 1 && vehicleId <= 5) {
                // Codes 1 to 4 go straight out. For example, tapping the horn sets 3, and
                // sendVehicleControl(3) then posts to WHISTLE_URL.
                sendVehicleControl(vehicleId);
            }
        }
    }

    /**
     * 请求服务器时间检查取车时间
     **/
    void queryCarStatus(int widgetId) {
        // Only asks for the server time; PickupTimeCheckCallback receives the reply together with
        // widgetId.
        NetHelper.request(this, ApiUrls.CHECK_TIME_URL, null, new PickupTimeCheckCallback(this, widgetId));
    }

    /**
     * @param curTime      当前服务器返回的时间
     * @param cnavPickTime 可以取车的时间
     */
    void checkPickupTime(Date curTime, Date cnavPickTime) {
        // Compares server time with the allowed pickup time in milliseconds. Before pickup,
        // time-charged orders stay cancellable; from pickup on, the cancel button is hidden.
        if (curTime.getTime() < cnavPickTime.getTime()) {
            // Shows the early-pickup notice at most once per install for combo type "2": the
            // preference flips from "0" to "1" before the dialog appears.
            if ("0".equals(SharedPrefs.getString(VehicleControlActivity2.this, "vehicle_control_pre_take_car_tip", "0")) && "2".equals(comboType)) {
                SharedPrefs.putString(VehicleControlActivity2.this, "vehicle_control_pre_take_car_tip", "1");
                Logger.i(TAG_CONTENT, "orderId : " + SharedPrefs.getString(VehicleControlActivity2.this, "vehicle_control_pre_take_car_tip", ""));

                showTipDialog(getResources().getString(R.string.car_details_noon_title), getResources().getString(R.string.noon_pre_takeCar_Caption));
            }
            // Only charge type "1" is switched here; charge type "0" keeps whatever mode
            // updateStatusUi set.
            if ("1".equals(orderChargeType)) {
                setRightButtonMode(RIGHT_BUTTON_MODE_CANCEL_ORDER);
            }
        } else {
            if ("1".equals(orderChargeType)) {
                setRightButtonMode(RIGHT_BUTTON_MODE_DISABLE);
            }
        }
    }

    void checkCancelTime(Date curTime, Date cnavPickTime) {
        // Before pickup time the flow continues to the reason-list request; at or after pickup,
        // the cancellation is refused with a message.
        if (curTime.getTime() < cnavPickTime.getTime()) {
            requestReturnCar();
        } else {

            // The confirm button is handled by CancelDialogListener, and there is no second
            // button.
            tipDialog.showMessage("提示", "订单取消失败", "确定", null, new CancelDialogListener(this), null);
            tipDialog.show();
        }
    }


    /**
     * Set from the intent in initIntentData; every order, control, cancel and comment request
     * sends it.
     */
    String orderId;

    /* 获取订单详细信息 */
    private void loadOrderDetail() {
        // Needs orderId, so initView calls initIntentData before this.
        Map<String, String> params = new HashMap<>();
        Logger.d(TAG_CONTENT, orderId + "      =======================orderId");
        params.put("orderId", orderId);
        String url = ApiUrls.ORDER_DETAIL_URL;
        // 开启 正在获取数据的对话框
        orderLoadingDialog.show();
        NetHelper.request(this, url, params, new OrderDetailCallback(this));
    }

    /**
     * 单独刷新订单状态
     **/
    final void refreshOrderDetail() {
        // Same URL and parameters as loadOrderDetail but without a loading dialog, and handled by
        // OrderDetailRefreshCallback.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        NetHelper.request(this, ApiUrls.ORDER_DETAIL_URL, params, new OrderDetailRefreshCallback(this));

    }

    /**
     * Copies the display fields from the bean into this activity, then redraws via updateStatusUi.
     * It does not assign orderDetail, so the redraw happens only if orderDetail was already set.
     */
    void applyOrderDetail(OrderDetailBean detailBean) {
        pickCarDate = detailBean.pickCarDate;
        returnCarDate = detailBean.returnCarDate;
        isComboOrder = detailBean.isComboOrder;
        comboType = detailBean.comboType;
        electricVolume = detailBean.electricVolume;
        batteryKm = detailBean.batteryKm;
        mileLeft = detailBean.mileLeft;
        fuelPercentage = detailBean.fuelPercentage;
        orderStatus = detailBean.status;
        power = detailBean.power;
        orderChargeType = detailBean.orderChargeType;

        // Status "2" is a running rental; every other status is treated as a reservation.
        if ("2".equals(orderStatus)) {
            updateStatusUi(RUNNING_ORDER);
            // The delay-time check runs only for running, time-charged orders opened from the home
            // screen.
            if (homeStart && "0".equals(orderChargeType)) { // 从主页进入时需要检查
                checkDelayTimeOrder();
            }

        } else {
            updateStatusUi(RESERVATION_ORDER);
        }
    }


    /**
     * Uses the shared tipDialog with one confirm button whose click goes to
     * VehicleLoadingDismissListener.
     */
    void showTipDialog(String title, String content) {
        tipDialog.showMessage(title, content, "确定", null, new VehicleLoadingDismissListener(this), null);
        tipDialog.show();
    }

    /*************************************** 用车时间提示  ***************************************/
    final void checkDelayTimeOrder() {
        // Skips the server-time request when this order was already recorded in preferences or
        // when it is a combo order ("1").
        if (!delayTimeOrderId.equals(orderId) && !"1".equals(isComboOrder)) {
            NetHelper.request(this, ApiUrls.CHECK_TIME_URL, null, new ReturnTimeCheckCallback(this));
        }
    }

    private String isComboOrder;

    OrderDetailBean orderDetail;

    private String power;

    /**
     * Reformats a "yyyy-MM-dd HH:mm" string to "MM-dd HH:mm", dropping the year, for the time text
     * view, and sets the label on the type view.
     */
    private void setTimeText(String tipStr, TextView typeTextView, TextView timeTextView, String dateText) {
        typeTextView.setText(tipStr);
        timeTextView.setText(DateConverter.convert(dateText, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
    }

    /**
     * Sets the icon background and tints the label with the given color resource.
     */
    private void setIconAndColor(ImageView icon, int iconResId, TextView tvTxt, int colorResId) {
        icon.setBackgroundResource(iconResId);
        tvTxt.setTextColor(getResources().getColor(colorResId));
    }


    /**
     * @param type    订单状态
     * @param payType 为1表示电量
     */
    private void updateTimeView(int type, String payType) {
        // Charge type "0" uses the time-based layout and "1" the fuel layout; any other value
        // leaves both views untouched.
        if ("0".equals(orderChargeType)) {
            updateTimeViewByPayment(type, payType);
        } else if ("1".equals(orderChargeType)) {
            updateFuelView(type, payType);
        }
    }

    /**
     * 时间和里程、油量、电量的显示
     *
     * @param status 订单状态
     */
    private void updateFuelView(int status, String payType) {
        // distance, distancePercent, title and distanceIco are each picked by payType: "1" selects
        // battery range and charge, anything else selects mileage and fuel.
        String distance = "";
        String distancePercent = "";
        String title = "";
        int distanceIco = 0;
        if ("1".equals(payType)) {
            distance = batteryKm;
        } else {
            distance = mileLeft;
        }
        if ("1".equals(payType)) {
            distancePercent = electricVolume;
        } else {
            distancePercent = fuelPercentage;
        }
        if ("1".equals(payType)) {
            title = "电量";

        } else {
            title = "油量";

        }
        if ("1".equals(payType)) {
            distanceIco = R.drawable.electricity_icon;
        } else {
            distanceIco = R.drawable.car_oil_percent_yellow;
        }
        String takeTime = pickCarDate;
        // With neither reading available, only the plain time row can be shown.
        if (StringUtils.isEmpty(distance) && StringUtils.isEmpty(distancePercent)) {
            showElectricLayout(false);
            // A reservation (0) shows the green pickup time; a running order has nothing to show,
            // so both rows are hidden.
            if (status == 0) { // status表示订单状态， 0 订单未开始，1 订单进行中
                setIconAndColor(carTimeIcon, R.drawable.take_car_time_icon, carTimeText, R.color.green);
                setTimeText("取车", carTimeText, carTimeVolumeText, takeTime);
            } else {
                carTimeLayout.setVisibility(View.GONE);
                carElecLayout.setVisibility(View.GONE);
            }

        } else {
            // A reservation with a reading uses the combined row: pickup time plus one reading.
            if (status == 0) {
                showElectricLayout(true);
                setIconAndColor(carElecIcon, R.drawable.take_car_time_icon, carElecTimeText, R.color.green);
                setTimeText("取车", carElecTimeText, carElecTimeVolumeText, takeTime);
                carElecText.setTextColor(getResources().getColor(R.color.color_yellow_whistle));

                // Range has priority over percentage. If both are present, only the range is
                // shown, labelled as mileage with the yellow icon.
                if (!StringUtils.isEmpty(distance)) {
                    carElecVolumeIcon.setBackgroundResource(R.drawable.car_electric_percent_yellow_icon);
                    carElecText.setText("里程");
                    carElecVolumeText.setText("剩余" + distance);
                } else if (!StringUtils.isEmpty(distancePercent)) {
                    carElecVolumeIcon.setBackgroundResource(distanceIco);
                    carElecText.setText(title);
                    carElecVolumeText.setText("剩余" + distancePercent);
                }
            } else {
                // A running fuel-charged order with a reading reuses the plain row for the reading
                // and shows no time.
                showElectricLayout(false);
                carTimeText.setTextColor(getResources().getColor(R.color.color_yellow_whistle));

                if (!StringUtils.isEmpty(distance)) {
                    carTimeIcon.setBackgroundResource(R.drawable.car_electric_percent_yellow_icon);
                    carTimeText.setText("里程");
                    carTimeVolumeText.setText("剩余" + distance);
                } else if (!StringUtils.isEmpty(distancePercent)) {
                    carTimeIcon.setBackgroundResource(distanceIco);
                    carTimeText.setText(title);
                    carTimeVolumeText.setText("剩余" + distancePercent);
                }
            }

        }
    }


    /**
     * Shares the value 0 with RESERVATION_ORDER, so comparing type against it tells reservation
     * from running order.
     */
    private final int PAY_TYPE_TIME_INSIDE = 0; // 显示取车时间

    /**
     * 时间和里程、油量、电量的显示
     *
     * @param type 订单状态
     *             payType 为1表示电量
     */
    private void updateTimeViewByPayment(int type, String payType) {

        int takeCarTimeIconResId = R.drawable.take_car_time_icon;
        int returnCarTimeIconResId = R.drawable.return_car_time_icon;
        // 电量
        String distance = "";
        String takeTime = pickCarDate;
        String returnTime = returnCarDate;
        String distancePercent = "";
        int distanceIco = 0;
        String title = "";
        int distanceColor = R.color.green;
        if ("1".equals(payType)) {
            distance = batteryKm;
        } else {
            distance = mileLeft;
        }
        if ("1".equals(payType)) {
            distancePercent = electricVolume;
        } else {
            distancePercent = fuelPercentage;
        }
        if ("1".equals(payType)) {
            title = "电量";
        } else {
            title = "油量";
        }
        if ("1".equals(payType)) {
            distanceIco = R.drawable.electricity_icon;
        } else {
            distanceIco = R.drawable.car_oil_percent_yellow;
        }
        // Here the time row is always drawn: pickup (green) for a reservation and return (yellow)
        // for a running order. The combined row is used only when there is also a reading to show.
        if (StringUtils.isEmpty(distance) && StringUtils.isEmpty(distancePercent)) {
            showElectricLayout(false);
            // For example, type 1 (running) picks the return icon, yellow text, the "还车" label and
            // returnCarDate.
            takeCarTimeIconResId = type == PAY_TYPE_TIME_INSIDE ? takeCarTimeIconResId : returnCarTimeIconResId;
            distanceColor = type == PAY_TYPE_TIME_INSIDE ? R.color.green : R.color.color_yellow_whistle;

            String typeTip = type == PAY_TYPE_TIME_INSIDE ? "取车" : "还车";
            String timeText = type == PAY_TYPE_TIME_INSIDE ? takeTime : returnTime;
            setIconAndColor(carTimeIcon, takeCarTimeIconResId, carTimeText, distanceColor);
            setTimeText(typeTip, carTimeText, carTimeVolumeText, timeText);
        } else {
            // Same choice of icon, color and time as above, but drawn into the combined row next
            // to the reading.
            showElectricLayout(true);
            takeCarTimeIconResId = type == PAY_TYPE_TIME_INSIDE ? takeCarTimeIconResId : returnCarTimeIconResId;
            distanceColor = type == PAY_TYPE_TIME_INSIDE ? R.color.green : R.color.color_yellow_whistle;

            String typeTip = type == PAY_TYPE_TIME_INSIDE ? "取车" : "还车";
            String timeText = type == PAY_TYPE_TIME_INSIDE ? takeTime : returnTime;
            setIconAndColor(carElecIcon, takeCarTimeIconResId, carElecTimeText, distanceColor);
            setTimeText(typeTip, carElecTimeText, carElecTimeVolumeText, timeText);

            // 电量和油量
            if (!StringUtils.isEmpty(distance)) {
                // As in updateFuelView, range wins over percentage when both are present.
                carElecVolumeIcon.setBackgroundResource(R.drawable.car_electric_percent_yellow_icon);
                carElecText.setText("里程");
                carElecVolumeText.setText("剩余" + distance);

            } else if (!StringUtils.isEmpty(distancePercent)) {
                carElecVolumeIcon.setBackgroundResource(distanceIco);
                carElecText.setText(title);
                carElecVolumeText.setText("剩余" + distancePercent);
            }

        }

    }

    // 取车时间
    private String pickCarDate = "";
    // 还车时间
    private String returnCarDate = "";
    // 电量
    private String electricVolume = "";
    // 续航里程
    private String batteryKm = "";
    // 剩余里程
    public String mileLeft;
    // 油量
    public String fuelPercentage;

    /**
     * "1" hides the right button for running orders. "2" triggers the early-pickup notice and the
     * renewal reminder instead of a renewal check.
     */
    private String comboType = "";
    // 订单状态 2代表正在租赁中
    private String orderStatus = "1";
    /**
     * Switches both the time layout and the right-button behaviour: "0" time-charged, "1"
     * fuel-charged.
     */
    String orderChargeType = "0";

    /**
     * Passed to updateTimeView as the status argument, where 0 and 1 also select the reservation
     * and running layouts.
     */
    private static final int RESERVATION_ORDER = 0; // 表示预约订单
    private static final int RUNNING_ORDER = 1; // 表示租赁中订单

    // 续租相关标识
    private final static int RIGHT_BUTTON_MODE_RERENT = 1;
    // 取消订单相关标识
    private final static int RIGHT_BUTTON_MODE_CANCEL_ORDER = 0;
    // 右上角取消订单或者续租按钮的标识
    private int rightButtonMode = 2;
    // 无右上角按钮
    private final static int RIGHT_BUTTON_MODE_DISABLE = 2;

    /**
     * 根据订单的在预约和租赁中两种状态控制右上角按钮是取消订单还是续租
     *
     * @param type 订单状态
     */
    private void updateStatusUi(int type) {
        // Nothing is redrawn until orderDetail is non-null.
        if (orderDetail == null) {
            return;
        }
        switch (type) {
            case RESERVATION_ORDER:
                updateTimeView(RESERVATION_ORDER, power);
                // An order that may not be cancelled ("0") gets the renewal mode instead, and
                // setRightButtonMode hides that again for non-time-charged orders.
                if (orderDetail != null && "0".equals(orderDetail.allowCancle)) {
                    setRightButtonMode(RIGHT_BUTTON_MODE_RERENT);
                } else {
                    setRightButtonMode(RIGHT_BUTTON_MODE_CANCEL_ORDER);
                }

                break;
            case RUNNING_ORDER:
                updateTimeView(RUNNING_ORDER, power);
                // Combo type "1" gets no right button while running; all other running orders
                // offer renewal.
                if ("1".equals(comboType)) {
                    setRightButtonMode(RIGHT_BUTTON_MODE_DISABLE);
                } else {
                    // 正在租赁中
                    setRightButtonMode(RIGHT_BUTTON_MODE_RERENT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The plain time row and the combined time-and-reading row are mutually exclusive: exactly one
     * is visible after each call.
     */
    private void showElectricLayout(boolean isShowElectric) {
        if (isShowElectric) {
            carTimeLayout.setVisibility(View.GONE);
            carElecLayout.setVisibility(View.VISIBLE);
        } else {
            carTimeLayout.setVisibility(View.VISIBLE);
            carElecLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右上角显示的按钮文字和动作
     *
     * @param mode 1表示续租 0表示取消订单 2表示无按钮
     */
    final void setRightButtonMode(int mode) {
        // Stored first, so onToolbarRightClick acts on it, and then overridden for mode 1 when
        // renewal does not apply.
        rightButtonMode = mode;
        switch (mode) {
            // 取消订单
            case 0:
                rightButtonText.setText("取消订单");
                break;
            case 1:
                // Renewal is offered only for time-charged orders; otherwise mode 1 becomes mode 2
                // with empty text.
                if ("0".equals(orderChargeType)) {
                    rightButtonText.setText("续租");
                } else {
                    rightButtonMode = RIGHT_BUTTON_MODE_DISABLE;
                    rightButtonText.setText("");
                }
                break;
            case 2:
                rightButtonText.setText("");
                break;
        }
    }

    /**
     * 根据右上角显示的动作，判断点击动作是取消订单还是续租
     */

    private void onToolbarRightClick() {
        // Dispatches on the last mode stored by setRightButtonMode, so the action always matches
        // the current button text.
        switch (rightButtonMode) {
            // 取消订单
            case RIGHT_BUTTON_MODE_CANCEL_ORDER:
                // Time-charged orders go straight to the cancel request. Fuel-charged orders first
                // get a confirmation dialog, and other charge types do nothing.
                if ("0".equals(orderChargeType)) {
                    cancelOrder();
                } else if ("1".equals(orderChargeType)) {
                    showCancelOrderDialog();
                }
                break;
            // 续租
            case RIGHT_BUTTON_MODE_RERENT:
                reRent();
                break;
            case RIGHT_BUTTON_MODE_DISABLE:
                break;
        }
    }


    TipDialog cancelOrderDialog;

    /* 显示取消订单的提示框 */
    private void showCancelOrderDialog() {
        // Created once and reused; the message and listeners are set again on every show.
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new TipDialog(this, false);
        }
        cancelOrderDialog.showMessage("", "确定取消订单？", "继续", "放弃", new VehicleConfirmListener(this), new VehicleDismissListener(this));
        cancelOrderDialog.show();
    }

    /**
     * Sent as a POST through RequestHelper with orderId as a query parameter, unlike the NetHelper
     * map requests elsewhere; CancelRenewalCallback handles the reply.
     */
    final void requestCarStatus() {
        RequestParams paras = new RequestParams();
        paras.addQueryStringParameter("orderId", orderId);
        RequestHelper.request(VehicleControlActivity2.this, HttpRequest.HttpMethod.POST, ApiUrls.CAR_STATUS_URL, paras, new CancelRenewalCallback(this));
    }

    TipDialog reminderDialog;
    LoadingDialog orderLoadingDialog;
    LoadingDialog cancelLoadingDialog;
    LoadingDialog lockLoadingDialog;
    LoadingDialog loadingDialog;
    LoadingDialog commandLoadingDialog;
    TipDialog tipDialog;
    TipDialog returnCarDialog;
    TipDialog confirmDialog;

    /**
     * 续租
     **/
    private void reRent() {
        // Combo type "2" only shows a reminder whose confirm goes to ProceedToStepListener; every
        // other order asks the server whether renewal is allowed.
        if ("2".equals(comboType)) {
            if (tipDialog == null) {
                tipDialog = new TipDialog(this, false);
            }
            tipDialog.showMessage("续租提醒", getResources().getString(R.string.noon_reRent_Caption), "确定", null, new ProceedToStepListener(this), null);
            tipDialog.show();
        } else {
            loadingDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            NetHelper.request(this, ApiUrls.RENEWAL_CHECK_URL, params, new RenewalCheckCallback(this));
        }
    }

    /* 取消订单 */
    private void cancelOrder() {
        // Sends only orderId; CancelOrderCallback3 handles the reply.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // 开启 正在获取数据的对话框
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.CANCEL_ORDER_URL, params, new CancelOrderCallback3(this));
    }

    /* 获取取消原因 */
    final void requestReturnCar() {
        // Requests the reason list with type "1"; showEvaluateDialog uses the same URL with type
        // "0". EvaluateCallback receives the list.
        String actionUrl = ApiUrls.REASON_LIST_URL;
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("orderId", orderId);

        EvaluateCallback returnCarCallback = new EvaluateCallback(this);
        // 开启 正在获取数据的对话框
        loadingDialog.show();
        NetHelper.request(this, actionUrl, params, returnCarCallback);
    }

    /* ********************** 取消订单界面 ******************** */

    /* 弹出取消原因 以及其他选择框 */
    void showCancelReasonsDialog(final List<String> cancelReasons) {
        // Builds a new Dialog on each call, replacing the reasonsDialog reference.
        RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cancel_reasons, null);
        reasonsDialog = new Dialog(this, R.style.ReasonsDialog);
        // A ColorDrawable created with no color is transparent, so only the inflated layout is
        // visible.
        reasonsDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The dialog is shown before setContentView, and views are looked up afterwards, so these
        // lookups run against the installed layout.
        reasonsDialog.show();
        Window window = reasonsDialog.getWindow();
        window.setContentView(dialogLayout);
        reasonsDialog.findViewById(R.id.tv_warning).setVisibility(View.GONE);
        final EditText otherReasonsEditText = (EditText) reasonsDialog.findViewById(R.id.et_others);
        // The free-text field starts visible only when the list holds exactly one entry; otherwise
        // ReasonItemClickListener2 gets it to manage.
        if (cancelReasons.size() == 1) {
            otherReasonsEditText.setVisibility(View.VISIBLE);
        }
        otherReasonsEditText.setFilters(StringUtils.maxLengthFilter(this, 100));
        RelativeLayout cancelLayout = (RelativeLayout) reasonsDialog.findViewById(R.id.rl_cancel);
        cancelLayout.setOnClickListener(new CloseDialogClickListener(this));
        RelativeLayout sureLayout = (RelativeLayout) reasonsDialog.findViewById(R.id.rl_sure);
        // The confirm handler gets the reason list and the text field, so it can read both the
        // chosen reason and any typed text.
        sureLayout.setOnClickListener(new ReasonConfirmClickListener2(this, cancelReasons, otherReasonsEditText));

        // 取消预约的原因
        String[] reasons = cancelReasons.toArray(new String[cancelReasons.size()]);
        // The adapter receives an array copy of the list, while ReasonConfirmClickListener2 keeps
        // the original list.
        final ReasonAdapter reasonsAdapter = new ReasonAdapter(this, reasons);
        ListView cancelReasonsListView = (ListView) reasonsDialog.findViewById(R.id.lv_reasons);
        cancelReasonsListView.setOnItemClickListener(new ReasonItemClickListener2(this, reasonsAdapter, cancelReasonsListView, otherReasonsEditText));
        cancelReasonsListView.setAdapter(reasonsAdapter);
        // Single choice mode lets at most one reason be checked at a time.
        cancelReasonsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    void hideKeyboard(EditText editText) {
        // 隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard for the field's window without extra conditions.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Uses its own loading dialog; CancelSuccessCallback handles the result.
     */
    final void cancelOrderRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // 开启 正在获取数据的对话框
        cancelLoadingDialog.show();
        NetHelper.request(this, ApiUrls.CANCEL_ORDER_REQUEST_URL, params, new CancelSuccessCallback(this));
    }

    /**
     * May be null; submitComplaint converts it with nullToEmpty before sending.
     */
    String complaintContent;

    /* 提交取消原因 */
    final void submitComplaint() {
        // 开启 正在获取数据的对话框
        loadingDialog.show();
        // Requires orderDetail to be set, since its orderId and orderNumber are read directly.
        Map<String, String> params = new HashMap<>();
        params.put("content", StringUtils.nullToEmpty(complaintContent));
        // Type "1" marks a cancellation complaint; submitEvaluate sends "0" for a rating.
        params.put("type", "1");
        params.put("orderId", orderDetail.orderId);
        params.put("orderNumber", orderDetail.orderNumber);
        NetHelper.request(this, ApiUrls.SUBMIT_COMMENT_URL, params, new VehicleControlCallback(this));
    }

    /**
     * Opens order detail with isClear set and finishes this screen, whatever activities are
     * already open.
     */
    final void openOrderDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putBoolean("isClear", true);
        startActivityAndFinish(OrderDetailActivity.class, bundle);
    }

    /**
     * Both stay 0.0 until set, and sendVehicleControl sends them through String.valueOf, for
     * example "0.0".
     */
    double latitude;
    double longitude;

    final void startLocating() {
        // A new LocationHelper per call, with results going to VehicleLocationCallback;
        // widgetClick calls this again while the location gate is closed.
        new LocationHelper(this, new VehicleLocationCallback(this)).start();
    }

    /* 车辆控制请求 */
    final void sendVehicleControl(int widgetId) {
        // Remembered in controlType so the selected command is kept after the call.
        controlType = widgetId;
        controlParams.clear();
        controlParams.put("orderId", orderId);
        controlParams.put("longitude", String.valueOf(longitude));
        controlParams.put("latitude", String.valueOf(latitude));
        // 请求车控url
        String actionUrl = null;
        // Maps codes 1 to 5 to their endpoints; any other code leaves actionUrl null.
        switch (controlType) {
            case 1: // 开门
                actionUrl = ApiUrls.OPEN_DOOR_URL;
                break;
            case 2: // 关门
                actionUrl = ApiUrls.CLOSE_DOOR_URL;
                break;
            case 3: // 鸣笛
                actionUrl = ApiUrls.WHISTLE_URL;
                break;
            case 4: // 寻车
                actionUrl = ApiUrls.FIND_CAR_URL;
                break;
            case 5: // 还车
                actionUrl = ApiUrls.RETURN_CAR_URL;
                break;
            default:
                break;
        }

        // The command dialog is only shown when it exists.
        if (commandLoadingDialog != null) {
            commandLoadingDialog.show("开足马力加载(10s)...");
        }

        // With a null URL neither the countdown nor the request starts.
        if (!StringUtils.isEmpty(actionUrl)) {
            countDownTimer.start();
            // The network timeout of 30000 ms is twice the 15000 ms countdown.
            NetHelper.setTimeout(30000);
            NetHelper.request(this, actionUrl, controlParams, new ControlCallback(this));
        }
    }

    /**
     * Read from the "homeStart" extra and defaults to false.
     */
    boolean homeStart = false;

    /* 车辆找到了 */
    final void onCarFound() {
        // Opens the map screen using the coordinates held in vehicleControlModel rather than the
        // phone's own position.
        ToastUtils.showToast(VehicleControlActivity2.this, "寻车成功!");
        // 跳转到车辆地图界面
        Bundle bundle = new Bundle();
        // Appending "" turns the stored coordinates into strings for the bundle.
        bundle.putString("longitude", vehicleControlModel.longitude + "");
        bundle.putString("latitude", vehicleControlModel.latitude + "");
        bundle.putString("license", orderDetail.license);
        bundle.putString("carName", orderDetail.carName);
        // Type "4" matches the find-car control code used in widgetClick.
        bundle.putString("type", "4");
        openActivity(CarOrStationLocActivity2.class, bundle);
    }

    BasePopup controlPanel;

    /**
     * 初始化车辆控制面板
     */
    private void initControlPanel() {
        // Built once during initViews with this activity as both context and listener owner.
        controlPanel = new LockCarPopup(this, this, R.layout.layout_vehicle_control, true, null);
    }

    /* 锁车 */
    final void lockCar() {
        // Sends only orderId, no coordinates, and shows the lock loading dialog while
        // OrderStatusCallback2 handles the reply.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        String actionUrl = ApiUrls.LOCK_CAR_URL;
        // 开启 正在获取数据的对话框
        lockLoadingDialog.show();
        NetHelper.request(this, actionUrl, params, new OrderStatusCallback2(this));

    }

    /**
     * Filled from the reason list; fillTagLayout shows nothing while it is null.
     */
    List<EvaluateBean> evaluateList;

    final void showEvaluateDialog() {

        // selectList and sb are shared by the rating, tag and submit listeners, so all of them see
        // the same tag selection.
        final List<String> selectList = new ArrayList<String>();
        final StringBuilder sb = new StringBuilder();
        // A local loading dialog that hides the field of the same name; it is handed to the list
        // and submit callbacks.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        final PercentRelativeLayout root = (PercentRelativeLayout) findView(R.id.prl_root);
        View evaluateView = LayoutInflater.from(this).inflate(R.layout.activity_evluate, null);
        evaluateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The evaluation page is added on top of the root layout, filling it, rather than opened
        // as a separate window.
        root.addView(evaluateView);

        ImageView ivCloseEvaluate = (ImageView) evaluateView.findViewById(R.id.iv_close_page);
        // 评价其他建议
        final EditText etEvaluateContent = (EditText) evaluateView.findViewById(R.id.et_content);
        etEvaluateContent.setFilters(StringUtils.maxLengthFilter(this, 100));
        final TagFlowLayout mFlowLayout = (TagFlowLayout) evaluateView.findViewById(R.id.id_flowlayout);
        final Button btnCommit = (Button) evaluateView.findViewById(R.id.btn_commit);
        RatingBar ratingBar = (RatingBar) evaluateView.findViewById(R.id.rb_stars);
        // The close icon is wired to SubmitClickListener.
        ivCloseEvaluate.setOnClickListener(new SubmitClickListener(this));
        btnCommit.setOnClickListener(new EvaluateSubmitListener(this, etEvaluateContent, ratingBar, loadingDialog, sb));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, btnCommit, selectList, mFlowLayout));
        mFlowLayout.setOnSelectListener(new TagSelectedListener(this, sb, selectList));
        loadingDialog.show();
        // 先获取评价的各种情形
        String actionUrl = ApiUrls.REASON_LIST_URL;
        Map<String, String> params = new HashMap<>();
        // Type "0" requests rating tags; requestReturnCar uses "1" for cancellation reasons.
        params.put("type", "0");
        params.put("orderId", orderId);
        NetHelper.request(this, actionUrl, params, new EvaluateListCallback2(this, loadingDialog));
    }


    /* 提交评价 */
    void submitEvaluate(EditText etContent, RatingBar ratingBar, LoadingDialog loadingDialog, StringBuilder sb) {
        // Requires orderDetail to be set for orderId and orderNumber.
        loadingDialog.show();
        // 评价请求
        String actionUrl = ApiUrls.SUBMIT_COMMENT_URL;
        Map params = new HashMap<>();
        params.put("type", "0");
        params.put("orderId", orderDetail.orderId);
        params.put("orderNumber", orderDetail.orderNumber);
        String str = sb.toString();
        // 没有填写内容时去掉末尾的分隔符
        if (etContent.getText().toString().equals("") && (!str.equals("")) && str != null) {
            // With no typed text and a non-empty tag string, the last character is dropped, for
            // example a five-character string becomes four characters.
            str = str.substring(0, str.length() - 1);
        }
        // Content is the tag string followed by the typed text, or the tag string alone when
        // nothing was typed.
        params.put("content", str + StringUtils.nullToEmpty(etContent.getText().toString()));
        // The rating is truncated to whole stars, for example 3.5 is sent as "3".
        params.put("level", ((int) ratingBar.getRating()) + "");
        NetHelper.request(this, actionUrl, params, new EvaluateSubmitCallback(this, loadingDialog));
    }

    /**
     * 根据选中的星星数加载相应的标签
     *
     * @param selectList
     * @param mFlowLayout
     * @param inflater
     * @param starLevel   选中的星级
     */
    void fillTagLayout(final List<String> selectList, TagFlowLayout mFlowLayout, LayoutInflater inflater, int starLevel) {
        // Matching entries are appended to selectList as passed in, and existing items are kept.
        if (evaluateList != null) {
            for (int i = 0; i < evaluateList.size(); i++) {
                // For example, entries with levels 1, 3 and 3 and starLevel 3 add two tags.
                if (evaluateList.get(i).level == starLevel) {
                    selectList.add(evaluateList.get(i).content);
                }
            }
            // A new adapter is set on every call, built from the current contents of selectList.
            mFlowLayout.setAdapter(new ReasonTagAdapter(this, selectList.toArray(new String[selectList.size()]), inflater, mFlowLayout));
            mFlowLayout.getAdapter().notifyDataChanged();
        }
    }

    final void goToOrderDetail() {
        // Looks up an open OrderDetailActivity through AppManager. If none is open, a new one is
        // started with orderId; otherwise orderId is posted on EventBus.
        if (AppManager.getInstance().findActivity(OrderDetailActivity.class) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            startActivityAndFinish(OrderDetailActivity.class, bundle);
            finish();
        } else {
            // 通知订单详情页刷新
            EventBus.getDefault().post(orderId);
            // In both branches this screen ends.
            finish();
        }
    }

    /**
     * Toggles all five control buttons together.
     */
    void setControlsEnabled(boolean enabled) {
        openDoorButton.setEnabled(enabled);
        closeDoorButton.setEnabled(enabled);
        returnCarButton.setEnabled(enabled);
        whistleButton.setEnabled(enabled);
        findCarButton.setEnabled(enabled);
    }

    /**
     * Stops the command countdown and resets firstTick, dismisses any visible command dialog and
     * re-enables all controls.
     */
    final void releaseResources() {
        // 停止倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Reset so that the next start begins from a first tick again.
            countDownTimer.firstTick = true;
        }

        // Dismisses only when the dialog exists and is showing.
        if (commandLoadingDialog != null && commandLoadingDialog.isShowing()) {
            commandLoadingDialog.dismiss();
        }

        setControlsEnabled(true);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancels the listed pending requests and releases the countdown before the superclass tears
     * down the activity.
     */
    @Override
    protected void onDestroy() {

        // 取消网络请求
        NetHelper.cancelRequests(ApiUrls.CHECK_TIME_URL, ApiUrls.RENEWAL_CHECK_URL,
                ApiUrls.CANCEL_ORDER_REQUEST_URL, ApiUrls.OPEN_DOOR_URL, ApiUrls.CLOSE_DOOR_URL,
                ApiUrls.WHISTLE_URL, ApiUrls.FIND_CAR_URL, ApiUrls.RETURN_CAR_URL, ApiUrls.LOCK_CAR_URL);

        // 释放倒计时所持有的资源
        releaseResources();
        // Called after the cleanup above.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When opened with toOrderList, back opens the order list with isClear set instead of
        // simply returning.
        if (toOrderList) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isClear", true);
            openActivityClearTop(this, OrdersManageActivity.class, bundle);
        } else {
            super.onBackPressed();
        }
    }

}
