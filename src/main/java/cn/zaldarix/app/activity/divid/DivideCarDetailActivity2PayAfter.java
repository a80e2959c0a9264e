/*
 * Shows one rental car's details, prices and pickup and return choices, and sends the order
 * request for it. initView binds views and listeners, reads carId, comboId, the two times and
 * businessType from the launching intent, and requests the car detail. showCarDetail fills the
 * screen from a DividCarDetailCallBean2 and then calls checkTimeAndPrice, which either queries
 * prices at once (package with both times known) or first asks the server for its clock.
 * refreshPriceDetail turns the stored priceDetail into per-item prices and a totalPrice kept as
 * decimal text, which the service and deposit switches then raise or lower. The commit button
 * opens a confirm dialog, and checkUserAuth, checkUserStatus and the two submit methods carry the
 * login check, the identity-status check and the order request.
 */
package cn.zaldarix.app.activity.divid;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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

import lib.common.net.NetworkUtils;
import lib.common.util.DateConverter;
import lib.common.util.DateUtil;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.bean.CarInfoKeyValue;
import cn.zaldarix.app.bean.CommitDialogBean;
import cn.zaldarix.app.bean.DividCarDetailBean2;
import cn.zaldarix.app.bean.DividPriceDetailBean;
import cn.zaldarix.app.bean.DividPriceOption;
import cn.zaldarix.app.bean.ReturnCarEvent;
import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.GridManager;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.views.AutoTextView;
import cn.zaldarix.app.views.CommitDialog;
import cn.zaldarix.app.views.SwitchButton;
import cn.zaldarix.zhidao.R;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 类说明：车详情页面
 */
public class DivideCarDetailActivity2PayAfter extends BaseActivity {

    // 活动信息轮播
    AutoTextView activeText;
    /**
     * Promotion banner container; showCarDetail hides it in both of its branches, so the banner
     * row is not shown after a detail load.
     */
    private RelativeLayout adLayout;

    // 车辆详情
    SwitchButton freeCashSwitch;
    SwitchButton serviceSwitch;
    private ImageButton showCarInfoButton;
    private ImageView showCarInfoIcon;
    private RelativeLayout carStationLayout;
    private TextView carStationText;
    RelativeLayout recyclerLayout;
    private RecyclerView recyclerView;
    private CarInfoAdapter carInfoAdapter;
    private ScrollView scrollLayout;
    private RelativeLayout noNetLayout;
    private RelativeLayout bottomLayout;
    private TextView noNetRepeatButton;
    private TextView carPriceHelp;
    private TextView insuranceHelp;
    private TextView freeCashHelp;
    private TextView cashHelp;
    private TextView freeHelp;
    TipDialog helpDialog;
    TipDialog noticeDialog;
    private TipDialog confirmDialog;
    TipDialog tipDialog;
    private View priceTipView;
    private TextView timePriceText;
    private TextView milePriceText;
    private View insuranceTipView;
    private LinearLayout oncePriceLayout;
    private LinearLayout insurancePriceLayout;
    private TextView insurancePriceText;
    private TextView insurancePriceDayText;
    private View freeCashTipView;
    private View cashTipView;
    private View freePriceTipView;
    private TextView oncePriceText;
    private View commonTipView;
    private TextView contentTipText;
    /**
     * Promotion entries from the latest car detail; showCarDetail clears and refills it, and
     * activeCount mirrors its size.
     */
    List<DividCarDetailBean2.ActiveInfos> activeInfoList;
    /**
     * Filled by showCarDetail with one CarInfoKeyValue per known car spec, each pairing a label
     * such as a seat count with an icon resource.
     */
    List<CarInfoKeyValue> carInfoList;
    /**
     * Defaults to "3" when the intent bundle lacks it. The value "3" shows the per-use row in the
     * insurance help and the normal price caption; any other value shows the day-rent-only caption
     * instead. It is also sent as "type" or "businessType" in each request.
     */
    private String businessType;
    private TimeSelector timeSelector;
    private LoadingDialog progressDialog;
    UserDetailBean userDetail;
    int activeCount;
    AppManager appManager;

    private RelativeLayout fullCutLayout;
    private TextView fullCutPriceText;
    private RelativeLayout firstRentLayout;
    private TextView firstRentPriceText;

    private RelativeLayout costLayout;
    private RelativeLayout carPriceLayout;
    private RelativeLayout insuranceLayout;
    private RelativeLayout freeCashLayout;
    private RelativeLayout cashLayout;
    private RelativeLayout freeLayout;

    // 仅日租
    private RelativeLayout onlyDayRentLayout;
    private TextView onlyDayRentPriceText;

    // attributes
    private static final Object logTag = "DivideCarDetailActivity2";
    /**
     * Set by showCarDetail from whether the detail carries comboInfo; when true both times come
     * from the server bean and the time rows show a lock icon.
     */
    private boolean hasCombo = false;        // 判断是否是套餐
    /**
     * Both times use the "yyyy-MM-dd HH:mm" pattern throughout: they are parsed, formatted and
     * sent to the server in that form.
     */
    String takeCarTime = "";              // 取车时间
    String returnCarTime = "";            // 还车时间
    /**
     * Shown in the insurance help row only when businessType is "3".
     */
    String priceOncePrice = "0.00";
    String insuranceDayPrice = "0.00";
    String cashPayType = "0";
    /**
     * Running order total kept as BigDecimal text. refreshPriceDetail resets it from
     * priceDetail.totalPrice, toggleCostPrice and toggleDeposit shift it, and showCommitDialog
     * passes it on.
     */
    String totalPrice = "0.00";

    private List<DividPriceOption> priceItems;
    /**
     * Item ids that parsePriceItems matches to route each price option into the price field of the
     * same kind below; an option whose id matches none of them is ignored.
     */
    private String rentItemId = "ORDERRENT";
    private String insuranceItemId = "ORDERINSURANCE";
    private String depositItemId = "ORDERDEPOSIT";
    private String serviceItemId = "ORDERSOFMP";
    private String mileageItemId = "ORDERMILEAGE";
    private String firstRentItemId = "FIIRSTRENT";
    /**
     * Prices stay as text so that "0.00" can be compared as a string and BigDecimal can parse
     * them. Each keeps its last value when a later price response lacks that item.
     */
    private String rentPrice = "0.00";
    private String mileagePrice = "0.00";
    private String depositPrice = "0.00";
    String servicePrice = "0.00";
    private String insurancePrice = "0.00";
    private String firstRentPrice = "0.00";
    /**
     * True when the server marks the value-added service item as required, that is when its
     * required flag is anything but "0".
     */
    boolean serviceRequired = false;
    /**
     * Whole hours added to the server time by calcReturnTime; "0" gets a 15-minute return window
     * instead of 5.
     */
    String rentHours = "0";
    int loadingTarget = 0;
    // commit type handed to the commit-time check, as commitType in DivideCarDetailActivity2
    int extraCount = 0;
    /**
     * Compared with the argument of fetchReturnServerTime to decide whether the loading dialog is
     * shown; starts at 1.
     */
    int requestType = 1;
    /**
     * Set by checkUserAuth just before the login screen opens, marking that a commit was under
     * way.
     */
    boolean loginPending = false;

    /**
     * Built in initListeners as a DelayedTickRunnable bound to this activity.
     */
    Runnable tickTask;
    /**
     * Threshold hours for day-rent pricing; checkLongRent parses it as a double and truncates it,
     * so "6.5" acts as 6. Empty disables that check.
     */
    String dayRentHour = "";
    /**
     * Shown in the full-cut row by refreshPriceDetail when no package is selected; empty hides the
     * row.
     */
    String longRentMessage = "";
    private String longRentText = "您的用车时长已达到xxx小时，将按天计算，建议您延长用车时间比较划算";

