/*
 * Shows one rental car's details, lets the user choose pickup and return times and a return
 * station, prices the rental and submits an order. Startup binds views and listeners, reads the
 * car id, combo id, times and business type from the intent, then requests the car detail.
 * bindCarDetail fills the page and then either queries the price at once (a combo with preset
 * times) or first asks the server for its time. A price reply is parsed into per-item amount
 * fields and a running totalPrice text, which the service-fee and deposit switches adjust by
 * adding or subtracting. Each network reply goes to a callback object built with this activity,
 * which reaches back through the package-visible fields and methods.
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
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.GridManager;
import cn.zaldarix.app.tools.TipDialog;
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

import lib.common.net.NetworkUtils;
import lib.common.util.DateConverter;
import lib.common.util.DateUtil;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * Holds all the screen's state in fields that its helper callback, listener and action objects can
 * reach, since each is constructed with this activity. Prices and times are kept as text, and are
 * turned into BigDecimal or Calendar values only while a step computes with them.
 */
public class DivideCarDetailActivity2 extends BaseActivity {

    static final Object TAG7 = "DivideCarDetailActivity2";
    SwitchButton serviceFeeSwitch; //全面服务开关
    SwitchButton freeCashSwitch; //免押金(车辆押金)开关
    /**
     * Pickup and return times use the pattern yyyy-MM-dd HH:mm wherever they are parsed, formatted
     * or sent. An empty value means the time has not been chosen yet.
     */
    String takeCarTime = "";
    /**
     * Only read in refreshPriceLabels, for the daily insurance line of the insurance tip view; no
     * method in this class assigns it.
     */
    String insurancePriceDay = "0.00";
    String returnCarTime = "";
    /**
     * Set in bindCarDetail, true exactly when the detail carries comboInfo. In that mode the time
     * rows show a notice instead of pickers, and checkAndQueryPrice can skip the server-time
     * request.
     */
    private boolean isComboMode = false;
    /**
     * True while the deposit is waived. It is sent as "useBond" in submitOrder, and the commit
     * branch leaves the deposit item out of the selected items while it is true.
     */
    boolean useBond = false;
    String returnCarAddress;
    List<CarInfoKeyValue> carInfoList;
    AutoTextView activeTextView; //跑马灯view
    /**
     * Count of campaign entries, refreshed by updateActiveCount just before the marquee starts, so
     * the countdown handler built with this activity can read the current size.
     */
    int activeCount; //活动条数
    TextView returnCarTimeText, takeCarTimeText;
    private RelativeLayout takeCarTimeClickLayout;
    private RelativeLayout returnCarTimeClickLayout;
    private TextView telephoneText;
    private ScrollView scrollView;
    private RelativeLayout noNetLayout;
    private TextView timePriceText;
    private TextView milePriceText;
    private TextView backButton;
    private TextView contentTipText;
    private TextView noNetRepeatText;
    private View commonTipView;
    private RelativeLayout carFreeLayout;
    private RelativeLayout carCashLayout;
    private RelativeLayout carFreeCashLayout;
    private RelativeLayout carInsuranceLayout;
    private RelativeLayout carPriceLayout;
    private TextView carPriceHelp;
    private TextView carInsuranceHelp;
    TipDialog priceTipDialog; //费用说明及通用提示
    TipDialog cashTipDialog;
    TipDialog messageDialog; //通用信息提示对话框
    TipDialog tipsDialog;
    private View priceTipView;
    private View insuranceTipView;
    private View freeCashTipView;
    private View cashTipView;
    private View freePriceTipView;
    private TextView carFreeCashHelp;
    private TextView carCashHelp;
    private TextView carFreeHelp;
    private TextView companyNameText;
    TextView totalPriceText;
    private TextView carPriceText;
    private TextView carInsurancePriceText;
    private TextView carCashPriceText;
    private TextView carCostPriceText;
    private TextView insurancePriceText;
    private TextView oncePriceText;
    private TextView insurancePriceDayText;
    /**
     * In refreshPriceDetail, "0" and "2" mean the deposit is charged. Any other value shows the
     * deposit as waived and takes it off the total.
     */
    String cashFreeType = "0";
    /**
     * Running total kept as BigDecimal text, for example "300.00". refreshPriceDetail resets it
     * from priceDetail. setServiceFee and setDeposit then add to it or subtract from it in place,
     * so each one must run once per real switch change, or the amount is counted twice.
     */
    String totalPrice = "0.00";
    private String insuranceFee = "0.00";
    private String depositPrice = "0.00";
    private RecyclerView recyclerView;
    private DivideCarDetailAdapter carInfoAdapter;
    /**
     * Price items that go with the order. refreshPriceDetail creates or empties this list, and the
     * commit branch of widgetClick refills it, so it stays null until a price reply with items has
     * been handled.
     */
    private List<DividPriceOption> selectedPriceOptions;
    private RelativeLayout carCostLayout;
    private RelativeLayout bottomLayout;
    private String businessType;
    private LinearLayout onceInsuranceLayout;
    private LinearLayout insurancePriceLayout;
    private RelativeLayout firstRentLayout;
    private TextView firstRentPriceText;
    private String carId;
    DividCarDetailBean2 carDetail;
    DividPriceDetailBean priceDetail;

    CommitDialog commitDialog;
    UserDetailBean userDetail;
    List<DividCarDetailBean2.ActiveInfos> activeInfoList;
    private ImageButton showCarInfoButton;
    private ImageView carInfoArrow;
    private RelativeLayout carStationLayout;
    private TextView carStationText;
    RelativeLayout recyclerLayout;
    private TextView onlyDayRentPrice;
    private RelativeLayout onlyDayRentLayout;
    String comboId;
    private TextView toolbarTitle;
    private TextView takeCarTimeGoNext;
    private TextView returnCarTimeGoNext;
    private RelativeLayout takeCarStationClickLayout;
    RelativeLayout returnCarStationClickLayout;
    private TextView takeCarStationText;
    private TextView returnCarStationText;
    String returnStationId;
    private TextView licenseText;
    private TextView commitButton;
    String insurancePrice = "0.00";
    /**
     * Item ids matched exactly, with case, against DividPriceOption.getItemId() in
     * parsePriceOptions and in the commit filter. An item whose id matches none of them is
     * ignored.
     */
    private String rentItemId = "ORDERRENT";
    private String insuranceItemId = "ORDERINSURANCE";
    private String depositItemId = "ORDERDEPOSIT";
    private String serviceFeeItemId = "ORDERSOFMP";
    private String mileageItemId = "ORDERMILEAGE";
    private String firstRentItemId = "FIIRSTRENT";
    String serviceFeePrice = "0.00";
    private String firstRentPrice = "0.00";
    private TextView mileagePrice1;
    private TextView mileagePrice2;
    private TextView mileagePrice3;
    /**
     * Follows the service-fee item's required flag as parsed in parsePriceOptions. At commit, the
     * service-fee item is left out of the order while this is false.
     */
    boolean serviceFeeChecked = false;
    private TextView dayRentPriceText, hourRentPriceText;
    private ImageView carPicImage;
    AppManager accountManager;
    /**
     * Hour count added by computeReturnTime. It must parse as an int. "0" makes the return time 15
     * minutes after pickup instead of adding 5 minutes to the hours.
     */
    String rentHours = "0";
    private TextView nightName;
    private TextView nightTime;
    private TextView nightPrice;
    private RelativeLayout nightCaptionLayout, normalCaptionLayout;


    /**
     * fetchSystemTimeForCommit shows a loading dialog only when its argument equals requestType.
     * The commit branch passes commitType, which is 0 against a requestType of 1, so that call
     * runs without one.
     */
    int commitType = 0;
    int requestType = 1;

    /**
     * Set by checkLogin just before it opens the login screen, so the next onResume queries the
     * price again. onResume clears it after one use.
     */
    boolean refreshOnResume = false;

    /** 起租时间Selector持有引用 */
    private TimeSelector takeCarSelector;

    /** 还车时间Selector持有引用 */
    private TimeSelector returnCarSelector;

    /**
     * Created in bindListeners. showLoading uses it without a null check, so no request may start
     * before bindListeners has run.
     */
    private LoadingDialog loadingDialog;