    private boolean carInfoExpanded = false; // 显示车辆信息
    String pendingAction = ""; // 待执行的操作，type_commit 表示提交订单
    String comboId; // 套餐Id
    /**
     * Mirrors whether the deposit is waived. refreshPriceDetail sets it from cashPayType and
     * submitOrderWithItems sends it as "useBond".
     */
    boolean useBond = false;

    // header below.
    private TextView backButton;
    private TextView toolbarTitleText;
    // top below
    TextView takeCarTimeText;
    TextView returnCarTimeText;
    private TextView takeCarStationText;
    private TextView returnCarStationText;
    private TextView takeCarTimeNextView;
    private TextView returnCarTimeNextView;
    private RelativeLayout takeCarTimeClick;
    private RelativeLayout returnCarTimeClick;
    private RelativeLayout takeCarStationClick;
    RelativeLayout returnCarStationClick;
    private TextView carPriceText;
    private TextView insurancePriceView;
    private TextView cashPriceText;
    private TextView costPriceText;
    private TextView licenseText;
    private TextView companyNameText;
    private TextView telephoneText;
    TextView totalPriceText;
    private TextView commitButton; // 提交订单
    private ImageView carPicView;
    private TextView hourPriceText;
    private TextView dayPriceText;
    private TextView mileagePrice1Text;
    private TextView mileagePrice2Text;
    private TextView mileagePrice3Text;

    // 浮动价格说明
    private TextView nightNameText;
    private TextView nightTimeText;
    private TextView nightPriceText;
    private RelativeLayout normalCaptionLayout;
    private RelativeLayout nightCaptionLayout;

    /**
     * Must be set before loadPrice, fetchReturnStation or either submit method runs. loadPrice
     * skips its request when it is null, while the submit methods read its fields directly.
     */
    DividCarDetailBean2 carDetail;// 车详情
    private String carId; // 车Id
    DividPriceDetailBean priceDetail;

    // 还车网点
    String returnStationId;
    String returnCarAddress;

    // 选择时间
    String comboStartTime;
    String comboMinutes;

    /**
     * Receives message 0 one second after showCarDetail loads more than one promotion.
     */
    Handler activeHandler = new CountdownHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_divide_car_detail2_payafter;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        findViews();
        initListeners();
        readIntentExtras();
        loadCarDetail();
        initCommitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 根据套餐和用车时间更新UI
    private void checkTimeAndPrice() {
        // A package order with both times known can be priced at once. Otherwise the server clock
        // is fetched with request type 1; a tap on the pickup time row uses type 0 for the same
        // request.
        if (hasCombo && !StringUtils.isEmpty(takeCarTime) && !StringUtils.isEmpty(returnCarTime)) {
            loadPrice();
        } else {
            fetchServerTime(1);
        }
    }