    /** 达到该时长(小时)按日租计费 */
    String longRentHours = "";

    /** 满减信息 */
    String fullCutTip = "";

    private RelativeLayout adArticleLayout;

    /**
     * Minutes after takeTimeBase that bound the pickup picker. It must parse as an int, and
     * showTakeCarPicker opens nothing while this or takeTimeBase is empty.
     */
    String takeTimeOffset;

    private String longRentTip = "您的用车时长已达到xxx小时，将按天计算，建议您延长用车时间比较划算";
    /**
     * Rent and mileage amounts filled by parsePriceOptions. When both read exactly "0.00", the car
     * price row shows the gift label instead of their sum.
     */
    private String rentPrice = "0.00";
    private String mileagePrice = "0.00";
    /**
     * Start of the pickup picker's window, in yyyy-MM-dd HH:mm. The earliest time that can be
     * picked is 5 minutes after it.
     */
    String takeTimeBase;
    private RelativeLayout fullCutLayout;
    private TextView fullCutPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_divide_car_detail2;
    }


    /**
     * Setup order matters here. bindViews must come before bindListeners, which attaches to the
     * views it found. bindListeners creates loadingDialog, which loadCarDetail needs.
     * readIntentExtras supplies the carId that loadCarDetail requires.
     */
    @Override
    public void initView() {
        // Must be matched by the unregister call in onDestroy. The registration is what lets
        // onEventMainThread receive ReturnCarEvent.
        EventBus.getDefault().register(this);
        bindViews();
        bindListeners();
        readIntentExtras();
        // Does nothing when carId is empty, which includes an intent without extras.
        loadCarDetail();
        initCommitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from the login screen opened by checkLogin triggers a new price query. The
        // flag is cleared afterwards so later resumes do not query again.
        if (refreshOnResume) {
            queryPrice();
            refreshOnResume = false;
        }
    }

    /**
     * A combo with both times already set needs no server time, so the price is queried at once.
     * Any other case fetches server time with type 1 and passes that type to DetailLoadCallback.
     */
    private void checkAndQueryPrice() {
        // 套餐且时间已配置则直接查价格，否则先获取系统时间
        if (isComboMode && !StringUtils.isEmpty(takeCarTime) && !StringUtils.isEmpty(returnCarTime)) {
            queryPrice();
        } else {
            fetchServerTime(1);
        }
    }

    /**
     * 计算还车时间
     * @param takeCarTime 起租时间
     */
    void computeReturnTime(String takeCarTime) {
        // The field takeCarTime becomes the argument plus 5 minutes, while the return time counts
        // from the argument itself. With an argument of 10:00 and rentHours "3", the fields become
        // 10:05 and 13:05; with rentHours "0" the return is 10:15. An empty rentHours keeps the
        // old return time, and a non-numeric one throws NumberFormatException. validateRentTime
        // then either warns or queries the price.
        Calendar calendar = Calendar.getInstance();
        Date date = DateUtil.parse(takeCarTime, "yyyy-MM-dd HH:mm");
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, 5);
        this.takeCarTime = DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm");
        if (!StringUtils.isEmpty(rentHours)) {
            Calendar rentTime = Calendar.getInstance();
            Date temp = DateUtil.parse(takeCarTime, "yyyy-MM-dd HH:mm");
            rentTime.setTime(temp);
            rentTime.add(Calendar.HOUR, Integer.parseInt(rentHours));
            if ("0".equals(rentHours)) {
                rentTime.add(Calendar.MINUTE, 15);
            } else {
                rentTime.add(Calendar.MINUTE, 5);
            }
            returnCarTime = DateUtil.format(rentTime.getTime(), "yyyy-MM-dd HH:mm");
        }
        validateRentTime();
    }

    /**
     * 从intent中获取车辆及租车参数
     */
    private void readIntentExtras() {
        // With no extras, every field keeps its default. Inside the bundle, comboId falls back to
        // "" and businessType to "3", while a missing carId or time comes back null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            carId = bundle.getString("carId");
            comboId = bundle.getString("comboId", "");
            takeCarTime = bundle.getString("takeCarTime");
            returnCarTime = bundle.getString("returnCarTime");
            businessType = bundle.getString("businessType", "3");
        }
    }

    /**
     * 发起车辆详情HTTP请求
     */
    private void loadCarDetail() {
        // Without a car id no request is made and no loading dialog appears, so the page stays
        // empty. The retry button on the no-network page calls this method again.
        if (!StringUtils.isEmpty(carId)) {
            // 通过carId和businessType查询详情
            Map<String, String> params = new HashMap<>();
            params.put("carId", carId);
            if (!StringUtils.isEmpty(comboId)) {
                params.put("comboId", comboId);
            }
            params.put("type", businessType);
            String url = ApiUrls.CAR_DETAIL_URL;
            // The reply goes to CarDetailCallback, which is built with this activity. The loading
            // dialog shown next stays up until something calls dismissLoading.
            CarDetailCallback cb = new CarDetailCallback(this);
            showLoading("详情加载中...");
            NetHelper.request(this, url, params, cb);
        }
    }

    /**
     * 查询车辆的价格信息
     */
    final void queryPrice() {
        // Returns without a request while carDetail is null. The times are sent exactly as stored,
        // so they must already be in yyyy-MM-dd HH:mm.
        Map<String, String> params = new HashMap<>();
        if (carDetail != null) {
            params.put("carId", carDetail.carId);
            params.put("pickCarDate", takeCarTime);
            params.put("returnCarDate", returnCarTime);
            params.put("type", businessType);
            if (!StringUtils.isEmpty(comboId)) {
                params.put("comboId", comboId);
            }
            String url = ApiUrls.PRICE_DETAIL_URL;
            PriceDetailCallback callback = new PriceDetailCallback(this);
            showLoading("价格查询中...");
            NetHelper.request(this, url, params, callback);
        }
    }

    /**
     * 验证租车时间
     */
    final void validateRentTime() {
        // The hour span comes back as text and is parsed with Integer.parseInt. longRentHours is
        // cut down to an int, so "4.5" gives a limit of 4. A 5-hour span then falls in the range
        // from 4 up to 23 and triggers the day-rate warning, while a span of 24 or more does not.
        String hours = DateUtil.getHourSpan(takeCarTime, returnCarTime, "yyyy-MM-dd HH:mm", "H");
        String conflict = "";
        if (!StringUtils.isEmpty(longRentHours)) {
            int d = (int) Double.parseDouble(longRentHours);
            if (Integer.parseInt(hours) >= d && Integer.parseInt(hours) < 24) {
                conflict = "您的用车时间较长，我们将按照日租计费。";
            }
        }
        if (!StringUtils.isEmpty(conflict)) {
            // When warning, the price query is not made here. The confirm button runs an
            // UpdateTimeTextsAction built with this activity, and there is no cancel action.
            messageDialog.setContent("温馨提示", conflict, "确定", null,
                    new UpdateTimeTextsAction(this), null);
            messageDialog.show();
        } else {
            // Only a span with no warning updates both time labels, shown as MM-dd HH:mm, and
            // queries the price.
            takeCarTimeText.setText(DateConverter.convert(takeCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
            returnCarTimeText.setText(DateConverter.convert(returnCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
            queryPrice(); // 发起价格查询HTTP请求
        }
    }

    /**
     * 更新费用说明中的价格
     */
    final void refreshPriceLabels() {
        // Fills the labels inside the tip views inflated in bindViews. They can be seen only when
        // a help dialog shows one of those views, so this can run while they are detached.
        timePriceText.setText("¥" + rentPrice);
        milePriceText.setText("¥" + mileagePrice);
        // businessType must not be null at this point. readIntentExtras gives it the "3" default
        // only when the intent has extras.
        if (businessType.equals("3")) {
            insurancePriceText.setText("¥" + insurancePrice);
            // 显示一次性保险费
            onceInsuranceLayout.setVisibility(View.VISIBLE);
        } else {
            // 隐藏一次性保险费
            onceInsuranceLayout.setVisibility(View.GONE);
        }
        // The daily insurance line is shown only outside combo mode, when comboId is empty.
        if (StringUtils.isEmpty(comboId)) { // 非套餐模式
            // 显示保险费(日)
            insurancePriceLayout.setVisibility(View.VISIBLE);
        } else {
            // 隐藏保险费(日)
            insurancePriceLayout.setVisibility(View.GONE);
        }
        insurancePriceDayText.setText("¥" + insurancePriceDay);
        oncePriceText.setText("¥" + serviceFeePrice);
    }

    /**
     * 处理价格查询结果数据
     */
    final void refreshPriceDetail() {
        // A missing or empty item list leaves every label and the total as they were, and
        // selectedPriceOptions is not prepared.
        if (priceDetail != null && (priceDetail.priceItem != null && priceDetail.priceItem.size() > 0)) {
            List<DividPriceOption> priceOptions = priceDetail.priceItem;
            // Parsing comes first so that every amount field is current before the labels and the
            // total are computed from it.
            parsePriceOptions(priceOptions);

            totalPrice = "" + new BigDecimal(priceDetail.totalPrice);
            // Compared as exact text, so only "0.00" for both counts as free. Otherwise rent and
            // mileage are added, for example 120.00 + 30.00 shows ¥150.00.
            if ("0.00".equals(rentPrice) && "0.00".equals(mileagePrice)) {
                carPriceText.setText("赠送");
            } else {
                BigDecimal price = new BigDecimal(rentPrice),
                        mileage = new BigDecimal(mileagePrice);
                carPriceText.setText("¥" + price.add(mileage));
            }


            if ("0.00".equals(insuranceFee)) {
                carInsurancePriceText.setText("赠送");
            } else {
                carInsurancePriceText.setText("¥" + insuranceFee);
            }

            // Deposit charged: the switch is turned off and the total stays at the server's value.
            if ("0".equals(cashFreeType) || "2".equals(cashFreeType)) {
                if ("0.00".equals(depositPrice)) {
                    carCashPriceText.setText("免押金");
                } else {
                    carCashPriceText.setText("¥" + depositPrice);
                }
                // 未开启相关服务
                freeCashSwitch.setChecked(false);
                useBond = false;
                totalPrice = "" + new BigDecimal(priceDetail.totalPrice);
            } else {
                carCashPriceText.setText("已免");
                // 已开启相关服务
                freeCashSwitch.setChecked(true);
                useBond = true;
                // Deposit waived: the deposit is taken off the server total, for example 500.00 -
                // 200.00 gives "300.00". This is the same amount setDeposit(true) would take off.
                totalPrice = "" + (new BigDecimal(priceDetail.totalPrice).subtract(new BigDecimal(depositPrice)));
            }


            totalPriceText.setText("¥" + totalPrice);

            // Only the label changes here. Whether the service fee is inside totalPrice depends on
            // setServiceFee being called when the switch changes.
            if ("0.00".equals(serviceFeePrice)) {
                carCostPriceText.setText("赠送");
            } else {
                carCostPriceText.setText("¥" + serviceFeePrice);
            }

            // 只在非套餐租车时显示
            if (StringUtils.isEmpty(comboId))   {
                // Full-cut and first-rent rows appear only outside combo mode. When both apply,
                // the first-rent row wins and the full-cut row is hidden again just below.
                if (!StringUtils.isEmpty(fullCutTip)) {
                    fullCutPrice.setText(fullCutTip);
                    fullCutLayout.setVisibility(View.VISIBLE);
                } else {
                    fullCutLayout.setVisibility(View.GONE);
                }
                if (!"0.00".equals(firstRentPrice)) {
                    firstRentPriceText.setText("¥" + firstRentPrice);
                    firstRentLayout.setVisibility(View.VISIBLE);
                    fullCutLayout.setVisibility(View.GONE); // 有首租优惠时隐藏满减信息
                } else {
                    firstRentLayout.setVisibility(View.GONE);
                }
            } else {
                fullCutLayout.setVisibility(View.GONE);
                firstRentLayout.setVisibility(View.GONE);
            }
            // Emptied here so that the commit branch builds a fresh list from the current price
            // items.
            if (selectedPriceOptions == null) {
                selectedPriceOptions = new ArrayList<>();
            } else {
                selectedPriceOptions.clear();
            }
        }
    }

    /**
     * Adds or removes the service fee from the running total and shows or hides its row. For
     * example, a total of 300.00 with a fee of 20.00 becomes 320.00 when checked and 300.00 again
     * when unchecked. Both texts must parse as BigDecimal.
     */
    void setServiceFee(boolean isChecked) {

        BigDecimal totalPrice1 = new BigDecimal(totalPrice);
        BigDecimal serviceFee = new BigDecimal(serviceFeePrice);

        if (isChecked) {
            carCostLayout.setVisibility(View.VISIBLE);
            totalPrice = ""+totalPrice1.add(serviceFee);
        } else {
            carCostLayout.setVisibility(View.GONE);
            totalPrice = ""+totalPrice1.subtract(serviceFee);
        }
        totalPriceText.setText("¥"+totalPrice);
    }

    /**
     * The reverse of the service fee logic: waiving subtracts the deposit and charging adds it
     * back. A total of 300.00 with a deposit of 200.00 becomes 500.00 when unchecked. When the
     * deposit is exactly "0.00", the label reads as no deposit.
     */
    void setDeposit(boolean isChecked) {

        BigDecimal totalPrice1 = new BigDecimal(totalPrice);
        BigDecimal depositPrice1 = new BigDecimal(depositPrice);

        if (isChecked) {
            carCashPriceText.setText("已免");
            totalPrice = "" + totalPrice1.subtract(depositPrice1);
        } else {

            if ("0.00".equals(depositPrice)){
                carCashPriceText.setText("免押金");
            }else {

                carCashPriceText.setText("¥" + depositPrice);
            }
            totalPrice =  ""+totalPrice1.add(depositPrice1);
        }
        totalPriceText.setText("¥"+totalPrice);
    }

    /**
     * 解析费用项.
     */
    private void parsePriceOptions(List<DividPriceOption> priceOptions) {
        // Each item is matched against the fixed ids in order. If an id appears twice, the later
        // price wins. Any amount field whose item is missing keeps its previous value, which is
        // "0.00" before the first reply.
        for (DividPriceOption option : priceOptions) {
            if (rentItemId.equals(option.getItemId())) {
                rentPrice = option.getPrice();
            } else if (depositItemId.equals(option.getItemId())) {
                depositPrice = option.getPrice();
            } else if (serviceFeeItemId.equals(option.getItemId())) {
                serviceFeePrice = option.getPrice();
                // Only a required flag of "0" turns the service fee off. Any other value, null
                // included, turns it on and sets the switch to match.
                if ("0".equals(option.getRequired())) {
                    serviceFeeChecked = false;
                    serviceFeeSwitch.setChecked(false);
                }else {
                    serviceFeeChecked = true;
                    serviceFeeSwitch.setChecked(true);
                }
            } else if (insuranceItemId.equals(option.getItemId())) {
                insuranceFee = option.getPrice();
            } else if (mileageItemId.equals(option.getItemId())) {
                mileagePrice = option.getPrice();
            } else if (firstRentItemId.equals(option.getItemId())) {
                firstRentPrice = option.getPrice();
            }
        }
    }

    /**
     * 查找视图.
     */
    private void bindViews() {
        // Every lookup here needs the matching id in activity_divide_car_detail2. The casts fail
        // at once if a view has a different type.
        showCarInfoButton = (ImageButton) findView(R.id.show_car_info);
        carInfoArrow = (ImageView) findView(R.id.show_car_info_iv);
        carStationLayout = (RelativeLayout) findView(R.id.car_station_rl);
        carStationText = (TextView) findView(R.id.car_station_tv);
        recyclerLayout = (RelativeLayout) findView(R.id.recyclerview_rl);

        onlyDayRentLayout = (RelativeLayout) findView(R.id.only_day_rent_rl);
        onlyDayRentPrice = (TextView) findView(R.id.only_day_rent_price);

        // 时间
        takeCarTimeText = (TextView) findView(R.id.in_take_car_time);
        returnCarTimeText = (TextView) findView(R.id.in_return_car_time);
        // 取车、还车网点
        takeCarStationText = (TextView) findView(R.id.in_take_car_station);
        returnCarStationText = (TextView) findView(R.id.in_return_car_station);

        // 时间 ： 下一页
        takeCarTimeGoNext = (TextView) findView(R.id.in_take_car_time_gonext);
        returnCarTimeGoNext = (TextView) findView(R.id.in_return_car_time_gonext);
        // 时间点击
        takeCarTimeClickLayout = (RelativeLayout) findView(R.id.in_take_car_time_click);
        returnCarTimeClickLayout = (RelativeLayout) findView(R.id.in_return_car_time_click);
        // 取车、还车网点点击区域
        takeCarStationClickLayout = (RelativeLayout) findView(R.id.in_take_car_station_click);
        returnCarStationClickLayout = (RelativeLayout) findView(R.id.in_return_car_station_click);

        // 价格 各项
        carPriceText = (TextView) findView(R.id.car_price);
        carInsurancePriceText = (TextView) findView(R.id.car_insurance_price);
        carCashPriceText = (TextView) (findView(R.id.car_cash_price));
        carCostPriceText = (TextView) findView(R.id.car_cost_price);

        // 车牌 编号 门店 电话
        licenseText = (TextView) findView(R.id.tv_car_licence);
        companyNameText = (TextView) findView(R.id.tv_company_name);
        telephoneText = (TextView) findView(R.id.tv_telephone_num);
        totalPriceText = (TextView) findView(R.id.tv_total_price);
        commitButton = (TextView) findView(R.id.commit);

        carPicImage = (ImageView) findView(R.id.iv_car_pic);
        hourRentPriceText = (TextView) findView(R.id.tv_hour_rent_price);
        dayRentPriceText = (TextView) findView(R.id.tv_day_rent_price);


        mileagePrice1 = (TextView) findView(R.id.mileage_price1);
        mileagePrice2 = (TextView) findView(R.id.mileage_price2);
        mileagePrice3 = (TextView) findView(R.id.mileage_price3);
        nightName = (TextView) findView(R.id.tv_night_name);
        nightTime = (TextView) findView(R.id.tv_night_time);
        nightPrice = (TextView) findView(R.id.tv_night_price);
        // 浮动标题
        normalCaptionLayout = (RelativeLayout) findView(R.id.rl_float_caption_nomal);

        nightCaptionLayout = (RelativeLayout) findView(R.id.rl_float_caption_night);
        serviceFeeSwitch = (SwitchButton) findView(R.id.swithButton);
        freeCashSwitch = (SwitchButton) findView(R.id.free_cash_swithButton);
        carPriceLayout = (RelativeLayout) findView(R.id.car_price_rl);
        carInsuranceLayout = (RelativeLayout) findView(R.id.car_insurance_rl);
        carFreeCashLayout = (RelativeLayout) findView(R.id.car_free_cash_rl);
        carCashLayout = (RelativeLayout) findView(R.id.car_cash_rl);
        carFreeLayout = (RelativeLayout) findView(R.id.car_free_rl);
        carCostLayout = (RelativeLayout) findView(R.id.car_cost_rl);
        adArticleLayout = (RelativeLayout) findView(R.id.ad_article);
        scrollView = (ScrollView) findView(R.id.scrollView_layout);
        bottomLayout = (RelativeLayout) findView(R.id.bottom_layout);
        noNetLayout = (RelativeLayout) findView(R.id.no_net_ground);
        noNetRepeatText = (TextView) findView(R.id.no_net_repeat);
        backButton = (TextView) findView(R.id.back);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        carPriceHelp = (TextView) findView(R.id.car_price_help);
        carInsuranceHelp = (TextView) findView(R.id.car_insurance_help);
        carFreeCashHelp = (TextView) findView(R.id.car_free_cash_help);
        carCashHelp = (TextView) findView(R.id.car_cash_help);
        carFreeHelp = (TextView) findView(R.id.car_free_help);
        // 初始化提示框
        priceTipDialog = new TipDialog(this, false);
        cashTipDialog = new TipDialog(this, false);
        tipsDialog = new TipDialog(this, false);
        messageDialog = new TipDialog(this, false);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);

        // The tip views are inflated once and kept detached until a dialog shows them. Their
        // labels are stored so refreshPriceLabels can fill them at any time.
        priceTipView = View.inflate(this, R.layout.dialog_tips_contents_car_price, null);
        timePriceText = (TextView) priceTipView.findViewById(R.id.tv_time_price);
        milePriceText = (TextView) priceTipView.findViewById(R.id.tv_mile_price);


        insuranceTipView = View.inflate(this, R.layout.dialog_tips_contents_car_insurance_price, null);
        onceInsuranceLayout = (LinearLayout) insuranceTipView.findViewById(R.id.once_price_ll);
        insurancePriceLayout = (LinearLayout) insuranceTipView.findViewById(R.id.insurance_price_ll);

        insurancePriceText = (TextView) insuranceTipView.findViewById(R.id.tv_insurance_price);
        insurancePriceDayText = (TextView) insuranceTipView.findViewById(R.id.tv_insurance_price_day);

        cashTipView = View.inflate(this, R.layout.dialog_tips_contents_car_cash, null);
        freeCashTipView = View.inflate(this, R.layout.dialog_tips_contents_car_free_cash, null);

        freePriceTipView = View.inflate(this, R.layout.dialog_tips_contents_car_free_price, null);
        oncePriceText = (TextView) freePriceTipView.findViewById(R.id.tv_once_price);

        commonTipView = View.inflate(this, R.layout.dialog_common_tips, null);
        contentTipText = (TextView) commonTipView.findViewById(R.id.tv_content_tips);
         //活动提示
        activeTextView = (AutoTextView) findView(R.id.tv_active);
        //full cut
        fullCutLayout = (RelativeLayout) findView(R.id.full_cut_rl);
        fullCutPrice = (TextView) findView(R.id.full_cut_price);
        firstRentLayout = (RelativeLayout) findView(R.id.first_rent_rl);
        firstRentPriceText = (TextView) findView(R.id.first_rent_price);
    }

    /**
     * 绑定监听器.
     */
    private void bindListeners() {
        // Creates shared state as well as listeners. The campaign list, carInfoList, loadingDialog
        // and delayTask must exist before the car detail reply reaches bindCarDetail.
        activeInfoList = new ArrayList<>();
        accountManager = AppManager.getInstance();
        loadingDialog = new LoadingDialog(this, "");
        // 默认为空
        setToolbarTitle("");
        // The two switches use their own listener objects built with this activity, apart from the
        // click branches in widgetClick.
        serviceFeeSwitch.setOnCheckedChangeListener(new OptionCheckedChangeListener(this));
        freeCashSwitch.setOnCheckedChangeListener(new DepositCheckedChangeListener(this));
        // This activity is set as the click listener for each of these views, and widgetClick
        // switches on the same view ids.
        showCarInfoButton.setOnClickListener(this);
        carStationLayout.setOnClickListener(this);
        telephoneText.setOnClickListener(this);
        noNetRepeatText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // 费用阐述
        carPriceHelp.setOnClickListener(this);
        carInsuranceHelp.setOnClickListener(this);
        carFreeCashHelp.setOnClickListener(this);
        carCashHelp.setOnClickListener(this);
        carFreeHelp.setOnClickListener(this);
        takeCarTimeClickLayout.setOnClickListener(this);
        returnCarTimeClickLayout.setOnClickListener(this);
        takeCarStationClickLayout.setOnClickListener(this);
        returnCarStationClickLayout.setOnClickListener(this);

        carInfoList = new ArrayList<>();
        delayTask = new SendDelayedMessageRunnable(this);
    }

    /**
     * 初始化车辆信息Adapter
     */
    private void initRecyclerView() {
        // Lays car attributes out in a vertical grid of 3 columns. A new adapter is built each
        // time bindCarDetail runs.
        carInfoAdapter = new DivideCarDetailAdapter(this);

        recyclerView.setHasFixedSize(true);
        GridManager mLayoutmanager = new GridManager(this, 3);
        mLayoutmanager.setOrientationMode(LinearLayout.VERTICAL);
        mLayoutmanager.setScrollEnabled(true);
        mLayoutmanager.apply();
        recyclerView.setLayoutManager(mLayoutmanager);
        recyclerView.setAdapter(carInfoAdapter);
    }

    /**
     * The no-network page and the detail content never show together. The title reads as a generic
     * detail page only while the no-network page is up.
     */
    void setNoNetVisible(boolean noNet) {
        // 切换无网络页与详情内容的可见性
        setToolbarTitle(noNet ? "车辆详情页" : "");
        noNetLayout.setVisibility(noNet ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(noNet ? View.GONE : View.VISIBLE);
        bottomLayout.setVisibility(noNet ? View.GONE : View.VISIBLE);
    }

    private void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    /**
     * 监听器
     */
    @Override
    public void widgetClick(View v) {
        // Branches by view id. Every click registered in bindListeners lands in one case here.
        switch (v.getId()) {
            case R.id.back: //返回按钮
                finish();
                break;
            case R.id.no_net_repeat: //重新请求
                loadCarDetail(); // 重新发起车辆详情HTTP请求
                break;
            case R.id.in_take_car_time_click: //选择取车时间
                // In combo mode the times come from the combo and cannot be changed, so a notice
                // is shown instead of a picker.
                if (isComboMode) {
                    showNightTips();
                } else {
                    // Type 0 is passed to DetailLoadCallback, which separates this request from
                    // the type 1 one made by checkAndQueryPrice.
                    fetchServerTime(0);
                }
                break;
            case R.id.in_take_car_station_click: //取车网点
            case R.id.car_station_rl: //取车网点
                // Needs both a network connection and a loaded detail. It passes the car
                // coordinates, the pickup address and type "1" to the location screen.
                if (NetworkUtils.isNetworkAvailable(this) && carDetail != null) {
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
            case R.id.in_return_car_time_click: //选择还车时间
                Logger.i(TAG7, "点击还车时间");
                if (isComboMode) {
                    showNightTips();
                } else {
                    // Tests the label's text against the placeholder set in bindCarDetail. If that
                    // placeholder text changes, this check must change with it.
                    if (takeCarTimeText.getText().toString().equals("选择取车时间")) {
                        showToast("请选取取车时间！");
                    } else {
                        showReturnCarPicker();
                    }
                }
                break;
            case R.id.in_return_car_station_click: //还车网点
                // Only with a loaded detail that has a car id, since fetchReturnStations reads
                // carDetail.carId without a check.
                if (carDetail != null && !StringUtils.isEmpty(carDetail.carId)) {
                    fetchReturnStations();
                }
                break;
            case R.id.car_price_help: //车辆租金说明
                if (priceTipDialog != null) {
                    priceTipDialog.setCustomView("车辆租金", priceTipView, null);
                    priceTipDialog.show();
                }
                break;
            case R.id.car_insurance_help:
                if (priceTipDialog != null) {
                    priceTipDialog.setCustomView("基本保险费", insuranceTipView, null);
                    priceTipDialog.show();
                }
                break;
            case R.id.car_free_cash_help:
                if (priceTipDialog != null) {
                    priceTipDialog.setCustomView("免押金", freeCashTipView, null);
                    priceTipDialog.show();
                }
                break;
            case R.id.car_cash_help:
                if (priceTipDialog != null) {
                    priceTipDialog.setCustomView("车辆押金", cashTipView, null);
                    priceTipDialog.show();
                }
                break;
            case R.id.car_free_help:
                if (priceTipDialog != null) {
                    priceTipDialog.setCustomView("不计免赔险", freePriceTipView, null);
                    priceTipDialog.show();
                }
                break;
            case R.id.show_car_info: //点击了显示车辆信息按钮
                // The flag is flipped after the animation starts, so animateCarInfo gets the state
                // to move to, not the current one.
                if (carInfoExpanded) { //车辆信息展开
                    animateCarInfo(false);
                } else {
                    animateCarInfo(true);
                }
                carInfoExpanded = !carInfoExpanded;
                break;
            case R.id.tv_telephone_num: //拨打电话
                callStore();
                break;
            case R.id.commit: //提交
                // Empty times are spotted by the labels still showing the placeholders from
                // bindCarDetail, not by the time fields.
                if (takeCarTimeText.getText().toString().equals("选择取车时间")
                        || returnCarTimeText.getText().toString().equals("选择还车时间")) {
                    showToast("取车、还车时间不能为空！");

                } else {
                    if (carDetail == null || priceDetail == null) {
                        showToast("网络连接不可用，请稍后重试！");
                    } else {
                        // 选择自定义费用项
                        if (selectedPriceOptions != null && selectedPriceOptions.size() > 0) {
                            selectedPriceOptions.clear();
                        }
                        // Copies every price item except the deposit when it is waived and the
                        // service fee when it is off. For example, with useBond true and the fee
                        // off, the items rent, deposit, service fee and insurance reduce to rent
                        // and insurance.
                        List<DividPriceOption> list = priceDetail.priceItem;
                        for (DividPriceOption po : list) {
                            // 已免押金
                            if (depositItemId.equals(po.getItemId()) && useBond) {
                                System.out.println("======useBond======"+useBond);
                                continue;
                            }
                            // 未开启全面服务
                            if (serviceFeeItemId.equals(po.getItemId()) && !serviceFeeChecked) {
                                System.out.println("==============isSofmpChecked=========="+serviceFeeChecked);
                                continue;
                            }

                            selectedPriceOptions.add(po);
                        }
                        // Marks this as the commit path. checkDriverStatus reads it to choose the
                        // rent dialog over the deposit prompt.
                        commitAction = "type_commit";
                        // commitType is 0 and requestType is 1, so this server-time check runs
                        // without a loading dialog.
                        fetchSystemTimeForCommit(commitType);
                    }
                }
                break;
        }
    }

    private void showNightTips() {
        // Both choices give the same title. Only the body differs: night tips when comboId is "1",
        // and noon tips for any other combo.
        showCommonDialog("1".equals(comboId) ? getResources().getString(R.string.notice) : getResources().getString(R.string.notice),
                "\t\t\t" + ("1".equals(comboId) ? getResources().getString(R.string.car_details_night_tips) : getResources().getString(R.string.car_details_noon_tips)),
                Gravity.LEFT, null);
    }

    /**
     * 拨打电话
     */
    private void callStore() {
        // Dials nothing itself. It shows the number with a cancel action that hides the dialog and
        // a confirm action that is handed the number.
        if (!StringUtils.isEmpty(telephoneText.getText().toString())) {
            String phone = telephoneText.getText().toString();
            messageDialog.setContent("", phone, "取消", "呼出",
                    new HideDialogAction(this), new DismissAndSelectAction(this, phone));
            messageDialog.show();
        }
    }

    /**
     * 获取系统时间
     * @param type 请求类型，传给回调
     */
    void fetchServerTime(int type) {
        // The type is passed through to DetailLoadCallback unchanged. The loading dialog stays up
        // until something calls dismissLoading.
        String url = ApiUrls.SERVER_TIME_URL;
        DetailLoadCallback callback = new DetailLoadCallback(this, type);
        showLoading("系统时间获取中...");
        NetHelper.request(this, url, null, callback);
    }

    /**
     * 找一辆车 选择取车时间 事件
     */
    final void showTakeCarPicker() {
        // The window runs from base + 5 minutes to base + offset minutes. A base of 10:00 with an
        // offset of "60" allows 10:05 to 11:00. With either field empty, no picker opens.
        Calendar now = Calendar.getInstance();
        if (!StringUtils.isEmpty(takeTimeBase) && !StringUtils.isEmpty(takeTimeOffset)) {
            now.setTime(DateUtil.parse(takeTimeBase, "yyyy-MM-dd HH:mm"));
            Date base = now.getTime();
            now.add(Calendar.MINUTE, 5);
            Calendar afterNow = Calendar.getInstance();
            afterNow.setTime(base);
            afterNow.add(Calendar.MINUTE, Integer.parseInt(takeTimeOffset));

            //销毁以及重置
            if (takeCarSelector != null) {
                // Any old picker is dismissed before a new one is built, so at most one pickup
                // picker is kept.
                takeCarSelector.dismiss();
                takeCarSelector = null;
            }
            takeCarSelector = new TimeSelector(this, new TimeSelectResultHandler(this),
                    DateUtil.format(now.getTime(), "yyyy-MM-dd HH:mm"),
                    DateUtil.format(afterNow.getTime(), "yyyy-MM-dd HH:mm"));
            takeCarSelector.setTitle("请选择取车时间"); //设置标题
            takeCarSelector.setNextBtTip("下一步"); //设置下一步文字
            takeCarSelector.setIsLoop(false); //日期不循环滚动
            takeCarSelector.show();
        }

    }

    /**
     * 找一辆车 选择还车时间 事件
     */
    final void showReturnCarPicker() {
        // Opens nothing offline, and also nothing while takeCarTime is empty or the detail has not
        // loaded.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不可用，请稍后重试！");
        } else {
            Calendar rentTime = Calendar.getInstance(),
                    rentTime2 = Calendar.getInstance();
            if (!StringUtils.isEmpty(takeCarTime) && carDetail != null) {
                // 最小租车 小时/天
                int minRentDay = Integer.parseInt(carDetail.rentDay);
                int minRentHour = Integer.parseInt(carDetail.rentTime);
                rentTime.setTime(DateUtil.parse(takeCarTime, "yyyy-MM-dd HH:mm"));
                Date minDate = rentTime.getTime();
                // The earliest return is pickup + 5 minutes + rentTime hours + 5 more minutes, or
                // + 15 minutes when rentTime is 0. The latest return is pickup + rentDay × 24
                // hours. Pickup 10:00 with rentTime "2" and rentDay "3" gives 12:10 up to 10:00
                // three days later.
                rentTime.add(Calendar.MINUTE, 5);
                rentTime.add(Calendar.HOUR_OF_DAY, minRentHour); // 根据租车时间计算返回时间
                if (minRentHour == 0) { // 最短租车小时数为0时多加15分钟
                    rentTime.add(Calendar.MINUTE, 15);
                } else {
                    rentTime.add(Calendar.MINUTE, 5);
                }

                rentTime2.setTime(minDate);
                rentTime2.add(Calendar.HOUR_OF_DAY, minRentDay * 24);

                //销毁以及重置
                if (returnCarSelector != null) {
                    returnCarSelector.dismiss();
                    returnCarSelector = null;
                }
                returnCarSelector = new TimeSelector(this, new TimeSelectResultHandler2(this),
                        DateUtil.format(rentTime.getTime(), "yyyy-MM-dd HH:mm"),
                        DateUtil.format(rentTime2.getTime(), "yyyy-MM-dd HH:mm"));

                //业务类型为2时禁止滚动时、分
                if (businessType.equals("2")) {
                    // For business type "2" the hour and minute wheels cannot scroll, so only the
                    // date of the return can change.
                    returnCarSelector.disScrollUnit(TimeSelector.SCROLLTYPE.HOUR, TimeSelector.SCROLLTYPE.MINUTE);
                }
                returnCarSelector.setTitle("请选择还车时间"); //设置标题
                returnCarSelector.setNextBtTip("确定"); //设置下一步文字
                returnCarSelector.setIsLoop(false); //日期不循环滚动
                returnCarSelector.show();
            }
        }
    }

    /**
     * 初始化提交对话框
     */
    private void initCommitDialog() {
        // A single commit dialog lives for the whole activity. Its commit listener is built with
        // this activity and dismissCommitDialog closes it in onDestroy.
        commitDialog = new CommitDialog(this, false);
        commitDialog.setOnCommitListener(new DetailDialogListener(this));
    }

    /** 提交前获取系统时间进行验证 */
    void fetchSystemTimeForCommit(int type) {
        String url = ApiUrls.SERVER_TIME_URL;
        DetailCheckCallback callback = new DetailCheckCallback(this, type);
        // The loading dialog appears only when the caller's type equals requestType. The request
        // goes out either way, and its reply goes to DetailCheckCallback with that type.
        if (requestType == type) {
            showLoading("系统时间获取中...");
        }
        NetHelper.request(this, url, null, callback);
    }

    /**
     * 下单
     */
    final void submitOrder() {
        // carDetail and selectedPriceOptions must both be non-null here. The car id sent is the
        // one from the intent, while the pickup station id and name come from the loaded detail.
        Map<String, String> map = new HashMap<>();
        map.put("carId", carId);
        map.put("pickCarDate", takeCarTime);
        map.put("returnCarDate", returnCarTime);
        map.put("pickStationId", carDetail.stationId);
        map.put("returnStationId", returnStationId);
        map.put("pickCarAddress", carDetail.pickCarStationName);
        map.put("returnCarAddress", returnCarAddress);
        map.put("payWay", "2");
        map.put("useBond", useBond+"");
        if (!StringUtils.isEmpty(comboId)) {
            map.put("comboId", comboId);
        }

        StringBuilder idSbr = new StringBuilder();
        // The item ids are joined with commas and no trailing comma, so ["A","B","C"] becomes
        // "A,B,C". An empty list sends "".
        for (int i=0; i<selectedPriceOptions.size(); i++) {
            String id = selectedPriceOptions.get(i).itemId;
            if (i == selectedPriceOptions.size() - 1)   {
                idSbr.append(id);
                break;
            }
            idSbr.append(id + ",");
        }
        map.put("itemIds", idSbr.toString());
        map.put("businessType", businessType);
        map.put("orderSource", "1");
        map.put("useRemainingPay", "false");
        String url = ApiUrls.SUBMIT_ORDER_URL;
        CheckOrderCallback cb = new CheckOrderCallback(this);
        showLoading("订单提交中...");
        NetHelper.request(this, url, map, cb);
    }

    final void showCommonDialog(String title, String content, int gravity,
                                ConfirmCallback confirmCallback) {
        // Reuses priceTipDialog and the one commonTipView, so the text and gravity set here
        // replace the previous notice. Nothing is shown if the dialog does not exist.
        if (priceTipDialog != null) {
            contentTipText.setGravity(gravity);
            contentTipText.setText(content);
            priceTipDialog.setCustomView(title, commonTipView, confirmCallback);
            priceTipDialog.show();
        }
    }

    final void checkLogin() {
        // A non-empty "login_user" preference counts as logged in and leads to a user-detail
        // request. Otherwise the login screen opens and refreshOnResume makes the price load again
        // after the return.
        String userJson = SharedPrefs.get(getApplicationContext(), "login_user", "");
        if (!StringUtils.isEmpty(userJson)) {
            NetHelper.request(this, ApiUrls.USER_DETAIL_URL, null, new UserDetailCallback(this));
        } else {
            refreshOnResume = true;
            openActivity(LoginActivity.class);
        }
    }

    void checkDriverStatus(UserDetailBean user) {
        // Only when both the id status and the driver status are "1" does the commit continue.
        // Failure texts are checked in the order "2", "0", "3" across either status, so an id
        // status of "0" with a driver status of "2" gets the rejection text. Any other mix shows
        // nothing.
        if ("1".equals(user.idStatus) && "1".equals(user.driverStatus)) {
            if ("type_commit".equals(commitAction)) {
                commitRent();
            } else {
                // Outside the commit path, a verified user is prompted about the deposit instead.
                // The cancel action hides loading, and the confirm action is an
                // OpenBailActivityAction.
                messageDialog.setContent("温馨提示",
                        "免押金功能只能在充值保证金后使用，请联系您的租车公司。",
                        "取消", "查看",
                        new HideLoadingAction(this), new OpenBailActivityAction(this));
                messageDialog.show();
            }
        } else if ("2".equals(user.idStatus) || "2".equals(user.driverStatus)) {
            showCommonDialog(getApplicationContext().getResources().getString(R.string.app_name) +
                            "提醒您",
                    "\t\t\t\t" + "您的证件信息审核未通过，无法租用车辆，您可以到“个人中心”了解详情，"
                            + "如疑问请联系客服：" + getApplicationContext().getResources().getString(R.string.contact_phone),
                    Gravity.LEFT, null);
        } else if ("0".equals(user.idStatus) || "0".equals(user.driverStatus)) {
            showCommonDialog(getApplicationContext().getResources().getString(R.string.app_name) +
                            "提醒您",
                    "\t\t\t\t" + "您的证件信息正在审核中，无法租用车辆，您可以到“个人中心”了解详情，"
                            + "如疑问请联系客服：" + getApplicationContext().getResources().getString(R.string.contact_phone),
                    Gravity.LEFT, null);
        } else if ("3".equals(user.idStatus) || "3".equals(user.driverStatus)) {
            showCommonDialog(getApplicationContext().getResources().getString(R.string.app_name) +
                            "提醒您",
                    "\t\t\t\t" + "您提交的证件信息不全，无法租用车辆，您可以到“个人中心”了解详情，"
                            + "如疑问请联系客服：" + getApplicationContext().getResources().getString(R.string.contact_phone),
                    Gravity.LEFT, null);
        }
    }

    /**
     * 提交给对话框
     */
    private void commitRent() {
        // Uses the detail's name, license and station when it has loaded, and empty text
        // otherwise. returnCarAddress stays null until a ReturnCarEvent sets it.
        CommitDialogBean dialogBean = new CommitDialogBean(
                carDetail != null ? carDetail.carName : "",
                carDetail != null ? carDetail.license : "",
                carDetail != null ? carDetail.pickCarStationName : "",
                returnCarAddress,
                comboId,
                takeCarTime,
                returnCarTime,
                totalPrice,
                "1"
        );
        commitDialog.showOrder(dialogBean);
    }

    /**
     * 关闭提交对话框.
     */
    final void dismissCommitDialog() {
        // Safe to call before initCommitDialog has run, because of the null check.
        if (commitDialog != null) {
            commitDialog.close();
        }
    }

    /**
     * True while the car information panel is shown. widgetClick flips it each time the toggle is
     * tapped.
     */
    private boolean carInfoExpanded = false;

    private void updateActiveCount() {
        activeCount = activeInfoList.size();
    }

    /**
     * The handler receives the marquee messages. delayTask is created in bindListeners, and both
     * are built with this activity.
     */
    Handler handler = new DetailCountdownHandler(this);
    Runnable delayTask;

    void bindCarDetail(DividCarDetailBean2 carDetail) {
        // A null detail only toasts and gives an unknown title, yet the grid setup and price step
        // at the end still run.
        if (carDetail != null) {
            DividCarDetailBean2.CarInfo carInfo = carDetail.carInfo;
            DividCarDetailBean2.ComboInfo comboInfo  =  carDetail.comboInfo;

            List<DividCarDetailBean2.ActiveInfos> activeInfos = carDetail.activeInfos;
            // One campaign is shown as static text. Any other count, including an empty list,
            // posts message 0 to the handler after 1000 ms.
            if (activeInfos != null) {
               adArticleLayout.setVisibility(View.VISIBLE);
                if (activeInfoList != null) {
                    activeInfoList.clear();
                }
                this.activeInfoList.addAll(activeInfos);
                //Start跑马灯
                updateActiveCount();
                if (activeInfoList.size() == 1) {
                    activeTextView.setText(activeInfoList.get(0).activeDescription);
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                adArticleLayout.setVisibility(View.GONE);
            }
            // A combo hides every rate caption, shows lock icons on the time rows and takes its
            // times from the detail in place of any intent times.
            if (comboInfo != null){
                normalCaptionLayout.setVisibility(View.GONE);
                onlyDayRentLayout.setVisibility(View.GONE);
                nightCaptionLayout.setVisibility(View.GONE);
                takeCarTimeGoNext.setBackgroundResource(R.drawable.locker);
                returnCarTimeGoNext.setBackgroundResource(R.drawable.locker);
                takeCarTimeText.setText(DateConverter.convert(carDetail.pickCarDate, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
                returnCarTimeText.setText(DateConverter.convert(carDetail.returnCarDate, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
                takeCarTime = carDetail.pickCarDate;
                returnCarTime = carDetail.returnCarDate;
                isComboMode = true;
            }else {

                nightCaptionLayout.setVisibility(View.GONE);
                takeCarTimeGoNext.setBackgroundResource(R.drawable.gonext_of_car_detail);
                returnCarTimeGoNext.setBackgroundResource(R.drawable.gonext_of_car_detail);
                isComboMode = false;
                // Business type "3" shows the normal hourly-and-daily caption. Every other type
                // shows the day-rate-only row.
                if ("3".equals(businessType)) {
                    normalCaptionLayout.setVisibility(View.VISIBLE);
                    onlyDayRentLayout.setVisibility(View.GONE);
                }else {
                    normalCaptionLayout.setVisibility(View.GONE);
                    onlyDayRentLayout.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(carDetail.hourPrice)) {
                    hourRentPriceText.setText("¥" + carDetail.hourPrice);
                } else {
                    hourRentPriceText.setText("未知");
                }

                if (!StringUtils.isEmpty(carDetail.dayPrice)) {
                    dayRentPriceText.setText("¥" + carDetail.dayPrice);
                    onlyDayRentPrice.setText("¥" + carDetail.dayPrice);
                } else {
                    dayRentPriceText.setText("未知");
                    onlyDayRentPrice.setText("未知");
                }
                // Intent times, when present, are shown straight away. Otherwise placeholders are
                // set, which widgetClick later compares against.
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
            // The same mileage rate fills three labels.
            if (!StringUtils.isEmpty(carDetail.mileagePrice)) {
                mileagePrice1.setText("¥" + carDetail.mileagePrice);
                mileagePrice2.setText("¥" + carDetail.mileagePrice);
                mileagePrice3.setText("¥" + carDetail.mileagePrice);
            } else {
                mileagePrice1.setText("未知");
                mileagePrice2.setText("未知");
                mileagePrice3.setText("未知");
            }
            //取车网点
            if (!StringUtils.isEmpty(carDetail.pickCarAddress)) {
                carStationText.setText(carDetail.pickCarAddress);
            } else {
                carStationText.setText("未知");
            }

            //车辆图片
            if (!StringUtils.isEmpty(carDetail.carBigPic)) {
                Glide.with(getApplicationContext())
                        .load(carDetail.carBigPic)
                        .placeholder(R.drawable.car_default)
                        .into(carPicImage);
            }
            //取车门店
            if (!StringUtils.isEmpty(carDetail.pickCarStationName)) {
                // Both station labels start from the pickup station name, shortened by ellipsize.
                // The return label changes only when a ReturnCarEvent arrives.
                String temp = ellipsize(carDetail.pickCarStationName);
                takeCarStationText.setText(temp);
                returnCarStationText.setText(temp);
            } else {
                takeCarStationText.setText("未知");
                returnCarStationText.setText("未知");
            }
            //车名
            if (!StringUtils.isEmpty(carDetail.carName)) {
                setToolbarTitle(carDetail.carName);
            } else {
                setToolbarTitle("未知");
            }
            if (carInfo != null) {
                //车牌号
                if (!StringUtils.isEmpty(carInfo.license)) {
                    // The "牌照号:" prefix stays, and the license text itself passes through
                    // MyApplication.formatLicense.
                    licenseText.setText("牌照号:" + MyApplication.formatLicense(carInfo.license));
                } else {
                    licenseText.setText("牌照号:未知");
                }
                //动力类型
                if (!StringUtils.isEmpty(carInfo.power)) {
                    // carInfoList is only added to here and never cleared, so a second call
                    // appends a second set of items. A power value other than "0" or "1" adds
                    // nothing, not even the power item.
                    CarInfoKeyValue carInfoKeyValue = new CarInfoKeyValue();
                    carInfoKeyValue.setPicId(R.drawable.car_type_icon);
                    //是否是电车
                    if (carInfo.power.equals("0")) {
                        carInfoKeyValue.setName("燃油车");
                        carInfoList.add(carInfoKeyValue);
                        // 燃料型号
                        if (!StringUtils.isEmpty(carInfo.fuel)) {
                            CarInfoKeyValue info = new CarInfoKeyValue();
                            info.setName(carInfo.fuel);
                            info.setPicId(R.drawable.car_oil_type_icon);
                            carInfoList.add(info);
                        }
                        //排量
                        if (!StringUtils.isEmpty(carInfo.sweptVolume)) {
                            CarInfoKeyValue carInfoKeyValue1 = new CarInfoKeyValue();
                            carInfoKeyValue1.setName("排量" + carInfo.sweptVolume);
                            carInfoKeyValue1.setPicId(R.drawable.car_displacement_icon);
                            carInfoList.add(carInfoKeyValue1);
                        }
                        //续航里程
                        if (!StringUtils.isEmpty(carInfo.mileLeft)) {
                            CarInfoKeyValue carInfoKeyValue2 = new CarInfoKeyValue();
                            carInfoKeyValue2.setName("续航" + carInfo.mileLeft);
                            carInfoKeyValue2.setPicId(R.drawable.car_electric_percent_icon);
                            carInfoList.add(carInfoKeyValue2);
                        }
                        // 油量百分比
                        if (!StringUtils.isEmpty(carInfo.fuelPercentage)) {
                            CarInfoKeyValue carFuelPercent = new CarInfoKeyValue();
                            carFuelPercent.setName("油量" + carInfo.fuelPercentage);
                            carFuelPercent.setPicId(R.drawable.car_oil_percent);
                            carInfoList.add(carFuelPercent);
                        }
                    }else if (carInfo.power.equals("1")){
                        carInfoKeyValue.setName("电动车");
                        carInfoList.add(carInfoKeyValue);
                        //续航
                        if (!StringUtils.isEmpty(carInfo.electricVolume)) {
                            //续航里程
                            CarInfoKeyValue carInfoKeyValue2 = new CarInfoKeyValue();
                            carInfoKeyValue2.setName("续航" + carInfo.electricVolume);
                            carInfoKeyValue2.setPicId(R.drawable.car_electric_percent_icon);
                            carInfoList.add(carInfoKeyValue2);
                        }

                        //电量
                        if (!StringUtils.isEmpty(carInfo.electricPercent)) {
                            CarInfoKeyValue carInfoKeyValue2 = new CarInfoKeyValue();
                            carInfoKeyValue2.setName("电量" + carInfo.electricPercent);
                            carInfoKeyValue2.setPicId(R.drawable.car_electric_icon);
                            carInfoList.add(carInfoKeyValue2);
                        }
                    }
                }

                //座位数
                if (!StringUtils.isEmpty(carInfo.capacity)) {
                    CarInfoKeyValue carInfoKeyValue3 = new CarInfoKeyValue();
                    carInfoKeyValue3.setName(carInfo.capacity + "座");
                    carInfoKeyValue3.setPicId(R.drawable.car_seats_icon);
                    carInfoList.add(carInfoKeyValue3);
                }

                // The driving-age item is always added, with a no-limit label when age is empty,
                // so a non-null carInfo yields at least one grid item.
                if (!StringUtils.isEmpty(carInfo.age)) {
                    CarInfoKeyValue carInfoKeyValue4 = new CarInfoKeyValue();
                    carInfoKeyValue4.setName(carInfo.age + "驾龄");
                    carInfoKeyValue4.setPicId(R.drawable.car_driving_icon);
                    carInfoList.add(carInfoKeyValue4);
                } else {

                    CarInfoKeyValue carInfoKeyValue4 = new CarInfoKeyValue();
                    carInfoKeyValue4.setName("不限驾龄");
                    carInfoKeyValue4.setPicId(R.drawable.car_driving_icon);
                    carInfoList.add(carInfoKeyValue4);
                }

            }else {
                licenseText.setText("牌照号:未知");
            }


            // The grid starts hidden. The toggle button changes it through animateCarInfo, whose
            // animator listeners are built with this activity.
            recyclerLayout.setVisibility(View.GONE);


            //门店
            if (!StringUtils.isEmpty(carDetail.companyName)) {
                companyNameText.setText(carDetail.companyName);
            } else {
                companyNameText.setText("未知");
            }
            //电话
            if (!StringUtils.isEmpty(carDetail.storeContact)) {
                telephoneText.setText(carDetail.storeContact);
            } else {
                telephoneText.setText("400-000-0000");
            }
        } else {
            showToast("获取到的车辆详情Bean为空");
            // 暂无数据
            setToolbarTitle("未知");
        }
        // Runs whether or not the detail loaded. For a null detail, isComboMode stays false, so
        // checkAndQueryPrice fetches server time.
        initRecyclerView();
        checkAndQueryPrice();
    }
    /**
     * Text up to 8 characters is returned as it is. Longer text keeps its first 8 characters and
     * adds "..." once, so "ABCDEFGHIJ" becomes "ABCDEFGH...". If those first 8 already contain
     * "...", nothing is added.
     */
    private String ellipsize(String text) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(text) && text.length() > 8) {
            for (int i=0; i < text.length(); i++) {
                if (i <= 7) {
                    sb.append(text.charAt(i));
                } else if (!sb.toString().contains("...")) {
                    sb.append("...");
                }
            }
            text = sb.toString();
        }
        return text;
    }

    /**
     * 展开车辆信息
     * @param expanded 是否展开车辆信息
     */
    private void animateCarInfo(boolean expanded) {
        // Collapsing turns the arrow from 180° to 0°, and expanding turns it from 0° to 180°, in
        // 300 ms each. The view changes belong to the hide and show listener objects attached to
        // each set.
        if (!expanded) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(carInfoArrow,
                    "rotation", 180f, 0f);
            rotateAnimator.setDuration(300);
            rotateAnimator.setInterpolator(new AccelerateInterpolator());
            set.addListener(new HideViewAnimatorListener(this));
            set.play(rotateAnimator);
            set.start();
        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(carInfoArrow,
                    "rotation", 0f, 180f);
            rotateAnimator.setDuration(300);
            rotateAnimator.setInterpolator(new AccelerateInterpolator());
            set.addListener(new ShowViewAnimatorListener(this));
            set.play(rotateAnimator);
            set.start();
        }
    }

    /**
     * 设置费用布局是否可见
     */
    void setPriceLayoutsVisibility(int visibility) {
        // The service-fee row is hidden with the others but never shown here, since setServiceFee
        // alone decides when it appears.
        Logger.i(TAG7, "布局展开");
        if (View.GONE == visibility) {
            carCostLayout.setVisibility(visibility);
        }
        carPriceLayout.setVisibility(visibility);
        carInsuranceLayout.setVisibility(visibility);
        carFreeCashLayout.setVisibility(visibility);
        carCashLayout.setVisibility(visibility);
        carFreeLayout.setVisibility(visibility);
    }

    /**
     * Dismissing and showing again makes the new message appear, even when a previous request's
     * dialog is still up.
     */
    private void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    final void dismissLoading() {
        // Checked for null and for showing, so it can run from any callback, even before
        // bindListeners or twice in a row.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示提示信息
     */
    final void showToast(String msg) {
        // Every toast on this screen goes through ToastUtils with this activity as context.
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the same EventBus that initView registered with, then frees the car
        // image and closes the commit dialog before the base class tears down.
        EventBus.getDefault().unregister(this);
        releaseImage(carPicImage);
        dismissCommitDialog();
        super.onDestroy();
    }

    /**
     * 释放图片
     * @param imageView 要释放图片的视图
     */
    private void releaseImage(ImageView imageView) {
        // Detaches the drawable's callback and clears both the image and the background, so the
        // view holds no reference to the loaded picture.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    /**
     * "type_commit" marks the commit path. Any other value makes checkDriverStatus prompt about
     * the deposit instead of opening the rent dialog.
     */
    String commitAction = "";

    private void fetchReturnStations() {
        // 创建还车网点请求参数map
        Map<String, String> map = new HashMap<>();
        map.put("carId", carDetail.carId);
        String url = ApiUrls.RETURN_STATIONS_URL;
        showLoading("获取还车网点信息...");
        // The return-station row is disabled while the request is in flight, and this method does
        // not enable it again.
        returnCarStationClickLayout.setEnabled(false);
        NetHelper.request(this, url, map, new StationListCallback(this));
    }

    /**
     * The de.greenrobot EventBus delivers onEventMainThread handlers on the main thread, so views
     * can be touched here directly. The station id and address stored here are what submitOrder
     * and commitRent send.
     */
    public void onEventMainThread(ReturnCarEvent event) {
        String tip = "onEventMainThread收到了消息：" + event.returnCarStationId +
                ", " + event.returnCarStationAddress;
        Logger.d(TAG7, tip);
        returnStationId = event.returnCarStationId;
        returnCarAddress = event.returnCarStationAddress;
        returnCarStationText.setText(ellipsize(event.returnCarStationAddress));
    }

}