    /**
     * Worked example with server time 10:00: pickup becomes 10:05. With rentHours "2" return is
     * 12:05, and with rentHours "0" return is 10:15. An empty rentHours leaves returnCarTime
     * unchanged.
     */
    void calcReturnTime(String serverTime){
        // 当前时间后推5分钟
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parse(serverTime, "yyyy-MM-dd HH:mm"));
        calendar.add(Calendar.MINUTE, 5);
        takeCarTime = DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm");
        // 添加租用时长
        if (!StringUtils.isEmpty(rentHours)) {
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(DateUtil.parse(serverTime, "yyyy-MM-dd HH:mm"));
            // Integer.parseInt throws NumberFormatException when rentHours is not a whole number,
            // for example "1.5".
            calendar2.add(Calendar.HOUR, Integer.parseInt(rentHours));
            if ("0".equals(rentHours)) {
                calendar2.add(Calendar.MINUTE, 15);
            } else {
                calendar2.add(Calendar.MINUTE, 5);
            }
            returnCarTime = DateUtil.format(calendar2.getTime(), "yyyy-MM-dd HH:mm");
        }
        // Both times are now set, so the long-rent check can compare them and then either warn the
        // user or go on to update the time labels and query prices.
        checkLongRent();
    }

    private void readIntentExtras() {
        // With no extras at all, every field keeps its default, carId stays null, and
        // loadCarDetail returns without making a request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            carId = bundle.getString("carId");
            // comboId defaults to the empty string, not null; an empty value means no package and
            // is left out of the request maps.
            comboId = bundle.getString("comboId", "");
            takeCarTime = bundle.getString("takeCarTime");
            returnCarTime = bundle.getString("returnCarTime");
            businessType = bundle.getString("businessType", "3");
        }
    }

    private void loadCarDetail() {
        // Without a carId there is nothing to ask for, so the method returns quietly: no progress
        // dialog appears and no request is sent.
        if(StringUtils.isEmpty(carId)){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("carId", carId);
        if (!StringUtils.isEmpty(comboId)) {
            map.put("comboId", comboId);
        }
        map.put("type", businessType);
        String url = ApiUrls.CAR_DETAIL;
        DividCarDetailCallback callback = new DividCarDetailCallback(this);
        showProgress("详情加载中...");
        // The response goes to DividCarDetailCallback, which holds this activity; the loading
        // dialog opened just before stays up until something calls dismissProgress.
        NetHelper.request(this, url, map, callback);
    }

    // 查询价格
    final void loadPrice() {
        Map<String, String> map = new HashMap<>();
        if (carDetail != null) {
            map.put("carId", carDetail.carId);
            map.put("pickCarDate", takeCarTime);
            map.put("returnCarDate", returnCarTime);
            map.put("type", businessType);
            if (!StringUtils.isEmpty(comboId)) {
                map.put("comboId", comboId);
            }

            String url = ApiUrls.PRICE_DETAIL;
            PriceDetailCallback2 callback = new PriceDetailCallback2(this);
            showProgress("价格查询中...");
            NetHelper.request(this, url, map, callback);
        }
    }

    /**
     * 检查是否是超出长租
     */
    private void checkLongRent() {
        String message = "";
        String takeTime, returnTime;
        takeTime = takeCarTime;
        returnTime = returnCarTime;
        // 计算相差时间
        String diff = DateUtil.getDiff(takeTime, returnTime, "yyyy-MM-dd HH:mm", "H");
        if (!StringUtils.isEmpty(this.dayRentHour)) {
            // Example: with dayRentHour "6.0" and an 8-hour span, 8 >= 6 and 8 < 24, so the
            // day-rent notice is shown. A span of 24 hours or more never triggers it.
            int dayRentHourInt = (int) Double.parseDouble(dayRentHour);
            if (Integer.parseInt(diff) >= dayRentHourInt && Integer.parseInt(diff) < 24) {
                message = "您的用车时间较长，我们将按照日租计费。";
            }
        }
        // On a warning, DividTimeCallback receives the dialog's confirm action, and the time
        // labels are not updated here. Without a warning, the labels show the short "MM-dd HH:mm"
        // form and prices are queried straight away.
        if (!StringUtils.isEmpty(message)) {
            tipDialog.setMessageContent("温馨提示", message, "确定", null, new DividTimeCallback(this), null);
            tipDialog.showDialog();
        } else {
            takeCarTimeText.setText(DateConverter.convert(takeCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
            returnCarTimeText.setText(DateConverter.convert(returnCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
            loadPrice();
        }
    }

    // 刷新说明弹窗中的价格
    final void refreshPriceViews() {
        timePriceText.setText("¥" + rentPrice);
        milePriceText.setText("¥" + mileagePrice);
        if (businessType.equals("3")) {
            insurancePriceText.setText("¥" + priceOncePrice);
            oncePriceLayout.setVisibility(View.VISIBLE);
        } else {
            oncePriceLayout.setVisibility(View.GONE);
        }
        // The per-day insurance row is shown only without a package.
        if (StringUtils.isEmpty(comboId)) {
            insurancePriceLayout.setVisibility(View.VISIBLE);
        } else {
            insurancePriceLayout.setVisibility(View.GONE);
        }
        insurancePriceDayText.setText("¥" + insuranceDayPrice);
        oncePriceText.setText("¥" + servicePrice);
    }

    // 刷新价格
    final void refreshPriceDetail() {
        if (priceDetail != null) {
            // Runs only when the price response has at least one item; otherwise nothing changes,
            // not even totalPrice or the switches.
            if (priceDetail.priceItem != null && priceDetail.priceItem.size() > 0) {
                parsePriceItems(priceDetail.priceItem);
                // The text of the BigDecimal keeps the server's scale, so "300.00" stays "300.00".
                totalPrice = "" + new BigDecimal(priceDetail.totalPrice);
                // 刷新界面
                if ("0.00".equals(rentPrice) && "0.00".equals(mileagePrice)) {
                    carPriceText.setText("赠送");
                } else {
                    // Example: rent "50.00" plus mileage "10.00" gives the line "¥60.00".
                    BigDecimal bigCar = new BigDecimal(rentPrice);
                    BigDecimal bigMileage = new BigDecimal(mileagePrice);
                    BigDecimal bigTotal = bigCar.add(bigMileage);
                    carPriceText.setText("¥" + bigTotal);
                }
                // 基本保险
                if ("0.00".equals(insurancePrice)) {
                    insurancePriceView.setText("赠送");
                } else {
                    insurancePriceView.setText("¥" + insurancePrice);
                }

                // cashPayType "0" or "2" means the deposit is charged and the switch is off. Any
                // other value waives it and turns the switch on. cashPayType starts as "0".
                if ("0".equals(cashPayType) || "2".equals(cashPayType)) {
                    if ("0.00".equals(depositPrice)) {
                        cashPriceText.setText("免押金");
                    } else {
                        cashPriceText.setText("¥" + depositPrice);
                    }
                    freeCashSwitch.setChecked(false);
                    useBond = false;
                    // Example of the waived branch below: total "300.00" with deposit "100.00"
                    // gives "200.00". This branch keeps the full server total.
                    totalPrice = "" + new BigDecimal(priceDetail.totalPrice);
                } else {
                    cashPriceText.setText("已免");
                    freeCashSwitch.setChecked(true);
                    useBond = true;
                    // 小计要减去一次押金
                    totalPrice = "" + new BigDecimal(priceDetail.totalPrice).subtract(new BigDecimal(depositPrice));
                }

                totalPriceText.setText("¥" + totalPrice);

                //增值服务
                if ("0.00".equals(servicePrice)) {
                    costPriceText.setText("赠送");
                } else {
                    costPriceText.setText("¥" + servicePrice);
                }
                // Without a package, the long-rent message fills the full-cut row if there is one.
                // A non-zero first-rent price is shown in its own row and also hides the full-cut
                // row.
                if (StringUtils.isEmpty(comboId)) {
                    if (!StringUtils.isEmpty(longRentMessage)) {
                        fullCutPriceText.setText(longRentMessage);
                    } else {
                        fullCutLayout.setVisibility(View.GONE);
                    }
                    if ("0.00".equals(firstRentPrice)) {
                        firstRentLayout.setVisibility(View.GONE);
                    } else {
                        firstRentPriceText.setText("¥" + firstRentPrice);
                        fullCutLayout.setVisibility(View.GONE);
                    }
                } else {
                    fullCutLayout.setVisibility(View.GONE);
                    firstRentLayout.setVisibility(View.GONE);
                }
                // Keeps a separate copy of the item list; submitOrderWithItems later joins its ids
                // into the "itemIds" parameter.
                if (priceItems == null) {
                    priceItems = new ArrayList<>();
                } else {
                    priceItems.clear();
                }
                priceItems.addAll(priceDetail.priceItem);
            }
        }
    }

    /**
     * Adds or removes servicePrice from the running total. Example: total 200.00 and service 20.00
     * give 220.00 when on and 200.00 again when off. Each call shifts the total, so calls must
     * follow actual switch changes to keep the total consistent.
     */
    void toggleCostPrice(boolean isChecked) {
        BigDecimal bigTotal = new BigDecimal(totalPrice);
        BigDecimal bigCost = new BigDecimal(servicePrice);
        if (isChecked) {
            costLayout.setVisibility(View.VISIBLE);
            bigTotal = bigTotal.add(bigCost);
            totalPrice = "" + bigTotal;
        } else {
            costLayout.setVisibility(View.GONE);
            bigTotal = bigTotal.subtract(bigCost);
            totalPrice = "" + bigTotal;
        }
        totalPriceText.setText("¥" + totalPrice);
    }

    /**
     * Works the same way for the deposit: waiving subtracts it and charging adds it back. Example:
     * total 300.00 and deposit 100.00 give 200.00 when waived and 300.00 when charged again. The
     * label shows "免押金" when the deposit is exactly "0.00".
     */
    void toggleDeposit(boolean isChecked) {
        BigDecimal bigTotal = new BigDecimal(totalPrice);
        BigDecimal bigDeposit = new BigDecimal(depositPrice);
        if (isChecked) {
            cashPriceText.setText("已免");
            bigTotal = bigTotal.subtract(bigDeposit);
            totalPrice = "" + bigTotal;
        } else {
            if ("0.00".equals(depositPrice)) {
                cashPriceText.setText("免押金");
            } else {
                cashPriceText.setText("¥" + depositPrice);
            }
            bigTotal = bigTotal.add(bigDeposit);
            totalPrice = "" + bigTotal;
        }
        totalPriceText.setText("¥" + totalPrice);
    }

    // 处理ItemId对应的价格
    private void parsePriceItems(List<DividPriceOption> dividPriceBean) {
        // Each option is matched against the item ids in order, and only the first matching id is
        // used. Prices missing from this list keep their earlier values.
        for (DividPriceOption option : dividPriceBean) {
            if (rentItemId.equals(option.getItemId())) {
                rentPrice = option.getPrice();
            } else if (depositItemId.equals(option.getItemId())) {
                depositPrice = option.getPrice();
            } else if (serviceItemId.equals(option.getItemId())) {
                servicePrice = option.getPrice();
                // 增值服务 选中/不选中
                if ("0".equals(option.getRequired())) {
                    serviceRequired = false;
                    serviceSwitch.setChecked(false);
                } else {
                    serviceRequired = true;
                    serviceSwitch.setChecked(true);
                }
            } else if (insuranceItemId.equals(option.getItemId())) {
                insurancePrice = option.getPrice();
            } else if (mileageItemId.equals(option.getItemId())) {
                mileagePrice = option.getPrice();
            } else if (firstRentItemId.equals(option.getItemId())) {
                firstRentPrice = option.getPrice();
            }
        }
    }

    private void findViews() {
        // Each findView result is cast to the widget class the layout is expected to hold for that
        // id; a mismatch raises ClassCastException when the screen starts.
        showCarInfoButton = (ImageButton) findView(R.id.show_car_info);
        showCarInfoIcon = (ImageView) findView(R.id.show_car_info_iv);
        carStationLayout = (RelativeLayout) findView(R.id.car_station_rl);
        carStationText = (TextView) findView(R.id.car_station_tv);
        recyclerLayout = (RelativeLayout) findView(R.id.recyclerview_rl);
        onlyDayRentLayout = (RelativeLayout) findView(R.id.only_day_rent_rl);
        onlyDayRentPriceText = (TextView) findView(R.id.only_day_rent_price);
        takeCarTimeText = (TextView) findView(R.id.in_take_car_time);
        returnCarTimeText = (TextView) findView(R.id.in_return_car_time);
        takeCarStationText = (TextView) findView(R.id.in_take_car_station);
        returnCarStationText = (TextView) findView(R.id.in_return_car_station);
        takeCarTimeNextView = (TextView) findView(R.id.in_take_car_time_gonext);
        returnCarTimeNextView = (TextView) findView(R.id.in_return_car_time_gonext);
        takeCarTimeClick = (RelativeLayout) findView(R.id.in_take_car_time_click);
        returnCarTimeClick = (RelativeLayout) findView(R.id.in_return_car_time_click);
        takeCarStationClick = (RelativeLayout) findView(R.id.in_take_car_station_click);
        returnCarStationClick = (RelativeLayout) findView(R.id.in_return_car_station_click);
        carPriceText = (TextView) findView(R.id.car_price);
        insurancePriceView = (TextView) findView(R.id.car_insurance_price);
        cashPriceText = (TextView) findView(R.id.car_cash_price);
        costPriceText = (TextView) findView(R.id.car_cost_price);
        licenseText = (TextView) findView(R.id.tv_car_licence);
        companyNameText = (TextView) findView(R.id.tv_company_name);
        telephoneText = (TextView) findView(R.id.tv_telephone_num);
        totalPriceText = (TextView) findView(R.id.tv_total_price);
        commitButton = (TextView) findView(R.id.commit);
        carPicView = (ImageView) findView(R.id.iv_car_pic);
        hourPriceText = (TextView) findView(R.id.tv_hour_rent_price);
        dayPriceText = (TextView) findView(R.id.tv_day_rent_price);
        mileagePrice1Text = (TextView) findView(R.id.mileage_price1);
        mileagePrice2Text = (TextView) findView(R.id.mileage_price2);
        mileagePrice3Text = (TextView) findView(R.id.mileage_price3);

        // 浮动价格说明
        nightNameText = (TextView) findView(R.id.tv_night_name);
        nightTimeText = (TextView) findView(R.id.tv_night_time);
        nightPriceText = (TextView) findView(R.id.tv_night_price);
        normalCaptionLayout = (RelativeLayout) findView(R.id.rl_float_caption_nomal);
        nightCaptionLayout = (RelativeLayout) findView(R.id.rl_float_caption_night);

        serviceSwitch = (SwitchButton) findView(R.id.swithButton);
        freeCashSwitch = (SwitchButton) findView(R.id.free_cash_swithButton);
        // 显示隐藏的区域
        carPriceLayout = (RelativeLayout) findView(R.id.car_price_rl);
        insuranceLayout = (RelativeLayout) findView(R.id.car_insurance_rl);
        freeCashLayout = (RelativeLayout) findView(R.id.car_free_cash_rl);
        cashLayout = (RelativeLayout) findView(R.id.car_cash_rl);
        freeLayout = (RelativeLayout) findView(R.id.car_free_rl);
        costLayout = (RelativeLayout) findView(R.id.car_cost_rl);

        // 轮播广告
        adLayout = (RelativeLayout) findView(R.id.ad_article);

        scrollLayout = (ScrollView) findView(R.id.scrollView_layout);
        bottomLayout = (RelativeLayout) findView(R.id.bottom_layout);
        noNetLayout = (RelativeLayout) findView(R.id.no_net_ground);
        noNetRepeatButton = (TextView) findView(R.id.no_net_repeat);
        backButton = (TextView) findView(R.id.back);
        toolbarTitleText = (TextView) findView(R.id.toolbar_title);
        carPriceHelp = (TextView) findView(R.id.car_price_help);
        insuranceHelp = (TextView) findView(R.id.car_insurance_help);
        freeCashHelp = (TextView) findView(R.id.car_free_cash_help);
        cashHelp = (TextView) findView(R.id.car_cash_help);
        freeHelp = (TextView) findView(R.id.car_free_help);
        // The four TipDialogs are built once and reused. helpDialog hosts the help views and the
        // common tip view, and tipDialog hosts the long-rent, call and deposit messages.
        helpDialog = new TipDialog(this, false);   // 帮助弹出对话框
        noticeDialog = new TipDialog(this, false);
        confirmDialog = new TipDialog(this, false);
        tipDialog = new TipDialog(this, false);

        recyclerView = (RecyclerView) findView(R.id.recyclerview);

        // 车详情页租金说明
        priceTipView = View.inflate(this, R.layout.dialog_tips_contents_car_price, null);
        timePriceText = (TextView) priceTipView.findViewById(R.id.tv_time_price);
        milePriceText = (TextView) priceTipView.findViewById(R.id.tv_mile_price);
        // 车详情页基本保险说明
        insuranceTipView = View.inflate(this, R.layout.dialog_tips_contents_car_insurance_price, null);
        oncePriceLayout = (LinearLayout) insuranceTipView.findViewById(R.id.once_price_ll);
        insurancePriceLayout = (LinearLayout) insuranceTipView.findViewById(R.id.insurance_price_ll);
        insurancePriceText = (TextView) insuranceTipView.findViewById(R.id.tv_insurance_price);
        insurancePriceDayText = (TextView) insuranceTipView.findViewById(R.id.tv_insurance_price_day);
        // 车详情页车辆押金说明
        cashTipView = View.inflate(this, R.layout.dialog_tips_contents_car_cash, null);
        // 车详情页免押金说明
        freeCashTipView = View.inflate(this, R.layout.dialog_tips_contents_car_free_cash, null);
        // 车详情页不计免赔说明
        freePriceTipView = View.inflate(this, R.layout.dialog_tips_contents_car_free_price, null);
        oncePriceText = (TextView) freePriceTipView.findViewById(R.id.tv_once_price);
        // 通用说明View
        commonTipView = View.inflate(this, R.layout.dialog_common_tips, null);
        contentTipText = (TextView) commonTipView.findViewById(R.id.tv_content_tips);
        activeText = (AutoTextView) findView(R.id.tv_active);
        // 满减
        fullCutLayout = (RelativeLayout) findView(R.id.full_cut_rl);
        fullCutPriceText = (TextView) findView(R.id.full_cut_price);
        // 首租
        firstRentLayout = (RelativeLayout) findView(R.id.first_rent_rl);
        firstRentPriceText = (TextView) findView(R.id.first_rent_price);
    }

    private void initListeners() {
        // Creates the shared lists, the progress dialog and the AppManager handle. This must
        // happen before showCarDetail or showProgress runs, since both use these objects directly.
        activeInfoList = new ArrayList<>();
        appManager = AppManager.getInstance();
        progressDialog = new LoadingDialog(this, "");
        setToolbarTitle("");

        // Each switch gets a listener holding this activity; DividCheckedListener watches the
        // service switch and FreeDepositCheckListener watches the deposit waiver switch.
        serviceSwitch.setOnCheckedChangeListener(new DividCheckedListener(this));
        freeCashSwitch.setOnCheckedChangeListener(new FreeDepositCheckListener(this));

        // The activity is the click listener for each of these views, and widgetClick switches on
        // their ids.
        showCarInfoButton.setOnClickListener(this);
        carStationLayout.setOnClickListener(this);

        telephoneText.setOnClickListener(this);
        noNetRepeatButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        carPriceHelp.setOnClickListener(this);
        insuranceHelp.setOnClickListener(this);
        freeCashHelp.setOnClickListener(this);
        cashHelp.setOnClickListener(this);
        freeHelp.setOnClickListener(this);
        takeCarTimeClick.setOnClickListener(this);
        returnCarTimeClick.setOnClickListener(this);
        takeCarStationClick.setOnClickListener(this);
        returnCarStationClick.setOnClickListener(this);
        carInfoList = new ArrayList<>();

        tickTask = new DelayedTickRunnable(this);
    }

    private void initRecyclerView() {
        // Lays the spec tiles out in a 3-column GridManager. showCarDetail calls this on every
        // load, so each detail response gets a new adapter.
        carInfoAdapter = new CarInfoAdapter(this);
        recyclerView.setHasFixedSize(true);
        GridManager gridManager = new GridManager(this, 3);
        gridManager.setDirection(1);
        gridManager.setScrollable(true);
        gridManager.init();
        recyclerView.setLayoutManager(gridManager);
        recyclerView.setAdapter(carInfoAdapter);
    }

    void setLoadingState(boolean isLoading) {
        // True shows the no-network layer with the title "车辆详情页" and hides the scroll content and
        // bottom bar; false does the reverse and clears the title.
        setToolbarTitle(isLoading ? "车辆详情页" : "");

        noNetLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        scrollLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        bottomLayout.setVisibility(!isLoading ? View.VISIBLE : View.GONE);
    }

    private void setToolbarTitle(String title) {
        toolbarTitleText.setText(title);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.no_net_repeat:
                loadCarDetail();
                break;
            case R.id.in_take_car_time_click:
                // A package fixes its times, so tapping shows the package notice; otherwise the
                // server clock is fetched with request type 0 before any time is picked.
                if (hasCombo) {
                    showRentTimeNotice();
                } else {
                    fetchServerTime(0);
                }
                break;
            case R.id.in_take_car_station_click:
            case R.id.car_station_rl:
                // Opens the location screen with the car's coordinates, type "1" and the pickup
                // address; this needs both a network connection and a loaded carDetail.
                if (NetworkUtils.isNetworkAvailable(DivideCarDetailActivity2PayAfter.this) && carDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", carDetail.latitude);
                    bundle.putString("longitude", carDetail.longitude);
                    bundle.putString("type", "1");
                    bundle.putString("pickCarAddress", carDetail.pickCarAddress);
                    openActivity(CarOrStationLocActivity2.class, bundle);
                } else {
                    showToast("网络连接不可用，请稍后重试！");
                }
                break;
            // Tapping the return time only writes a log line; there is no picker for the return
            // time here.
            case R.id.in_return_car_time_click:
                Logger.info(logTag, "点击还车时间");
                break;
            case R.id.in_return_car_station_click:
                if (carDetail != null && !StringUtils.isEmpty(carDetail.carId)) {
                    // The return-station list is requested only once a car id is known.
                    fetchReturnStation();
                }
                break;
            case R.id.car_price_help:
                if (helpDialog != null) {
                    helpDialog.setCustomContent("车辆租金", priceTipView, null);
                    helpDialog.showDialog();
                }
                break;
            case R.id.car_insurance_help:
                if (helpDialog != null) {
                    helpDialog.setCustomContent("基本保险费", insuranceTipView, null);
                    helpDialog.showDialog();
                }
                break;
            case R.id.car_free_cash_help:
                if (helpDialog != null) {
                    helpDialog.setCustomContent("免押金", freeCashTipView, null);
                    helpDialog.showDialog();
                }
                break;
            case R.id.car_cash_help:
                if (helpDialog != null) {
                    helpDialog.setCustomContent("车辆押金", cashTipView, null);
                    helpDialog.showDialog();
                }
                break;
            case R.id.car_free_help:
                if (helpDialog != null) {
                    helpDialog.setCustomContent("不计免赔险", freePriceTipView, null);
                    helpDialog.showDialog();
                }
                break;
            case R.id.show_car_info:
                // The arrow animation runs in the direction opposite to the current state, and
                // then the flag flips to the new state.
                if (carInfoExpanded) {
                    animateCarInfoArrow(false);
                } else {
                    animateCarInfoArrow(true);
                }
                carInfoExpanded = !carInfoExpanded;
                break;
            case R.id.tv_telephone_num:
                callStore();
                break;
            case R.id.commit://点击下单
                // The placeholder text set by showCarDetail marks a pickup time that has not been
                // chosen yet, so the check compares against that exact text.
                if (takeCarTimeText.getText().toString().equals("选择取车时间")) {
                    showToast("取车时间不能为空！");
                    return;
                }
                if (carDetail == null) {
                    showToast("车辆详情不能为空！");
                    return;
                }

                // This local dialog hides the tipDialog field, so a new dialog is made for each
                // commit tap. Both callbacks get the dialog so they can act on it.
                TipDialog tipDialog = new TipDialog(this, false);
                tipDialog.setMessageContent("温馨提示", "下单后，以开车门时间为用车开始时间，如果在取车时间后还没有开门，那么取车时间为用车开始时间，点击确定开始寻车。", "确定",
                        "取消", new DividCommitCallback(this, tipDialog), new DividCommitCancelCallback(this, tipDialog));
                tipDialog.showDialog();
                break;
        }
    }

    private void showRentTimeNotice() {
        // The title is the same string in both branches; only the content differs: comboId "1"
        // picks the night package tip, and any other value picks the noon tip.
        String title;
        title = ("1".equals(comboId) ? getResources().getString(R.string.notice)
                : getResources().getString(R.string.notice));
        // Three tabs indent the first line of the left-aligned tip text.
        String content = "\t\t\t";
        content += ("1".equals(comboId) ? getResources().getString(R.string.car_details_night_tips)
                : getResources().getString(R.string.car_details_noon_tips));
        showTipDialog(title, content, Gravity.LEFT, null);
    }

    /**
     * 拨打电话
     */
    private void callStore() {
        // Does nothing when the phone label is empty. The dialog puts "取消" in the confirm slot
        // with ConfirmCallbackAfterPay and "呼出" in the second slot with DividCallCallback, which
        // receives the number.
        if (!StringUtils.isEmpty(telephoneText.getText().toString())) {
            final String phoneNum = telephoneText.getText().toString();
            tipDialog.setMessageContent("", phoneNum, "取消", "呼出", new ConfirmCallbackAfterPay(this), new DividCallCallback(this, phoneNum));
            tipDialog.showDialog();
        }
    }

    // 同步系统时间
    void fetchServerTime(int requestType) {
        // The requestType given here is handed to OrderPriceCallback, so one endpoint can serve
        // both the automatic path (1) and the tap path (0).
        String url = ApiUrls.SERVER_TIME;
        OrderPriceCallback callback2 = new OrderPriceCallback(this, requestType);
        showProgress("系统时间获取中...");
        NetHelper.request(this, url, null, callback2);
    }

    final void showTakeCarTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker needs the package start time and length; if either is empty, the method
        // returns without showing it.
        if (StringUtils.isEmpty(comboStartTime) || StringUtils.isEmpty(comboMinutes)) {
            return;
        }
        calendar.setTime(DateUtil.parse(comboStartTime, "yyyy-MM-dd HH:mm"));
        Date minDate = calendar.getTime();  // 从comboStartTime判断最小日期
        calendar.add(Calendar.MINUTE, 5);   // 但是要多添加5分钟

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(minDate);
        // Example: start 20:00 with comboMinutes "120" gives a picker range from 20:05 to 22:00.
        // The upper bound is counted from the start itself, not from the start plus 5 minutes.
        calendar1.add(Calendar.MINUTE, Integer.parseInt(comboMinutes));

        // Any picker still open is dismissed first, so at most one selector is ever held.
        if (timeSelector != null) {
            timeSelector.dismiss();
            timeSelector = null;
        }
        timeSelector = new TimeSelector(this, new PickupTimeSelectedHandler(this), DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm"), DateUtil.format(calendar1.getTime(), "yyyy-MM-dd HH:mm"));
        timeSelector.setTitle("请选择取车时间");
        timeSelector.setNextBtTip("确定");
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    // 提交订单相关
    CommitDialog commitDialog;

    private void initCommitDialog() {
        // PayActionListener receives the commit dialog's actions and holds this activity.
        commitDialog = new CommitDialog(this, false);
        commitDialog.setPayActionListener(new PayActionListener(this));
    }

    /**
     * Same server-time request as fetchServerTime, but the reply goes to PickupTimeCheckCallback.
     */
    void fetchServerTimeWithLoading(int requestType) {
        String url = ApiUrls.SERVER_TIME;
        PickupTimeCheckCallback callback = new PickupTimeCheckCallback(this, requestType);
        showProgress("系统时间获取中...");
        NetHelper.request(this, url, null, callback);
    }

    void fetchReturnServerTime(int requestType) {
        String url = ApiUrls.SERVER_TIME;
        NightServiceTimeCheckCallback callback = new NightServiceTimeCheckCallback(this, requestType);
        // The parameter hides the field of the same name; the loading dialog is shown only when
        // they are equal, so with the field at its start value of 1 a call with 0 sends the
        // request without one.
        if (this.requestType == requestType) {
            showProgress("系统时间获取中...");
        }
        NetHelper.request(this, url, null, callback);
    }

    // 提交订单(不传还车时间和附加项)
    final void submitOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("carId", carId);
        map.put("pickCarDate", takeCarTime);
        // This variant sends an empty return date and item list, no deposit use, and pay way "2".
        // carDetail must be non-null here, since its station id and name are read directly.
        map.put("returnCarDate", "");
        map.put("pickStationId", carDetail.stationId);
        map.put("returnStationId", returnStationId);
        map.put("pickCarAddress", carDetail.pickCarStationName);
        map.put("returnCarAddress", returnCarAddress);
        map.put("payWay", "2");
        map.put("useBond", "false");
        if (!StringUtils.isEmpty(comboId)) {
            map.put("comboId", comboId);
        }
        map.put("itemIds", "");
        map.put("businessType", businessType);
        map.put("orderSource", "1");
        map.put("useRemainingPay", "false");

        String url = ApiUrls.SUBMIT_ORDER;
        OrderSubmitCallback callback = new OrderSubmitCallback(this);
        showProgress("订单提交中...");
        NetHelper.request(this, url, map, callback);
    }

    // 提交订单(带附加项)
    final void submitOrderWithItems() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("carId", carId);
        map.put("pickCarDate", takeCarTime);
        map.put("returnCarDate", returnCarTime);
        map.put("pickStationId", carDetail.stationId);
        map.put("returnStationId", returnStationId);
        map.put("pickCarAddress", carDetail.pickCarStationName);
        map.put("returnCarAddress", returnCarAddress);
        map.put("payWay", "2");
        map.put("useBond", "" + useBond);
        if (!StringUtils.isEmpty(comboId)) {
            map.put("comboId", comboId);
        }
        //ItemIds
        StringBuilder sb = new StringBuilder();
        // Joins the ids with commas and no trailing comma; for example, items ORDERRENT and
        // ORDERDEPOSIT give "ORDERRENT,ORDERDEPOSIT". This needs priceItems to have been filled by
        // refreshPriceDetail first.
        for (int i = 0; i < priceItems.size(); i++) {
            String itemId = priceItems.get(i).itemId;
            if (i == priceItems.size() - 1)
                sb.append(itemId);
            else
                sb.append(itemId + ",");
        }
        map.put("itemIds", sb.toString());
        map.put("businessType", businessType);
        map.put("orderSource", "1");
        map.put("useRemainingPay", "false");
        String url = ApiUrls.SUBMIT_ORDER_WITH_ITEMS;
        OrderDetailCallback callback = new OrderDetailCallback(this);
        showProgress("订单提交中...");
        NetHelper.request(this, url, map, callback);
    }

    final void submitIfLoggedIn() {
        // 登录过
        if (!StringUtils.isEmpty(SharedPrefs.getString(getApplicationContext(), "login_user", ""))) {
            submitOrder();
        } else {
            openActivity(LoginActivity.class);
        }
    }

    // 提交订单前检查审核等
    final void checkUserAuth() {
        // 登录过
        if (!StringUtils.isEmpty(SharedPrefs.getString(getApplicationContext(), "login_user", ""))) {
            // For a logged-in user the profile is requested and UserDetailCallback2 receives it;
            // no loading dialog is shown for this request.
            String url = ApiUrls.USER_DETAIL;
            UserDetailCallback2 callback = new UserDetailCallback2(this);
            NetHelper.request(this, url, null, callback);
        } else {
            loginPending = true;
            openActivity(LoginActivity.class);
        }
    }

    // 检查用户身份
    void checkUserStatus(UserDetailBean userDetail) {
        // Both statuses "1" means the user may rent. A pending "type_commit" opens the order
        // summary, and any other pending action shows the deposit-recharge notice with
        // DividCancelCallback and DividBailCallback.
        if ("1".equals(userDetail.idStatus) && "1".equals(userDetail.driverStatus)) {
            if ("type_commit".equals(pendingAction)) {
                showCommitDialog();
            } else {
                tipDialog.setMessageContent("温馨提示", "免押金功能只能在充值保证金后使用，请联系您的租车公司。", "取消",
                        "查看", new DividCancelCallback(this), new DividBailCallback(this));
                tipDialog.showDialog();
            }
        } else if ("2".equals(userDetail.idStatus) || "2".equals(userDetail.driverStatus)) {
            showTipDialog(getApplicationContext().getResources().getString(R.string.app_name) + "提醒您",
                    "\t\t\t\t您的证件信息审核未通过，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服："
                            + getApplicationContext().getResources().getString(R.string.contact_phone), Gravity.LEFT, null);
        } else if ("0".equals(userDetail.idStatus) || "0".equals(userDetail.driverStatus)) {
            showTipDialog(getApplicationContext().getResources().getString(R.string.app_name) + "提醒您",
                    "\t\t\t\t您的证件信息正在审核中，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服："
                            + getApplicationContext().getResources().getString(R.string.contact_phone), Gravity.LEFT, null);
        } else if ("3".equals(userDetail.idStatus) || "3".equals(userDetail.driverStatus)) {
            showTipDialog(getApplicationContext().getResources().getString(R.string.app_name) + "提醒您",
                    "\t\t\t\t您提交的证件信息不全，无法租用车辆，您可以到“个人中心”了解详情，如疑问请联系客服："
                            + getApplicationContext().getResources().getString(R.string.contact_phone), Gravity.LEFT, null);
        }
    }

    // 弹出提交订单Dialog
    private void showCommitDialog() {
        // A missing carDetail gives empty name, plate and station fields rather than a failure;
        // "1" is passed as the last argument in every case.
        CommitDialogBean bean = new CommitDialogBean(
                carDetail != null ? carDetail.carName : "", carDetail != null ? carDetail.license : "", carDetail != null ? carDetail.pickCarStationName : "", returnCarAddress,
                comboId, takeCarTime, returnCarTime, totalPrice, "1");
        commitDialog.showDialog(bean);
    }

    final void dismissCommitDialog() {
        if (commitDialog != null) {
            commitDialog.dismissDialog();
        }
    }

    // 显示常用提示Dialog
    final void showTipDialog(String title, String content, int gravity, ConfirmCallback callback) {
        // Reuses helpDialog with the shared common tip view, so the gravity and text set here
        // replace those of the previous tip.
        if (helpDialog != null) {
            contentTipText.setGravity(gravity);
            contentTipText.setText(content);
            helpDialog.setCustomContent(title, commonTipView, callback);
            helpDialog.showDialog();
        }
    }

    // 记录活动条数
    private void updateActiveCount() {
        activeCount = activeInfoList.size();
    }

    // 设置数据(重点)
    void showCarDetail(DividCarDetailBean2 bean) {

        if (bean != null) {
            DividCarDetailBean2.CarInfo carInfo = bean.carInfo;
            DividCarDetailBean2.ComboInfo comboInfo = bean.comboInfo;
            List<DividCarDetailBean2.ActiveInfos> activeInfos = bean.activeInfos;

            // One promotion shows as static text. Two or more start the rotating banner through
            // activeHandler after one second. An empty list also takes that path, since its size
            // is not 1.
            if (activeInfos != null) {
                // 轮播广告
                adLayout.setVisibility(View.GONE);
                if (activeInfoList != null) {
                    activeInfoList.clear();
                }
                activeInfoList.addAll(activeInfos);
                updateActiveCount();

                if (activeInfoList.size() == 1) {
                    activeText.setText(activeInfoList.get(0).activeDescription);
                } else {
                    activeHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                adLayout.setVisibility(View.GONE);
            }

            // A package fixes both times from the bean and locks the time rows; this overwrites
            // any times that came from the intent.
            if (comboInfo != null) {
                // 顶部提示信息
                normalCaptionLayout.setVisibility(View.GONE);
                onlyDayRentLayout.setVisibility(View.GONE);
                nightCaptionLayout.setVisibility(View.GONE);

                // 改锁
                takeCarTimeNextView.setBackgroundResource(R.drawable.locker);
                returnCarTimeNextView.setBackgroundResource(R.drawable.locker);

                // 时间
                takeCarTimeText.setText(DateConverter.convert(bean.pickCarDate, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
                returnCarTimeText.setText(DateConverter.convert(bean.returnCarDate, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
                takeCarTime = bean.pickCarDate;
                returnCarTime = bean.returnCarDate;
                hasCombo = true;
            } else {
                // 顶部提示信息
                nightCaptionLayout.setVisibility(View.GONE);

                // 改回正常
                takeCarTimeNextView.setBackgroundResource(R.drawable.gonext_of_car_detail);
                returnCarTimeNextView.setBackgroundResource(R.drawable.gonext_of_car_detail);
                hasCombo = false;
                // Without a package, type "3" shows the normal caption and any other type shows
                // the day-rent-only caption with the day price.
                if ("3".equals(businessType)) {
                    normalCaptionLayout.setVisibility(View.VISIBLE);
                    onlyDayRentLayout.setVisibility(View.GONE);
                } else {
                    normalCaptionLayout.setVisibility(View.GONE);
                    onlyDayRentLayout.setVisibility(View.VISIBLE);
                }

                if (!StringUtils.isEmpty(bean.hourPrice)) {
                    hourPriceText.setText("¥" + bean.hourPrice);
                } else {
                    hourPriceText.setText("未知");
                }
                if (!StringUtils.isEmpty(bean.dayPrice)) {
                    dayPriceText.setText("¥" + bean.dayPrice);
                    onlyDayRentPriceText.setText("¥" + bean.dayPrice);
                } else {
                    dayPriceText.setText("未知");
                    onlyDayRentPriceText.setText("未知");
                }

                // Intent-supplied times are shown if present; otherwise the placeholder text is
                // shown, which the commit click checks for.
                if (!StringUtils.isEmpty(takeCarTime)) {
                    takeCarTimeText.setText(DateConverter.convert(takeCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
                } else {
                    takeCarTimeText.setText("选择取车时间");
                }
                if (!StringUtils.isEmpty(returnCarTime)) {
                    returnCarTimeText.setText(DateConverter.convert(returnCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
                } else {
                    returnCarTimeText.setText("选择还车时间");
                }
            }

            if (!StringUtils.isEmpty(bean.mileagePrice)) {
                mileagePrice1Text.setText("¥" + bean.mileagePrice);
                mileagePrice2Text.setText("¥" + bean.mileagePrice);
                mileagePrice3Text.setText("¥" + bean.mileagePrice);
            } else {
                mileagePrice1Text.setText("未知");
                mileagePrice2Text.setText("未知");
                mileagePrice3Text.setText("未知");
            }
            if (!StringUtils.isEmpty(bean.pickCarAddress)) {
                carStationText.setText(bean.pickCarAddress);
            } else {
                carStationText.setText("未知");
            }
            if (!StringUtils.isEmpty(bean.carBigPic)) {
                Glide.with(getApplicationContext()).load(bean.carBigPic).placeholder(R.drawable.car_default).into(carPicView);
            }
            if (!StringUtils.isEmpty(bean.pickCarStationName)) {
                // The same shortened pickup station name is shown for return too, until a
                // ReturnCarEvent replaces the return label.
                String store = ellipsize(bean.pickCarStationName);
                takeCarStationText.setText(store);
                returnCarStationText.setText(store);
            } else {
                takeCarStationText.setText("未知");
                returnCarStationText.setText("未知");
            }
            if (!StringUtils.isEmpty(bean.carName)) {
                setToolbarTitle(bean.carName);
            } else {
                setToolbarTitle("未知");
            }
            if (carInfo != null) {
                if (!StringUtils.isEmpty(carInfo.license)) {
                    licenseText.setText("牌照号:" + MyApplication.formatLicense(carInfo.license));
                } else {
                    licenseText.setText("牌照号:" + "未知");
                }

                // A power value of "0" adds the fuel tiles (type, fuel, displacement, range, fuel
                // level), and "1" adds the electric tiles (type, range, charge). Any other value
                // adds no power tiles at all, even though a tile object is created.
                if (!StringUtils.isEmpty(carInfo.power)) {
                    CarInfoKeyValue carInfoKeyValue = new CarInfoKeyValue();
                    carInfoKeyValue.setPicId(R.drawable.car_type_icon);
                    if (carInfo.power.equals("0")) {
                        carInfoKeyValue.setName("燃油车");
                        carInfoList.add(carInfoKeyValue);

                        if (!StringUtils.isEmpty(carInfo.fuel)) {
                            carInfoKeyValue = new CarInfoKeyValue();
                            carInfoKeyValue.setName(carInfo.fuel);
                            carInfoKeyValue.setPicId(R.drawable.car_oil_type_icon);
                            carInfoList.add(carInfoKeyValue);
                        }

                        if (!StringUtils.isEmpty(carInfo.sweptVolume)) {
                            carInfoKeyValue = new CarInfoKeyValue();
                            carInfoKeyValue.setName("排量" + carInfo.sweptVolume);
                            carInfoKeyValue.setPicId(R.drawable.car_displacement_icon);
                            carInfoList.add(carInfoKeyValue);
                        }

                        if (!StringUtils.isEmpty(carInfo.mileLeft)) {
                            carInfoKeyValue = new CarInfoKeyValue();
                            carInfoKeyValue.setName("续航" + carInfo.mileLeft);
                            carInfoKeyValue.setPicId(R.drawable.car_electric_percent_icon);
                            carInfoList.add(carInfoKeyValue);
                        }

                        if (!StringUtils.isEmpty(carInfo.fuelPercentage)) {
                            carInfoKeyValue = new CarInfoKeyValue();
                            carInfoKeyValue.setName("油量" + carInfo.fuelPercentage);
                            carInfoKeyValue.setPicId(R.drawable.car_oil_percent);
                            carInfoList.add(carInfoKeyValue);
                        }

                    } else if (carInfo.power.equals("1")) {
                        carInfoKeyValue.setName("电动车");
                        carInfoList.add(carInfoKeyValue);

                        if (!StringUtils.isEmpty(carInfo.electricVolume)) {
                            carInfoKeyValue = new CarInfoKeyValue();
                            carInfoKeyValue.setName("续航" + carInfo.electricVolume);
                            carInfoKeyValue.setPicId(R.drawable.car_electric_percent_icon);
                            carInfoList.add(carInfoKeyValue);
                        }

                        if (!StringUtils.isEmpty(carInfo.electricPercent)) {
                            carInfoKeyValue = new CarInfoKeyValue();
                            carInfoKeyValue.setName("电量" + carInfo.electricPercent);
                            carInfoKeyValue.setPicId(R.drawable.car_electric_icon);
                            carInfoList.add(carInfoKeyValue);
                        }
                    }
                }
                if (!StringUtils.isEmpty(carInfo.capacity)) {
                    CarInfoKeyValue carInfoKeyValue = new CarInfoKeyValue();
                    carInfoKeyValue.setName(carInfo.capacity + "座");
                    carInfoKeyValue.setPicId(R.drawable.car_seats_icon);
                    carInfoList.add(carInfoKeyValue);
                }

                // A driving-age tile is always added when carInfo exists, and falls back to "不限驾龄"
                // when the age is empty.
                if (!StringUtils.isEmpty(carInfo.age)) {
                    CarInfoKeyValue carInfoKeyValue = new CarInfoKeyValue();
                    carInfoKeyValue.setName(carInfo.age + "驾龄");
                    carInfoKeyValue.setPicId(R.drawable.car_driving_icon);
                    carInfoList.add(carInfoKeyValue);
                } else {
                    CarInfoKeyValue carInfoKeyValue = new CarInfoKeyValue();
                    carInfoKeyValue.setName("不限驾龄");
                    carInfoKeyValue.setPicId(R.drawable.car_driving_icon);
                    carInfoList.add(carInfoKeyValue);
                }
            } else {
                licenseText.setText("牌照号:" + "未知");
            }

            // The spec grid is hidden whatever was added to carInfoList.
            recyclerLayout.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(bean.companyName)) {
                companyNameText.setText(bean.companyName);
            } else {
                companyNameText.setText("未知");
            }
            if (!StringUtils.isEmpty(bean.storeContact)) {
                telephoneText.setText(bean.storeContact);
            } else {
                telephoneText.setText("400-000-0000");
            }
        } else {
            showToast("获取到的车辆详情Bean为空");
            setToolbarTitle("未知");
        }
        // These two calls run even when the bean is null, so the grid is still set up and the
        // price or time flow still starts.
        initRecyclerView();
        checkTimeAndPrice();
    }

    /**
     * 车辆网点名称过长时，设置显示名称
     */
    private String ellipsize(String carStationName) {
        // Names of 8 characters or fewer are returned unchanged. Longer names keep their first 8
        // characters and get "..." added once; for example, "ABCDEFGHIJ" becomes "ABCDEFGH...".
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(carStationName) && carStationName.length() > 8) {
            for (int i = 0; i < carStationName.length(); i++) {
                if (i <= 7)
                    builder.append(carStationName.charAt(i));
                else if (!builder.toString().contains("..."))
                    builder.append("...");
            }
            carStationName = builder.toString();
        }
        return carStationName;
    }

    /**
     * 箭头动画
     */
    private void animateCarInfoArrow(boolean up) {
        // Expanding turns the arrow from 0 to 180 degrees and collapsing turns it back, each over
        // 300 ms with an accelerating curve. FadeInListener or FadeOutListener holds this activity
        // and reacts to the animator set.
        if (!up) {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator rotation = ObjectAnimator.ofFloat(showCarInfoIcon, "rotation", 180, 0);
            rotation.setDuration(300);
            rotation.setInterpolator(new AccelerateInterpolator());
            animSet.addListener(new FadeOutListener(this));
            animSet.play(rotation);
            animSet.start();
        } else {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator rotation = ObjectAnimator.ofFloat(showCarInfoIcon, "rotation", 0, 180);
            rotation.setDuration(300);
            rotation.setInterpolator(new AccelerateInterpolator());
            animSet.addListener(new FadeInListener(this));
            animSet.play(rotation);
            animSet.start();
        }
    }

    /**
     * show or hide prices
     */
    void setPriceLayoutsVisibility(int visibility) {
        Logger.info(logTag, "布局展开");
        // costLayout is only ever hidden here; toggleCostPrice is the method that shows it, tied
        // to the service switch.
        if (View.GONE == visibility) {
            costLayout.setVisibility(visibility);
        }
        carPriceLayout.setVisibility(visibility);
        insuranceLayout.setVisibility(visibility);
        freeCashLayout.setVisibility(visibility);
        cashLayout.setVisibility(visibility);
        freeLayout.setVisibility(visibility);
    }

    /**
     * dialog
     */
    private void showProgress(String msg) {
        progressDialog.setLoadingText(msg);
        // A dialog that is already showing is dismissed and shown again, so a new request replaces
        // the previous loading text and the dialog stays up.
        if (progressDialog.isDialogShowing()) {
            progressDialog.dismissDialog();
        }
        progressDialog.showDialog();
    }

    final void dismissProgress() {
        // This is null-checked because it can be reached before initListeners has created the
        // dialog.
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            progressDialog.dismissDialog();
        }
    }

    final void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so EventBus keeps no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        clearImage(carPicView);
        super.onDestroy();
    }

    /**
     * 当控件不用时，加快回收
     */
    private void clearImage(ImageView imageView) {
        // Clearing the drawable's callback and both image slots releases the car picture's
        // drawable from the view while the activity is destroyed.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    private void fetchReturnStation() {
        Map<String, String> map = new HashMap<>();
        map.put("carId", carDetail.carId);
        String url = ApiUrls.RETURN_STATIONS;
        showProgress("获取还车网点信息...");
        // The return station row is disabled while the request is in flight, so repeated taps do
        // not send overlapping requests; StationListCallback2 receives the list.
        returnCarStationClick.setEnabled(false);
        NetHelper.request(this, url, map, new StationListCallback2(this));
    }

    /**
     * The greenrobot EventBus calls methods named onEventMainThread on the main thread for each
     * posted ReturnCarEvent. The station id and address stored here are what both submit methods
     * and the commit summary send.
     */
    public void onEventMainThread(ReturnCarEvent event) {
        String msg = "onEventMainThread收到了消息：" + event.returnCarStationId + ", " + event.returnCarStationAddress;
        Logger.debug(logTag, msg);
        returnStationId = event.returnCarStationId;
        returnCarAddress = event.returnCarStationAddress;
        returnCarStationText.setText(ellipsize(event.returnCarStationAddress));
    }

}
