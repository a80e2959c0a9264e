/*
 * Shows one rental order fetched from the server and rebuilds the whole screen from it each time
 * the activity resumes. resetAndLoad clears the per-load flags and the toolbar menu, then
 * loadOrderDetail requests the order from one of two endpoints chosen by rentType. refreshByStatus
 * reads the stored orderDetail, hides every section through resetLayout, and then shows the
 * sections, menu action and fee cards for the order's numeric status. The fee helpers share
 * sofmpShown, hasOverdueFee, hasLostFee and orderItems, so they depend on the order in which
 * refreshByStatus calls them. Clicks lead into payment, map, violation, invoice and cancellation
 * flows, either through widgetClick or through listener classes that call back into the
 * package-private methods here.
 */
package cn.zaldarix.app.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.adapter.ReasonAdapter;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.bean.FromOrderDetailsEvent;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.util.DateConverter;
import lib.common.util.DateUtil;
import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.ScreenUtils;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

public class OrderDetailActivity extends BaseActivity {
    static final Object TAG = "OrderDetailActivity";
    /**
     * Status codes for which orderStatusText gets a label from OrderBean.STATUS_TYPE. That array
     * is indexed directly by the status, so status 7 reads its eighth entry.
     */
    public static final Integer[] VISIBLE_STATUSES = {0, 1, 2, 3, 6, 7};
    /**
     * Card titles indexed by a son price's type minus one, so type 1 maps to the first title and
     * type 5 to the last. Only types 1 to 5 have an entry.
     */
    private static final String[] ORDER_TYPE_NAMES = {"租车订单", "续租订单", "超时用车", "优惠活动", "实付金额"};
    /**
     * One-character tags for son price types 1 to 3. Callers test type < 4 before they index this
     * array.
     */
    private static final String[] ORDER_TYPE_SHORT_NAMES = {"取", "续", "超"};
    private TextView preReturnText;
    private RelativeLayout getCarLocLayout;
    private TextView getCarLocText;
    private TextView returnCarLocText;
    private RelativeLayout telephoneLayout;
    private TextView telephoneText;
    private TextView companyNameText;
    private TextView carTypeText;
    private TextView carLicenseText;
    private RelativeLayout needInvoiceLayout;
    private TextView needInvoiceText;
    private LinearLayout payConfirmLayout;
    private TextView totalPriceText;
    private Button useCarButton;
    private TextView confirmButton;
    ImageView rerentKnowImage;
    RelativeLayout rerentMaskLayout;
    private LinearLayout cannotUseLayout;
    private LinearLayout canUseLayout;
    private RelativeLayout useCarLayout;
    private RelativeLayout realUsedTimeLayout;
    private TextView takeCarTimeText;
    private TextView canUseGetTimeText;
    private TextView canUsePreReturnTimeText;
    private TextView realUsedTimeText;
    private RelativeLayout journeyDistanceLayout;
    private LinearLayout feeContainer;
    private RelativeLayout takeCarTimeLayout;
    private RelativeLayout illegalStatusLayout;
    private TextView illegalStatusText;
    RelativeLayout returnCarLocLayout;
    private RelativeLayout illegalFeeLayout;
    private TextView orderNumberText;
    private TextView orderStatusText;
    private RelativeLayout orderStatusLayout;
    private RelativeLayout shopNameLayout;
    private TextView shopNameText;
    private TextView pickCarLocText;
    private TextView returnCarLocLabel;
    private TextView telephoneLabel;

    /**
     * Divider views named deadline*, shown or hidden per status in refreshByStatus and reset to
     * GONE by resetLayout.
     */
    private View deadlineInvoice;//要发票线
    private View deadlineJourneyDistance;
    private View deadlineUseCar;
    private View deadlineRealUseTime;
    private View deadlineJourneyDistance1;
    private View deadlineReturnCarLoc;//还车线
    private View deadline5;
    private View deadlineBalancePay;
    private TextView menuText;
    private TextView payTitleText;
    private TipDialog cancelTipDialog;
    TipDialog cancelDialog;
    TipDialog payDialog;
    TipDialog rentDialog;
    private TipDialog contactDialog;
    /**
     * Set by sumUnpaidExtraFees once the unpaid extra fees add up to more than 0. Only
     * resetAndLoad clears it, and addTotalPriceItems reads it to decide whether to show the
     * arrears pay bar.
     */
    private boolean hasOverdueFee = false;
    /**
     * Set when addTotalPriceItems has already shown a pay button for a negative rest or an unpaid
     * total. It stops the later unpaid-extra-fee check from installing a second pay listener.
     * resetAndLoad clears it.
     */
    private boolean hasLostFee = false;
    String orderId;
    /**
     * Stays null when the intent has no extras. onBackPressed compares it with Boolean.TRUE, so
     * null acts as false.
     */
    Boolean isClear;
    /**
     * Only 1 or 2 are accepted from the extras, and any other value keeps the default 1. A value
     * of 2 selects the store detail endpoint, refreshStoreLayout, the store phone number and
     * DateUtil-based durations.
     */
    int rentType = 1;
    /**
     * Read from the extras once. refreshByStatus clears it on any status other than 7, so the
     * timeout dialog shows only while the order keeps status 7.
     */
    private boolean isNormalOrder = false;
    OrderDetailBean orderDetail;
    LoadingDialog loadingHelper;
    Dialog dialog = null;
    int selectedIndex = 0;
    boolean autoRefresh = true;
    /**
     * Sent by submitRemark after StringUtils.encode, together with the order id and number.
     */
    String remark;
    /**
     * Toggled by the tv_confirm branch of widgetClick. resetAndLoad clears it and re-enables the
     * button.
     */
    private boolean submitting = false;
    /**
     * Handler bound to this activity. postExpand queues delayed messages on it.
     */
    Handler handler = new OrderDetailHandler(this);
    /**
     * Makes setSofmpAndDeposit fill the sofmp and deposit block on only the first card of each
     * load. Every later card gets that block hidden, and resetAndLoad clears the flag.
     */
    private boolean sofmpShown = false;

    /**
     * Loaded on first use and then shared by every arrow icon that rotateArrow animates.
     */
    private Animation rotateAnim;
    private Animation rotateDownAnim;
    TipDialog reminderDialog;
    /**
     * Holders of the expandable cards built by addOrderSonPrices and addTotalPriceItems, in
     * insertion order. The index given to each card's click listener is its position in this list,
     * not in feeContainer, because cards from addSonPriceItems are never added here. The list is
     * cleared at the start of each refresh.
     */
    List<DetailViewHolder> orderItems = new ArrayList<DetailViewHolder>();
    private Toolbar toolbar;

    // Accessors used by the listener classes of this package.
    static void access$3300(OrderDetailActivity activity, EditText editText) {
        // Static bridge that lets a listener class call the private keyboard helper.
        activity.hideKeyboard(editText);
    }

    static void access$3400(OrderDetailActivity activity, ImageView view, boolean expand) {
        activity.rotateArrow(view, expand);
    }

    static void access$3500(OrderDetailActivity activity, String value, int type) {
        activity.gotoPay(value, type);
    }

    /**
     * Takes a raw List and passes it on to showCancelReasons, which copies it into a String array.
     * Any element that is not a String makes toArray throw ArrayStoreException.
     */
    static void access$3700(OrderDetailActivity activity, List list) {
        activity.showCancelReasons(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != dialog) {
            dialog.dismiss();
        }
        resetAndLoad();
    }

    final void resetAndLoad() {
        // Reloads only when the inherited state field is 0. The flags are cleared first because
        // addTotalPriceItems and setSofmpAndDeposit expect them to start false on each load. The
        // confirm button is re-enabled because gotoPay and widgetClick disable it before leaving
        // the screen.
        if (state == 0) {
            sofmpShown = false;
            submitting = false;
            hasOverdueFee = false;
            hasLostFee = false;
            confirmButton.setEnabled(true);
            if (null!=toolbar) {
                toolbar.getMenu().clear();
            }
            loadOrderDetail();
        }
    }

    @Override
    public void initView() {
        // Registers for EventBus so onEventMainThread can receive an order id; onDestroy
        // unregisters. Extras are read before bindViews, and setupDialogs runs last because it
        // needs menuText and the views that resetLayout hides.
        EventBus.getDefault().register(this);
        readIntentExtras();
        bindViews();
        setupDialogs();
    }

    private void setupDialogs() {
        // menuText stays hidden until setMenu shows it for a status. resetLayout hides every
        // section so nothing stale is visible before the first response.
        ToolbarHelper.setupMapToolbar(this, toolbar, R.string.order_detail,new OrderDetailBackListener(this));
        menuText.setVisibility(View.GONE);
        resetLayout();
        loadingHelper = new LoadingDialog(this);
        reminderDialog = new TipDialog(this, true);
        // The right-hand action hands control to StoreContractCallback, and the left one only
        // dismisses the dialog.
        reminderDialog.setTextsAndListeners("温馨提示", "续租请联系管理员!", "稍后联系", "现在联系", new OrderDetailDialogDismissListener(this), new StoreContractCallback(this));
        cancelDialog = new TipDialog(this, false);
        cancelDialog.setTextsAndListeners("取消订单", "取消订单需支付违约金xxx元，您是否继续？", "确定", "取消", new DialogDismissListener(this), new ConfirmAndCloseListener(this));
        // cancelOrder and showWarningDialog each replace this dialog's listener before showing it,
        // so the listener set here is overwritten on those paths.
        cancelTipDialog = new TipDialog(this, true, new RefreshCancelListener(this));
        cancelTipDialog.setTexts("订单提醒", "每日取消订单累计达到5次，当日将不能在再租用车辆，您是否确认取消订单？", "取消", "确定");
        // widgetClick replaces this dialog's texts and listener before every show, so the values
        // set here only apply until the first phone tap.
        contactDialog = new TipDialog(this, true, new EmptyDialogListener(this));
        contactDialog.setTexts("",
                getResources().getString(R.string.contact_phone), "确定", null);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                orderId = extras.getString("orderId");
                // Bundle.getInt returns 0 for a missing key, which fails the check and leaves
                // rentType at 1.
                int rentType = extras.getInt("rentType");
                if (rentType == 1 || rentType == 2)
                    this.rentType = rentType;
                isClear = extras.getBoolean("isClear");
                Logger.debug(TAG, "orderId = " + orderId);
                // Defaults to false when the key is absent.
                isNormalOrder = extras.getBoolean("isNormalOrder", false);
            }
        }
    }

    /**
     * Each cast must match the view's type in activity_order_detail2; a mismatch throws
     * ClassCastException when the activity starts.
     */
    private void bindViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        orderNumberText = (TextView) findView(R.id.tv_order_number_value);
        orderStatusText = (TextView) findView(R.id.tv_order_status_value);
        orderStatusLayout = (RelativeLayout) findView(R.id.rl_order_status);
        needInvoiceText = (TextView) findView(R.id.tv_need_invoice);
        carTypeText = (TextView) findView(R.id.tv_car_type);
        carLicenseText = (TextView) findView(R.id.tv_car_licence);
        cannotUseLayout = (LinearLayout) findView(R.id.ll_cannot_use);
        canUseLayout = (LinearLayout) findView(R.id.ll_can_use);
        realUsedTimeLayout = (RelativeLayout) findView(R.id.rl_real_used_time);
        canUseGetTimeText = (TextView) findView(R.id.tv_canuse_get_time);
        canUsePreReturnTimeText = (TextView) findView(R.id.tv_canuse_pre_return_time);
        realUsedTimeText = (TextView) findView(R.id.tv_real_used_time);
        getCarLocLayout = (RelativeLayout) findView(R.id.rl_get_car_loc);
        getCarLocText = (TextView) findView(R.id.tv_get_car_loc);
        returnCarLocLayout = (RelativeLayout) findView(R.id.rl_return_car_loc);
        returnCarLocText = (TextView) findView(R.id.tv_return_car_loc);
        takeCarTimeLayout = (RelativeLayout) findView(R.id.rl_take_car_time);
        takeCarTimeText = (TextView) findView(R.id.take_car_time_textView);
        companyNameText = (TextView) findView(R.id.tv_company_name);
        telephoneText = (TextView) findView(R.id.tv_telephone);
        useCarLayout = (RelativeLayout) findView(R.id.rl_use_car);
        useCarButton = (Button) findView(R.id.btn_use_car);
        payConfirmLayout = (LinearLayout) findView(R.id.ll_order_detail_pay_comfirm);
        totalPriceText = (TextView) findView(R.id.tv_price_total);
        confirmButton = (TextView) findView(R.id.tv_confirm);
        journeyDistanceLayout = (RelativeLayout) findView(R.id.rl_journey_distance);
        illegalFeeLayout = (RelativeLayout) findView(R.id.rl_illegal_fee);
        feeContainer = (LinearLayout) findView(R.id.ll_fee_container);
        needInvoiceLayout = (RelativeLayout) findView(R.id.rl_need_invoice);
        preReturnText = (TextView) findView(R.id.tv_pre_return);
        deadlineJourneyDistance = findView(R.id.deadline_journey_distance);
        deadlineUseCar = findView(R.id.deadline_use_car);
        deadlineRealUseTime = findView(R.id.deadline_real_use_time);
        deadlineJourneyDistance1 = findView(R.id.deadline_journey_distance1);
        deadlineInvoice = findView(R.id.deadline_invoice);
        deadlineBalancePay = findView(R.id.deadline_balance_pay);
        rerentMaskLayout = (RelativeLayout) findView(R.id.rl_mask_rerent);
        rerentKnowImage = (ImageView) findView(R.id.iv_mask_rerent_know);
        menuText = (TextView) findView(R.id.tv_menu);
        deadlineReturnCarLoc = findView(R.id.deadline_return_car_loc);
        pickCarLocText = (TextView) findView(R.id.tv_pick_car_loc);
        illegalStatusLayout = (RelativeLayout) findView(R.id.rl_order_using_illegal_status);
        illegalStatusText = (TextView) findView(R.id.tv_order_using_illegal_status);
        telephoneLayout = (RelativeLayout) findView(R.id.rl_telephone);
        shopNameLayout = (RelativeLayout) findView(R.id.rl_shop_name);
        returnCarLocLabel = (TextView) findView(R.id.tv_label_return_car_loc);
        shopNameText = (TextView) findView(R.id.tv_shop_name);
        telephoneLabel = (TextView) findView(R.id.tv_label_telephone);
        deadline5 = findView(R.id.deadline5);
        payTitleText = (TextView) findView(R.id.tv_pay_title);
    }

    @Override
    public void widgetClick(View v) {
        // Handles only the views whose listener is this activity. refreshByStatus decides per
        // status which views get it, so the same id can be inert for one status and active for
        // another.
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (orderDetail != null) {
                    // The first tap disables the button and opens the instalment payment. A tap
                    // that arrives while submitting is true only clears the flag and does not
                    // navigate. This branch runs only while the button's listener is this
                    // activity, because showPayButton swaps in PayClickListener.
                    if (!submitting) {
                        submitting = true;
                        confirmButton.setEnabled(false);
                        gotoDividPay();
                    } else {
                        submitting = false;
                    }
                }
                break;
            case R.id.iv_mask_rerent_know:
                rerentMaskLayout.setVisibility(View.GONE);
                break;
            case R.id.rl_telephone:
                if (orderDetail != null && (!StringUtils.isEmpty(orderDetail.companyContact) || !StringUtils.isEmpty(orderDetail.storeContract))) {
                    // rentType 2 dials the store contact and every other type dials the company
                    // contact.
                    if (2 == rentType) {
                        contactDialog.setTexts(null, orderDetail.storeContract, "取消", "呼出");
                    } else
                        contactDialog.setTexts(null, orderDetail.companyContact, "取消", "呼出");
                    contactDialog.setListener(new PhoneCallListener(this));
                    contactDialog.show();
                }
                break;
            case R.id.rl_get_car_loc:
                if (orderDetail != null) {
                    // Opens the map on the pick-up station coordinates. If either coordinate is
                    // empty, gotoStationLocation shows the given toast instead.
                    gotoLocation(orderDetail.pickCarLatitude, orderDetail.pickCarLongitude, orderDetail.pickCarStationAddress, false, "没有取车网点的地理位置信息");
                }
                break;
            case R.id.rl_return_car_loc:
                // The return row does not use stored coordinates. It asks the server for the car's
                // current position, which requires a carId.
                if (orderDetail != null && !StringUtils.isEmpty(orderDetail.carId))
                    loadCarLocation();
                break;
            case R.id.btn_use_car:
                // Repeated taps are ignored while the button is unclickable. The next refresh
                // calls setOnClickListener on it, and that call makes the view clickable again.
                useCarButton.setClickable(false);
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderId", orderId);
                openActivity(VehicleControlActivity2.class, bundle1);
                break;
            case R.id.rl_order_status:
                //跳转违章
                if (orderDetail != null && !StringUtils.isEmpty(orderDetail.orderId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    // rentType is sent as a string, so the receiving screen reads it with
                    // getString.
                    bundle.putString("rentType", "" + rentType);
                    openActivity(ViolationActivity.class, bundle);
                }
                break;
            case R.id.rl_need_invoice:
                Bundle bundle = new Bundle();
                // An invoice value of "0" opens the screen in submit mode and "1" in query mode.
                // Any other value leaves the key out of the bundle.
                if ("0".equals(orderDetail.invoice)) {
                    bundle.putBoolean("submit", true);//提交发票
                } else if ("1".equals(orderDetail.invoice)) {
                    bundle.putBoolean("submit", false);//查询发票
                }
                bundle.putString("orderId", orderId);
                openActivity(InvoiceActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps only ASCII digits, so "A1-2b3" becomes "123". A null or empty input returns null, but
     * an input with no digits, such as "abc", returns an empty string.
     */
    public static String extractDigits(String input) {
        if (StringUtils.isEmpty(input))
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Pays the whole orderAmount as order type 2. The bean travels as JSON under the "order" key,
     * the same as in gotoPay.
     */
    private void gotoDividPay() {
        Bundle bundle = new Bundle();
        DividOrderBean dividOrderBean = new DividOrderBean();
        dividOrderBean.orderAmount = orderDetail.orderAmount;
        dividOrderBean.orderId = orderId;
        dividOrderBean.orderNumber = orderDetail.orderNumber;
        dividOrderBean.needPay = orderDetail.orderAmount;
        dividOrderBean.orderType = 2;
        bundle.putString("order", JsonUtils.toJson(dividOrderBean));
        openActivity(DividTimePayActivity.class, bundle);
    }

    private void addPriceItem(String name, String value, ViewGroup root) {
        addPriceItemWithMargin(name, value, true, root);
    }

    /**
     * Unlike addPriceItemFull, the value always gets a "¥" prefix with no zero or empty handling,
     * and the divider is always added. getLayoutParams is read after addView because adding the
     * view to the LinearLayout creates the LinearLayout.LayoutParams that the cast expects.
     */
    private void addSpannedPriceItem(Spanned name, String value, boolean hasDivider, ViewGroup root) {
        View view = View.inflate(this, R.layout.item_order_price_item, null);
        TextView nameText = (TextView) view.findViewById(R.id.tv_item_name);
        TextView priceText = (TextView) view.findViewById(R.id.tv_item_value);
        nameText.setText(name);
        priceText.setText("¥" + value);
        root.addView(view);
        View divider = new View(this);
        divider.setBackgroundColor(getResources().getColor(R.color.deadline_color));
        root.addView(divider);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) divider.getLayoutParams();
        lp2.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp2.height = ScreenUtils.getInstance(this).dpToPx(0.5f);
        if (hasDivider) {
            lp2.leftMargin = ScreenUtils.getInstance(this).dpToPx(12.0f);
        }
        divider.setLayoutParams(lp2);
    }

    private void addPriceItemWithMargin(String name, String value, boolean hasDivider, ViewGroup root) {
        addPriceItemFull(name, value, hasDivider, true, root);
    }

    /**
     * Fills one name and price row and its optional divider. An empty value or the text "null"
     * shows blank, and non-numeric text is shown as it is. Numeric values follow the charge-type
     * rules below and read orderDetail, so it must already be loaded.
     */
    private void addPriceItemFull(String name, String value, boolean hasDivider, boolean dividerVisible, ViewGroup root) {
        View view = View.inflate(this, R.layout.item_order_price_item, null);
        TextView nameText = (TextView) view.findViewById(R.id.tv_item_name);
        TextView priceText = (TextView) view.findViewById(R.id.tv_item_value);
        nameText.setText(name);
        if (StringUtils.isEmpty(value) || "null".equals(value)) {
            priceText.setText("");
        } else if (StringUtils.isNumeric(value)) {
            Double val = StringUtils.toDouble(value);
            // For charge type "0" or store orders: negatives show "¥"+value, and positives show
            // "¥"+value with a black name. A zero shows a free label for "押金", chosen by useBond,
            // "赠送" for the two insurance names, and "¥0" otherwise. For example, "押金" with value
            // "0" and useBond "1" shows "已免". Charge type "1" always shows "¥"+value, and any
            // other charge type shows blank.
            if (val != null && ("0".equals(orderDetail.orderChargeType) || 2 == rentType)) {
                if (val < 0) {
                    priceText.setText("¥" + value);
                } else if (val >= 0) {
                    nameText.setTextColor(getResources().getColor(R.color.color_black));
                    if (val == 0) {
                        if ("押金".equals(name)) {
                            if ("1".equals(orderDetail.useBond))
                                priceText.setText("已免");
                            else priceText.setText("免押金");
                        } else if ("基本保险".equals(name) || "不计免赔".equals(name)) {
                            priceText.setText("赠送");
                        } else
                            priceText.setText("¥" + value);
                    } else
                        priceText.setText("¥" + value);
                }
            } else if (val != null && "1".equals(orderDetail.orderChargeType)) {
                priceText.setText("¥" + value);
            } else {
                priceText.setText("");
            }
        } else {
            priceText.setText(value);
        }
        root.addView(view);

        // Passing false omits the divider. Callers use this for the last row in a card.
        if (dividerVisible) {
            View divider = new View(this);
            divider.setBackgroundColor(getResources().getColor(R.color.deadline_color));
            root.addView(divider);
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) divider.getLayoutParams();
            lp2.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp2.height = ScreenUtils.getInstance(this).dpToPx(0.5f);
            if (hasDivider) {
                lp2.leftMargin = ScreenUtils.getInstance(this).dpToPx(12.0f);
            }
            divider.setLayoutParams(lp2);
        }
    }

    /**
     * Builds a violation row. Flags 0 to 2 replace the value: 2 gives "进行中", 0 gives "自办", and 1
     * gives a prefixed amount, which is no longer numeric and so is shown as it is. Only flags 0
     * to 2 get the arrow and the violation click listener. The divider is never indented.
     */
    private void addStatusItem(String name, String value, int flag, ViewGroup root) {
        View view = View.inflate(this, R.layout.item_order_price_item, null);
        TextView nameText = (TextView) view.findViewById(R.id.tv_item_name);
        TextView priceText = (TextView) view.findViewById(R.id.tv_item_value);
        nameText.setText(name);
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_black);
        if (2 == flag) {
            value = "进行中";
            priceText.setTextColor(getResources().getColor(R.color.color_grays));
        } else if (flag == 0) {
            value = "自办";
            priceText.setTextColor(getResources().getColor(R.color.color_grays));
        } else if (1 == flag) {
            value = "(代办) ￥" + value;
            priceText.setTextColor(getResources().getColor(R.color.color_orange_red));
        }
        if (StringUtils.isEmpty(value)) {
            priceText.setText("");
        } else if (StringUtils.isNumeric(value)) {
            priceText.setText("¥" + value);
        } else priceText.setText(value);
        root.addView(view);
        if (flag >= 0 && flag <= 2) {
            if (drawable != null) {
                priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                priceText.setCompoundDrawablePadding(ScreenUtils.getInstance(this).dpToPx(7.0f));
            }
            view.setOnClickListener(new OrderDetailViolationClickListener(this));
        }
        View divider1 = new View(this);
        divider1.setBackgroundColor(getResources().getColor(R.color.deadline_color));
        root.addView(divider1);
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) divider1.getLayoutParams();
        lp3.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp3.height = ScreenUtils.getInstance(this).dpToPx(0.5f);
        divider1.setLayoutParams(lp3);
    }

    public void clearFeeContainer() {
        feeContainer.removeAllViews();
    }

    /**
     * Shows the loading dialog before the request. OrderDetailLoadCallback receives this activity
     * to handle the response.
     */
    public void loadOrderDetail() {
        Logger.debug(TAG, "获取订单详情~!");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        loadingHelper.show();
        String url;
        if (2 == rentType)
            url = ApiUrls.STORE_ORDER_DETAIL;
        else
            url = ApiUrls.ORDER_DETAIL;
        NetHelper.request(this, url, params, new OrderDetailLoadCallback(this));
    }

    final void refreshByStatus() {
        // Store orders use a separate layout routine. Every other order clears orderItems and
        // hides all sections first, so each status starts from a blank screen.
        if (2 == rentType) {
            refreshStoreLayout();
        } else {
            orderItems.clear();
            resetLayout();
            // An empty or unparsable status leaves every section hidden.
            if (!StringUtils.isEmpty(orderDetail.status)) {
                Integer status = StringUtils.toInteger(orderDetail.status);
                if (status != null) {
                    // When the caller flagged a normal order that has status 7, a notice dialog
                    // says the unpaid order was cancelled and the money will be returned.
                    if (isNormalOrder && 7 == status) {
                        TipDialog tipDialog = new TipDialog(OrderDetailActivity.this, false);
                        tipDialog.setTextsAndListeners("温馨提示", "由于您10分钟内未支付成功,订单已被取消,钱款将被退回", "确定", null, null, null);
                        tipDialog.show();
                    } else isNormalOrder = false;
                    setTextOrEmpty(orderNumberText, orderDetail.orderNumber);
                    setTextOrEmpty(carTypeText, orderDetail.carName);
                    if (!StringUtils.isEmpty(orderDetail.license))
                        setTextOrEmpty(carLicenseText, MyApplication.formatLicense(orderDetail.license));
                    setTextOrEmpty(companyNameText, orderDetail.companyName);
                    setTextOrEmpty(telephoneText, orderDetail.companyContact);
                    if (Arrays.asList(VISIBLE_STATUSES).contains(status)) {
                        setTextOrEmpty(orderStatusText, OrderBean.STATUS_TYPE[status]);
                        // Status 3 refines the label with returnViolationStatus: 0 gives "结算中",
                        // and 1 or 4 gives "欠费". Any other value uses peccancyStatus, treating a
                        // null as 1, to index STATUS_ILLEGAL. For example, returnViolationStatus
                        // "2" with an empty peccancyStatus shows STATUS_ILLEGAL[1]. Only status 3
                        // makes the status row open the violation screen.
                        if (status == 3) {
                            Integer returnViolationStatus = StringUtils.toInteger(orderDetail.returnViolationStatus);
                            if (returnViolationStatus != null) {
                                if (returnViolationStatus == 0) {
                                    setTextOrEmpty(orderStatusText, "结算中");
                                } else if (returnViolationStatus == 1 || returnViolationStatus == 4) {
                                    setTextOrEmpty(orderStatusText, "欠费");
                                } else {
                                    Integer peccancyStatus = StringUtils.toInteger(orderDetail.peccancyStatus);
                                    if (peccancyStatus == null)
                                        peccancyStatus = 1;
                                    if (peccancyStatus >= 0 && peccancyStatus <= 2) {
                                        setTextOrEmpty(orderStatusText, OrderDetailBean.STATUS_ILLEGAL[peccancyStatus]);
                                    }
                                }
                            }
                            orderStatusLayout.setOnClickListener(this);
                        } else {
                            orderStatusLayout.setOnClickListener(null);
                        }
                    }
                    // The phone row is clickable for every status. widgetClick then checks that a
                    // contact exists.
                    telephoneLayout.setOnClickListener(this);
                    switch (status) {
                        // Status 0 shows the pay bar with orderAmount, or "¥0.00" when it is
                        // empty. It wires confirm to widgetClick, which calls gotoDividPay, and
                        // offers cancellation in the menu.
                        case 0:
                            cannotUseLayout.setVisibility(View.VISIBLE);
                            getCarLocLayout.setVisibility(View.VISIBLE);
                            returnCarLocLayout.setVisibility(View.VISIBLE);
                            payConfirmLayout.setVisibility(View.VISIBLE);
                            feeContainer.setVisibility(View.VISIBLE);
                            deadlineBalancePay.setVisibility(View.GONE);
                            setStatus01Layout(status);
                            if (!StringUtils.isEmpty(orderDetail.orderAmount)) {
                                setTextOrEmpty(totalPriceText, "¥" + orderDetail.orderAmount);
                            } else {
                                setTextOrEmpty(totalPriceText, "¥0.00");
                            }
                            setMenu("取消订单", new OrderDetailCancelClickListener(this));
                            confirmButton.setOnClickListener(this);
                            clearFeeContainer();
                            // Fee cards are built only for a non-empty son price list.
                            // addSonPrices builds one card per entry plus a deposit and sofmp
                            // summary card.
                            if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.orderSonPrice) {
                                if (orderDetail.detailPrice.orderSonPrice.size() > 0) {
                                    addSonPrices();
                                }
                            }
                            break;
                        case 1:
                            cannotUseLayout.setVisibility(View.VISIBLE);
                            getCarLocLayout.setVisibility(View.VISIBLE);
                            returnCarLocLayout.setVisibility(View.VISIBLE);
                            useCarLayout.setVisibility(View.VISIBLE);
                            deadlineUseCar.setVisibility(View.GONE);
                            feeContainer.setVisibility(View.VISIBLE);
                            deadlineBalancePay.setVisibility(View.GONE);
                            setStatus01Layout(status);
                            // The menu follows allowCancle: "1" offers cancellation and "0" offers
                            // renewal.
                            if ("1".equals(orderDetail.allowCancle)) {
                                setMenu("取消订单", new OrderDetailCancelAltClickListener(this));
                            } else if ("0".equals(orderDetail.allowCancle)) {
                                setMenu("续租", new OrderDetailRenewClickListener(this));
                            }
                            clearFeeContainer();
                            if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.orderSonPrice) {
                                if (orderDetail.detailPrice.orderSonPrice.size() > 0) {
                                    addSonPrices();
                                }
                            }
                            useCarButton.setOnClickListener(this);
                            break;
                        case 2:
                            canUseLayout.setVisibility(View.VISIBLE);
                            realUsedTimeLayout.setVisibility(View.VISIBLE);
                            getCarLocLayout.setVisibility(View.VISIBLE);
                            returnCarLocLayout.setVisibility(View.VISIBLE);
                            useCarLayout.setVisibility(View.VISIBLE);
                            //可以续租不可以取消
                            feeContainer.setVisibility(View.VISIBLE);
                            setStatus23Layout(status);
                            setMenu("续租", new OrderDetailRenewAltClickListener(this));
                            useCarButton.setOnClickListener(this);
                            // Fetches combo info only when the order has a comboType.
                            loadComboInfo();
                            // The violation row shows only for a peccancyStatus from 0 to 2,
                            // labelled from STATUS_ILLEGAL2 and opening the violation flow on tap.
                            if (!StringUtils.isEmpty(orderDetail.peccancyStatus)) {
                                Integer integer = StringUtils.toInteger(orderDetail.peccancyStatus);
                                if (integer != null && integer >= 0 && integer <= 2) {
                                    illegalStatusLayout.setVisibility(View.VISIBLE);
                                    setTextOrEmpty(illegalStatusText, OrderDetailBean.STATUS_ILLEGAL2[integer]);
                                    illegalStatusLayout.setOnClickListener(new OrderDetailViolationRentListener(this));
                                } else {
                                    illegalStatusLayout.setVisibility(View.GONE);
                                }
                            } else
                                illegalStatusLayout.setVisibility(View.GONE);
                            clearFeeContainer();
                            if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.orderSonPrice) {
                                if (orderDetail.detailPrice.orderSonPrice.size() > 0) {
                                    addSonPrices();
                                }
                            }
                            break;
                        // Status 3 shows the address rows without arrows or click handling. The
                        // detailed fee cards are skipped while returnViolationStatus is "0", the
                        // case labelled "结算中". addOrderSonPrices must run before
                        // addTotalPriceItems so that a type 4 card, if any, takes the single sofmp
                        // and deposit block first.
                        case 3:
                            feeContainer.setVisibility(View.VISIBLE);
                            deadlineBalancePay.setVisibility(View.GONE);
                            deadlineJourneyDistance1.setVisibility(View.GONE);
                            deadlineReturnCarLoc.setVisibility(View.VISIBLE);
                            deadlineRealUseTime.setVisibility(View.GONE);
                            deadlineJourneyDistance.setVisibility(View.GONE);
                            getCarLocLayout.setVisibility(View.VISIBLE);
                            returnCarLocLayout.setVisibility(View.VISIBLE);
                            getCarLocLayout.setOnClickListener(null);
                            returnCarLocLayout.setOnClickListener(null);
                            resetAddresses();
                            clearFeeContainer();
                            if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.orderSonPrice) {
                                if (orderDetail.detailPrice.orderSonPrice.size() > 0) {
                                    if (!"0".equals(orderDetail.returnViolationStatus))
                                        addOrderSonPrices();
                                }
                            }
                            if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.totalPrice) {
                                if (!"0".equals(orderDetail.returnViolationStatus)) {
                                    addTotalPriceItems();
                                }
                            }
                            menuText.setVisibility(View.GONE);
                            break;
                        // Status 6 adds the invoice row, labelled by invoice "0" or "1", and
                        // always builds the total card when totalPrice exists, whatever
                        // returnViolationStatus is.
                        case 6:
                            feeContainer.setVisibility(View.VISIBLE);
                            needInvoiceLayout.setVisibility(View.VISIBLE);
                            deadlineInvoice.setVisibility(View.VISIBLE);
                            deadlineBalancePay.setVisibility(View.GONE);
                            deadlineReturnCarLoc.setVisibility(View.VISIBLE);
                            deadlineJourneyDistance.setVisibility(View.GONE);
                            getCarLocLayout.setVisibility(View.VISIBLE);
                            returnCarLocLayout.setVisibility(View.VISIBLE);
                            resetAddresses();
                            if ("0".equals(orderDetail.invoice))
                                setTextOrEmpty(needInvoiceText, "未申请");
                            else if ("1".equals(orderDetail.invoice))
                                setTextOrEmpty(needInvoiceText, "已申请");
                            needInvoiceLayout.setOnClickListener(this);
                            setTextOrEmpty(getCarLocText, orderDetail.pickCarAddress);
                            setTextOrEmpty(returnCarLocText, orderDetail.returnCarAddress);
                            clearFeeContainer();
                            if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.orderSonPrice) {
                                if (orderDetail.detailPrice.orderSonPrice.size() > 0) {
                                    addOrderSonPrices();
                                }
                            }
                            if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.totalPrice) {
                                addTotalPriceItems();
                            }
                            menuText.setVisibility(View.GONE);
                            break;
                        // Status 7 with charge type "1" shows only the pick-up time. Other charge
                        // types list the son price cards; addSonPriceItems(false) adds a penalty
                        // card instead of the deposit summary. A paid-amount card follows when
                        // orderPayStatus is "1" and totalAmount parses to a non-zero value.
                        case 7:
                            cannotUseLayout.setVisibility(View.GONE);
                            getCarLocLayout.setVisibility(View.VISIBLE);
                            returnCarLocLayout.setVisibility(View.VISIBLE);
                            feeContainer.setVisibility(View.VISIBLE);
                            deadlineBalancePay.setVisibility(View.GONE);
                            deadlineJourneyDistance.setVisibility(View.GONE);
                            deadlineUseCar.setVisibility(View.GONE);
                            deadlineRealUseTime.setVisibility(View.GONE);
                            clearFeeContainer();
                            hideOnStatus7(status);
                            menuText.setVisibility(View.GONE);
                            if ("1".equals(orderDetail.orderChargeType)) {
                                takeCarTimeLayout.setVisibility(View.VISIBLE);
                                takeCarTimeText.setText(orderDetail.pickCarDate);
                            } else {
                                if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.orderSonPrice) {
                                    if (orderDetail.detailPrice.orderSonPrice.size() > 0) {
                                        addSonPriceItems(false);
                                    }
                                }
                                if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.totalPrice && !StringUtils.isEmpty(orderDetail.detailPrice.totalPrice.totalAmount)
                                        && "1".equals(orderDetail.orderPayStatus)) {
                                    Double paidAmount = StringUtils.toDouble(orderDetail.detailPrice.totalPrice.totalAmount);
                                    if (paidAmount != null && paidAmount != 0) {
                                        View view = View.inflate(this, R.layout.layout_order_son_detail_item2, null);
                                        DetailViewHolder holder = new DetailViewHolder(this);
                                        bindOrderItemViews(view, holder);
                                        feeContainer.addView(view);
                                        hideItemDetails(holder);
                                        String title = "实付金额";
                                        String value = orderDetail.detailPrice.totalPrice.totalAmount;
                                        addPriceItemFull(title, value, false, false, holder.extraLayout);
                                        postExpand(holder.expandableLayout);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Layout for store orders (rentType 2). It shows the shop row, store phone, and store names in
     * place of addresses, and hides the time and use-car sections.
     */
    private void refreshStoreLayout() {
        orderItems.clear();
        resetLayout();
        deadline5.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(orderDetail.status)) {
            Integer status = StringUtils.toInteger(orderDetail.status);
            if (status != null) {
                setTextOrEmpty(orderNumberText, orderDetail.orderNumber);
                setTextOrEmpty(carTypeText, orderDetail.carTypeName);
                if (!StringUtils.isEmpty(orderDetail.license))
                    setTextOrEmpty(carLicenseText, MyApplication.formatLicense(orderDetail.license));
                setTextOrEmpty(companyNameText, orderDetail.companyName);
                if (Arrays.asList(VISIBLE_STATUSES).contains(status)) {
                    setTextOrEmpty(orderStatusText, OrderBean.STATUS_TYPE[status]);
                    // For status 2 or 3, peccancyStatus decides the label, with null counting as
                    // 0. A value of 1 labels the order "违章" and shows the pending violation row. A
                    // value of 0 shows a status-specific text. Any other value keeps the
                    // STATUS_TYPE label.
                    if (status == 2 || status == 3) {
                        Integer integer = StringUtils.toInteger(orderDetail.peccancyStatus);
                        if (integer == null)
                            integer = 0;
                        if (1 == integer) {
                            setTextOrEmpty(orderStatusText, "违章");
                            illegalStatusLayout.setVisibility(View.VISIBLE);
                            setTextOrEmpty(illegalStatusText, "待处理");
                            illegalStatusLayout.setOnClickListener(new OrderDetailViolationRentAltListener(this));
                        } else if (integer == 0) {
                            if (status == 3) {
                                setTextOrEmpty(orderStatusText, "待查违章中");
                            } else if (status == 2) {
                                setTextOrEmpty(orderStatusText, "使用中");
                            }
                            illegalStatusLayout.setVisibility(View.GONE);
                        }
                    } else {
                        orderStatusLayout.setOnClickListener(null);
                    }
                }
                telephoneLayout.setOnClickListener(this);
                shopNameLayout.setVisibility(View.VISIBLE);
                canUseLayout.setVisibility(View.GONE);
                realUsedTimeLayout.setVisibility(View.GONE);
                getCarLocLayout.setVisibility(View.VISIBLE);
                returnCarLocLayout.setVisibility(View.VISIBLE);
                useCarLayout.setVisibility(View.GONE);
                feeContainer.setVisibility(View.VISIBLE);
                telephoneLabel.setText("门店电话");
                setTextOrEmpty(telephoneText, orderDetail.storeContract);
                setTextOrEmpty(shopNameText, orderDetail.storeName);
                setTextOrEmpty(pickCarLocText, "取车门店");
                setTextOrEmpty(returnCarLocLabel, "还车门店");
                setTextOrEmpty(getCarLocText, orderDetail.pickCarStoreName);
                setTextOrEmpty(returnCarLocText, orderDetail.returnCarStoreName);


                // For status 6 or 7 the store rows lose their arrows and are not clickable. Every
                // other status opens the pick-up and return store maps through dedicated
                // listeners.
                if (status == 6 || status == 7) {
                    returnCarLocText.setCompoundDrawables(null, null, null, null);
                    getCarLocText.setCompoundDrawables(null, null, null, null);
                    getCarLocLayout.setOnClickListener(null);
                    returnCarLocLayout.setOnClickListener(null);
                } else {
                    getCarLocLayout.setOnClickListener(new OrderDetailPickCarMapListener(this));
                    returnCarLocLayout.setOnClickListener(new OrderDetailReturnCarMapListener(this));
                }
                // allowCancle "1" offers cancellation. Otherwise renewal is offered for status 2
                // or lower, and for higher statuses the menu is hidden.
                if ("1".equals(orderDetail.allowCancle)) {
                    setMenu("取消订单", new OrderDetailWarningClickListener(this));
                } else {
                    if (status <= 2) {
                        setMenu("续租", new OrderDetailDialogShowListener(this));
                    } else menuText.setVisibility(View.GONE);
                }
                clearFeeContainer();
                if (null != orderDetail.detailPrice && null != orderDetail.detailPrice.orderSonPrice) {
                    if (orderDetail.detailPrice.orderSonPrice.size() > 0) {
                        clearFeeContainer();
                        addSonPrices();
                    }
                }
            }
        }
    }

    /**
     * Passes withStationType false, so the isPickStation value given here has no effect and no
     * stationType key is sent.
     */
    private void gotoLocation(String latitude, String longitude, String address, boolean withStationType, String emptyTip) {
        gotoStationLocation(latitude, longitude, address, withStationType, emptyTip, true);
    }

    /**
     * Opens the map only when both coordinates are non-empty; otherwise it shows emptyTip as a
     * toast. stationType is "0" for pick-up and "1" for return, and is added only when
     * withStationType is true. "type" is always "1".
     */
    final void gotoStationLocation(String latitude, String longitude, String address, boolean withStationType, String emptyTip, boolean isPickStation) {
        if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)) {
            Bundle bundle = new Bundle();
            bundle.putString("latitude", latitude);
            bundle.putString("longitude", longitude);
            if (withStationType) {
                if (isPickStation) {
                    bundle.putString("stationType", "0");
                } else {
                    bundle.putString("stationType", "1");
                }
            }
            bundle.putString("type", "1");
            bundle.putString("pickCarAddress", address);
            openActivity(CarOrStationLocActivity2.class, bundle);
        } else {
            ToastUtils.showToast(getApplicationContext(), emptyTip);
        }
    }

    final void requestOrderOperation() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        loadingHelper.show();
        NetHelper.request(this, ApiUrls.ORDER_OPERATION, params, new CurrentOrderCallback(this));
    }

    /**
     * Adds one card per son price to feeContainer with setExpanded styling. Types 1 to 3 also get
     * a tag, a duration and a start and end time. Types 4 and 5 get only a title and amount. An
     * entry with an unparsable type still adds a card, but leaves it unlabelled and skips
     * postExpand.
     */
    private void addSonPriceItems(boolean addBailAndSofmp) {
        for (int i = 0; i < orderDetail.detailPrice.orderSonPrice.size(); i++) {
            OrderDetailBean.OrderSonPrice orderSonPrice = orderDetail.detailPrice.orderSonPrice.get(i);
            View view = View.inflate(this, R.layout.layout_order_son_detail_item2, null);
            DetailViewHolder holder = new DetailViewHolder(this);
            bindOrderItemViews(view, holder);
            feeContainer.addView(view);
            setExpanded(holder);
            if (!StringUtils.isEmpty(orderSonPrice.actuallyAmount))
                setTextOrEmpty(holder.orderPriceText, "¥" + orderSonPrice.actuallyAmount);
            Integer type = StringUtils.toInteger(orderSonPrice.type);
            if (type != null) {
                holder.orderNoText.setText(ORDER_TYPE_NAMES[type - 1]);
                if ((type < 4) && (type > 0)) {
                    holder.priceText.setText(ORDER_TYPE_SHORT_NAMES[type - 1]);
                    Date startTime = DateConverter.parse(orderSonPrice.startTime, "yyyy-MM-dd HH:mm");
                    Date endTime = DateConverter.parse(orderSonPrice.endTime, "yyyy-MM-dd HH:mm");
                    String rentTime = null;
                    // rentType 1 formats the duration locally with formatDuration, and rentType 2
                    // leaves it to DateUtil.getDuration on the raw strings.
                    if (rentType == 1) {
                        rentTime = formatDuration(startTime, endTime);
                    } else if (rentType == 2) {
                        rentTime = DateUtil.getDuration(orderSonPrice.startTime, orderSonPrice.endTime, "yyyy-MM-dd HH:mm");
                    }
                    if (!StringUtils.isEmpty(rentTime))
                        setTextOrEmpty(holder.payText, rentTime);
                    String format;
                    // Store orders with status "0" include the two-digit year in the times; every
                    // other case shows month, day and time.
                    if ("0".equals(orderDetail.status) && 2 == rentType)
                        format = "yy-MM-dd HH:mm";
                    else format = "MM-dd HH:mm";
                    String startTimeFormat = DateConverter.reformat(orderSonPrice.startTime, "yyyy-MM-dd HH:mm", format);
                    String endTimeFormat = DateConverter.reformat(orderSonPrice.endTime, "yyyy-MM-dd HH:mm", format);
                    if (!StringUtils.isEmpty(startTimeFormat))
                        setTextOrEmpty(holder.rentTimeText, startTimeFormat);
                    if (!StringUtils.isEmpty(endTimeFormat))
                        setTextOrEmpty(holder.durationText, endTimeFormat);
                }
                postExpand(holder.expandableLayout);
            }
        }
        // The summary card lists deposit, wzDeposit, sofmp and, when present, the total. i ends at
        // the index of the last of these amounts that is above zero, or -1 if none is. For
        // example, deposit "100", wzDeposit "0" and sofmp "0" with no total give i = 0, so the
        // deposit row is added without a divider.
        if (addBailAndSofmp) {
            View view = View.inflate(this, R.layout.layout_order_son_detail_item2, null);
            DetailViewHolder holder = new DetailViewHolder(this);
            bindOrderItemViews(view, holder);
            feeContainer.addView(view);
            hideItemDetails(holder);
            String[] values;
            if (null != orderDetail.detailPrice.totalPrice && !StringUtils.isEmpty(orderDetail.detailPrice.totalPrice.totalAmount)) {
                values = new String[]{orderDetail.detailPrice.deposit, orderDetail.detailPrice.wzDeposit, orderDetail.detailPrice.sofmp, orderDetail.detailPrice.totalPrice.totalAmount};
            } else {
                values = new String[]{orderDetail.detailPrice.deposit, orderDetail.detailPrice.wzDeposit, orderDetail.detailPrice.sofmp};
            }
            int i = values.length - 1;
            if (values.length > 0) {
                for (; i >= 0; i--) {
                    if (!isZeroAmount(values[i])) {
                        break;
                    }
                }
            }
            // A useBond of "1" overwrites the deposit in the shared bean with "0", so
            // addPriceItemFull shows its waived label for that row.
            if ("1".equals(orderDetail.useBond)) {
                orderDetail.detailPrice.deposit = "0";
            }
            boolean needHide = false;
            // Paid store orders with status "7" hide the deposit, wzDeposit and sofmp rows. The
            // total row is still considered.
            if (2 == rentType && "7".equals(orderDetail.status)
                    && "1".equals(orderDetail.orderPayStatus)) {
                needHide = true;
            }
            // The deposit row is added whenever the deposit is non-empty, even when it is zero, so
            // the free labels can show. wzDeposit and sofmp rows need an amount above zero.
            if (!needHide && !StringUtils.isEmpty(orderDetail.detailPrice.deposit)) {
                if (i == 0) {
                    addPriceItemFull("押金", orderDetail.detailPrice.deposit, false, false, holder.extraLayout);
                } else
                    addPriceItem("押金", orderDetail.detailPrice.deposit, holder.extraLayout);
            }
            if (!needHide && !isZeroAmount(orderDetail.detailPrice.wzDeposit)) {

                if (i == 0) {
                    addPriceItemFull("违章押金", orderDetail.detailPrice.wzDeposit, false, false, holder.extraLayout);
                } else
                    addPriceItem("违章押金", orderDetail.detailPrice.wzDeposit, holder.extraLayout);
            }

            if (!needHide && !isZeroAmount(orderDetail.detailPrice.sofmp)) {
                if (i == 1) {
                    addPriceItemFull("不计免赔", orderDetail.detailPrice.sofmp, false, false, holder.extraLayout);
                } else {
                    if (!"0".equals(orderDetail.status))
                        addPriceItem("不计免赔", orderDetail.detailPrice.sofmp, holder.extraLayout);
                    else
                        addPriceItemFull("不计免赔", orderDetail.detailPrice.sofmp, false, false, holder.extraLayout);
                }
            }
            // The paid total row is skipped for status "0"; in that status the pay bar at the
            // bottom carries the amount.
            if (null != orderDetail.detailPrice.totalPrice && !isZeroAmount(orderDetail.detailPrice.totalPrice.totalAmount)) {
                if (!"0".equals(orderDetail.status)) {
                    String title = "实付金额";
                    String value = orderDetail.detailPrice.totalPrice.totalAmount;
                    addPriceItemFull(title, value, false, false, holder.extraLayout);
                }
            }
            postExpand(holder.expandableLayout);
        } else {
            // Without the summary card, a separate card shows liquidatedDamages, but only when it
            // parses to a non-zero number.
            if (!StringUtils.isEmpty(orderDetail.detailPrice.liquidatedDamages)) {
                Double damages = StringUtils.toDouble(orderDetail.detailPrice.liquidatedDamages);
                if (damages != null && damages != 0) {
                    View view = View.inflate(this, R.layout.layout_order_son_detail_item2, null);
                    DetailViewHolder holder = new DetailViewHolder(this);
                    bindOrderItemViews(view, holder);

                    feeContainer.addView(view);
                    hideItemDetails(holder);
                    addPriceItemFull("违约金", orderDetail.detailPrice.liquidatedDamages, false, false, holder.extraLayout);
                    postExpand(holder.expandableLayout);
                }
            }
        }
    }

    private void addSonPrices() {
        addSonPriceItems(true);
    }

    /**
     * Removes the arrow drawables and shows the stored addresses. Click listeners are left as they
     * are.
     */
    private void resetAddresses() {
        getCarLocText.setCompoundDrawables(null, null, null, null);
        returnCarLocText.setCompoundDrawables(null, null, null, null);
        setTextOrEmpty(getCarLocText, orderDetail.pickCarAddress);
        setTextOrEmpty(returnCarLocText, orderDetail.returnCarAddress);
    }

    /**
     * Builds the detailed cards for statuses 3 and 6, one per son price, with a row for each named
     * charge. Each card is added to orderItems, and its index is passed to ExpandItemClickListener
     * so the card can be expanded or collapsed.
     */
    private void addOrderSonPrices() {
        for (int i = 0; i < orderDetail.detailPrice.orderSonPrice.size(); i++) {
            OrderDetailBean.OrderSonPrice orderSonPrice = orderDetail.detailPrice.orderSonPrice.get(i);
            View view = View.inflate(this, R.layout.layout_order_son_detail_item2, null);
            DetailViewHolder holder = new DetailViewHolder(this);
            bindOrderItemViews(view, holder);
            feeContainer.addView(view);
            Integer type = StringUtils.toInteger(orderSonPrice.type);
            if (type != null) {
                holder.orderNoText.setText(ORDER_TYPE_NAMES[type - 1]);
                if (type < 4) {
                    holder.priceText.setText(ORDER_TYPE_SHORT_NAMES[type - 1]);
                }
                if (!StringUtils.isEmpty(orderSonPrice.actuallyAmount))
                    setTextOrEmpty(holder.orderPriceText, "¥" + orderSonPrice.actuallyAmount);
                if (null != orderSonPrice.orderSonPrices && orderSonPrice.orderSonPrices.size() > 0) {
                    for (int j = 0; j < orderSonPrice.orderSonPrices.size(); j++) {
                        OrderDetailBean.OrderSonPrices orderSonPrices = orderSonPrice.orderSonPrices.get(j);
                        // Charges without a name or amount are skipped. Because the divider-free
                        // row is chosen by list index, it lands on the final entry only if that
                        // entry passes this check and is not a violation fee.
                        if (orderSonPrices == null || StringUtils.isEmpty(orderSonPrices.chargeName) || StringUtils.isEmpty(orderSonPrices.amount))
                            continue;
                        if ("PECCANCYFEE".equals(orderSonPrices.itemCode))
                            addStatusItem(orderSonPrices.chargeName, orderSonPrices.amount, 2, holder.extraLayout);
                        else {
                            if (j < orderSonPrice.orderSonPrices.size() - 1)
                                addPriceItem(orderSonPrices.chargeName, orderSonPrices.amount, holder.extraLayout);
                            else addPriceItemFull(orderSonPrices.chargeName, orderSonPrices.amount, false, false, holder.extraLayout);
                        }
                    }
                }
                // Types 1 to 3 show the duration in two places, the formatted times and the
                // mileage in kilometres. Type 4 hides the timetable, mileage and used-time rows.
                // applyItemType then sets the final visibility for the type.
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        String rentTime = formatDuration(DateConverter.parse(orderSonPrice.startTime, "yyyy-MM-dd HH:mm"), DateConverter.parse(orderSonPrice.endTime, "yyyy-MM-dd HH:mm"));
                        setTextOrEmpty(holder.contactText, rentTime);
                        setTextOrEmpty(holder.payText, rentTime);
                        String startTimeFormat = DateConverter.reformat(orderSonPrice.startTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                        String endTimeFormat = DateConverter.reformat(orderSonPrice.endTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                        if (!StringUtils.isEmpty(startTimeFormat))
                            setTextOrEmpty(holder.rentTimeText, startTimeFormat);
                        if (!StringUtils.isEmpty(endTimeFormat))
                            setTextOrEmpty(holder.durationText, endTimeFormat);
                        if (!StringUtils.isEmpty(orderSonPrice.mileage))
                            setTextOrEmpty(holder.storeNameText, orderSonPrice.mileage + "公里");
                        break;
                    case 4:
                        holder.priceLayout.setVisibility(View.GONE);
                        holder.storeLayout.setVisibility(View.GONE);
                        holder.contactLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                applyItemType(holder, type);
                // Only type 4 cards compete for the single sofmp and deposit block.
                // setSofmpAndDeposit fills the first card that asks and hides the block on later
                // ones.
                if (type == 4) {
                    setSofmpAndDeposit(holder);
                }
                orderItems.add(holder);
                // After the add, size - 1 is this holder's own position, which the listener uses
                // to find the card again.
                int index = 0;
                if (orderItems.size() > 0) {
                    //计算当前布局下标
                    index = orderItems.size() - 1;
                }
                holder.payLayout.setOnClickListener(new ExpandItemClickListener(this, index));
            }
        }
    }

    /**
     * Builds the summary card, styled as type 5. For charge type "0" it shows the total including
     * paid extra fees and any surplus or shortfall. For charge type "1" it shows the total and any
     * unpaid amount. Either type can install the pay button. The arrears list and the final
     * overdue check follow the breakdown rows.
     */
    private void addTotalPriceItems() {
        OrderDetailBean.TotalPrice totalPrice = orderDetail.detailPrice.totalPrice;
        View view = View.inflate(this, R.layout.layout_order_son_detail_item2, null);
        DetailViewHolder holder = new DetailViewHolder(this);
        bindOrderItemViews(view, holder);
        feeContainer.addView(view);
        applyItemType(holder, 5);
        setSofmpAndDeposit(holder);
        if ("1".equals(orderDetail.orderChargeType))
            setTextOrEmpty(holder.orderNoText, "费用合计");
        else setTextOrEmpty(holder.orderNoText, "实付金额");
        if (!StringUtils.isEmpty(totalPrice.totalAmount) && "0".equals(orderDetail.orderChargeType)) {
            Double totalAmount = StringUtils.toDouble(totalPrice.totalAmount);
            if (totalAmount != null) {
                // Overwrites totalPrice.totalAmount in the bean with the total plus paid extra
                // fees. For example, "200" with paid fees of 30 and 20 becomes formatMoney(250.0).
                totalPrice.totalAmount = StringUtils.formatMoney(totalAmount + sumNormalExtraFees());
            }
            setTextOrEmpty(holder.sumPriceText, "¥" + totalPrice.totalAmount);
            if (!StringUtils.isEmpty(totalPrice.totalRest)) {
                Double totalRest = StringUtils.toDouble(totalPrice.totalRest);
                // A positive rest shows "(结余 ¥x)". A negative rest shows "(欠费 ¥|x|)" and a pay
                // button. With returnViolationStatus "1" the button charges |rest| plus the unpaid
                // extra fees, so -50 with 30 unpaid charges 80. With "4" it charges the rest
                // alone, passed as the negative value.
                if (totalRest != null && totalRest > 0) {
                    holder.sumPriceCommentText.setVisibility(View.VISIBLE);
                    setTextOrEmpty(holder.sumPriceCommentText, "(结余 ¥" + totalRest + ")");
                } else if (totalRest != null && totalRest < 0) {
                    holder.sumPriceCommentText.setVisibility(View.VISIBLE);
                    setTextOrEmpty(holder.sumPriceCommentText, "(欠费 ¥" + Math.abs(totalRest) + ")");
                    if ("1".equals(orderDetail.returnViolationStatus)) {
                        double value = sumUnpaidExtraFees();
                        showPayButton(Math.abs(totalRest) + Math.abs(value), 4);
                        hasLostFee = true;
                    } else if ("4".equals(orderDetail.returnViolationStatus)) {
                        showPayButton(totalRest, 5);
                    }
                } else holder.sumPriceCommentText.setVisibility(View.GONE);
            } else
                holder.sumPriceCommentText.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(totalPrice.totalAmount) && "1".equals(orderDetail.orderChargeType)) {
            if (!isZeroAmount(totalPrice.totalAmount))
                setTextOrEmpty(holder.sumPriceText, "¥" + totalPrice.totalAmount);
            // For charge type "1", a positive totalToPay shows "(未支付 ¥x)" and a pay button of type
            // 9 for that amount. Zero or negative values hide the comment.
            if (!StringUtils.isEmpty(totalPrice.totalToPay)) {
                Double totalToPay = StringUtils.toDouble(totalPrice.totalToPay);

                if (totalToPay != null && totalToPay < 0) {
                    holder.sumPriceCommentText.setVisibility(View.GONE);
                } else if (totalToPay != null && totalToPay > 0) {
                    holder.sumPriceCommentText.setVisibility(View.VISIBLE);
                    setTextOrEmpty(holder.sumPriceCommentText, "(未支付 ¥" + StringUtils.formatMoney(Math.abs(totalToPay)) + ")");
                    showPayButton(totalToPay, 9);
                    hasLostFee = true;
                } else {
                    holder.sumPriceCommentText.setVisibility(View.GONE);
                }
            } else
                holder.sumPriceCommentText.setVisibility(View.GONE);
        } else holder.sumPriceText.setVisibility(View.GONE);

        // i is found as in addSonPriceItems: the index of the last positive amount among advance,
        // rent, violation and coupon, or -1 if none is positive.
        String[] sonTypes = new String[]{totalPrice.totalAdvance, totalPrice.totalRent, totalPrice.totalPeccancy, totalPrice.totalCoupon};
        int i = sonTypes.length - 1;
        for (; i >= 0; i--) {
            if (!isZeroAmount(sonTypes[i])) {
                break;
            }
        }
        if ("0".equals(orderDetail.orderChargeType)) {
            // The deposit counts as absent when it is empty or the literal text "null". Otherwise
            // it is appended to the advance label as HTML-coloured text.
            if (StringUtils.isEmpty(totalPrice.totalDeposit) || "null".equals(totalPrice.totalDeposit)) {
                addPriceItemWithMargin("预付金", totalPrice.totalAdvance, true, holder.extraLayout);
            } else {
                String priceComment = "(含押金<font color='#ff814a'>" + totalPrice.totalDeposit + "</font>)";
                addSpannedPriceItem(Html.fromHtml("预付金" + priceComment), totalPrice.totalAdvance, true, holder.extraLayout);
            }

            if (i > 1)
                addPriceItemWithMargin("租车费用", totalPrice.totalRent, true, holder.extraLayout);
            else addPriceItemWithMargin("租车费用", totalPrice.totalRent, true, holder.extraLayout);
            if (!isZeroAmount(totalPrice.totalPeccancy)) {
                if (i > 2)
                    addPriceItemWithMargin("违章费用", totalPrice.totalPeccancy, true, holder.extraLayout);
                else addPriceItemWithMargin("违章费用", totalPrice.totalPeccancy, true, holder.extraLayout);
            }

            // The coupon row is skipped only for null or the exact text "0.00", so a value such as
            // "0" still adds a row.
            if (null != totalPrice.totalCoupon && !"0.00".equals(totalPrice.totalCoupon)) {
                addPriceItemWithMargin("优惠", totalPrice.totalCoupon, true, holder.extraLayout);
            }
        } else if ("1".equals(orderDetail.orderChargeType)) {
            if (!isZeroAmount(totalPrice.totalRent))
                addPriceItemWithMargin("租车费用", totalPrice.totalRent, true, holder.extraLayout);
            if (!isZeroAmount(totalPrice.totalExtrafee))
                addPriceItemWithMargin("补缴费用", totalPrice.totalExtrafee, true, holder.extraLayout);
            if (null != totalPrice.totalCoupon && !"0.00".equals(totalPrice.totalCoupon)) {
                addPriceItemWithMargin("优惠", totalPrice.totalCoupon, true, holder.extraLayout);
            }
        }

        orderItems.add(holder);
        int index = 0;
        if (orderItems.size() > 0) {
            //计算当前布局下标
             index = orderItems.size() - 1;
        }
        holder.payLayout.setOnClickListener(new ExpandExclusiveClickListener(this, index));
        postExpand(holder.expandableLayout);
        addArrearsItems(holder);
        // sumUnpaidExtraFees runs first because it is what sets hasOverdueFee. If no pay button
        // has been shown yet and unpaid fees exist, orders with status below 6 are relabelled "欠费"
        // and charged the unpaid sum as type 4.
        if (!hasLostFee) {
            Double totalLost = sumUnpaidExtraFees();
            Integer status = StringUtils.toInteger(orderDetail.status);
            if (hasOverdueFee && status < 6) {
                setTextOrEmpty(orderStatusText, "欠费");
                showPayButton(totalLost, 4);
            }
        }
        if ("1".equals(orderDetail.orderChargeType) && hasLostFee) {
            setTextOrEmpty(orderStatusText, "欠费");
        }
    }


    /**
     * Adds up the extra fees whose status is "1". Amounts that do not parse are skipped, and an
     * empty or null list gives 0.
     */
    private double sumNormalExtraFees() {
        double sum = 0;
        if (null != orderDetail.extrafees && orderDetail.extrafees.size() > 0) {
            for (int i = 0; i < orderDetail.extrafees.size(); i++) {
                OrderDetailBean.ExtraFees extraFees = orderDetail.extrafees.get(i);
                if ("1".equals(extraFees.status)) {
                    Double value = StringUtils.toDouble(extraFees.amount);
                    if (value != null)
                        sum += value;
                }
            }
        }
        return sum;
    }

    /**
     * Adds up the extra fees whose status is "0". As a side effect it sets hasOverdueFee when the
     * sum is above 0; it never clears the flag.
     */
    private double sumUnpaidExtraFees() {
        double sum = 0;
        if (null != orderDetail.extrafees && orderDetail.extrafees.size() > 0) {
            for (int i = 0; i < orderDetail.extrafees.size(); i++) {
                OrderDetailBean.ExtraFees extraFees = orderDetail.extrafees.get(i);
                if ("0".equals(extraFees.status)) {
                    Double value = StringUtils.toDouble(extraFees.amount);
                    if (value != null)
                        sum += value;
                }
            }
        }
        if (sum > 0) hasOverdueFee = true;
        return sum;
    }

    /**
     * Statuses "6" and "7" hide the pay bar instead. Otherwise the bar shows the formatted value,
     * and PayClickListener receives the absolute value as Double text, so -50.0 becomes "50.0".
     * Flag 7 also relabels the button and title.
     */
    private void showPayButton(Double value, int payFlag) {
        if (!("6".equals(orderDetail.status) || "7".equals(orderDetail.status))) {
            payConfirmLayout.setVisibility(View.VISIBLE);
            setTextOrEmpty(totalPriceText, "¥" + StringUtils.formatMoney(value));
            String amountValue = "" + Math.abs(value);
            if (payFlag == 7) {
                confirmButton.setText("改为在线支付");
                payTitleText.setText("需到店支付:");
            }
            confirmButton.setOnClickListener(new PayClickListener(this, payFlag, amountValue));
        } else {
            payConfirmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Disables confirm until the next resetAndLoad, then opens the instalment payment with value
     * as both the order amount and the amount to pay.
     */
    void gotoPay(String value, int type) {
        confirmButton.setEnabled(false);
        Bundle bundle = new Bundle();
        DividOrderBean dividOrderBean = new DividOrderBean();
        dividOrderBean.orderAmount = value;
        dividOrderBean.orderId = orderId;
        dividOrderBean.orderNumber = orderDetail.orderNumber;
        dividOrderBean.orderType = type;
        dividOrderBean.needPay = value;
        // For type 9 every unpaid extra fee's sequence is joined with an "X" after each, so
        // sequences 3 and 5 give "3X5X". isShowEvaluate is set when the unpaid amounts add up to
        // less than value. When there are no extra fees, it is set only if totalRent equals value
        // as text.
        if (9 == type) {
            StringBuffer stringBuffer = new StringBuffer();
            BigDecimal v2 = new BigDecimal("0.00");
            if (null != orderDetail.extrafees && orderDetail.extrafees.size() > 0) {
                for (int i = 0; i < orderDetail.extrafees.size(); i++) {
                    OrderDetailBean.ExtraFees extraFees = orderDetail.extrafees.get(i);
                    if ("0".equals(extraFees.status)) {
                        stringBuffer.append(extraFees.sequence).append("X");
                        BigDecimal bigDecimal = (new BigDecimal(extraFees.amount));
                        v2 = v2.add(bigDecimal);
                    }
                }
                if (v2.compareTo((new BigDecimal(value))) < 0)
                    dividOrderBean.isShowEvaluate = true;
                if (stringBuffer.length() > 0)
                    dividOrderBean.extrafees = stringBuffer.toString();
            } else {
                if (orderDetail.detailPrice.totalPrice.totalRent.equals(value))
                    dividOrderBean.isShowEvaluate = true;
            }
        }
        // Self-service orders with status "3" attach the unpaid sequences for any payment type,
        // replacing any list built above.
        if (1 == rentType && "3".equals(orderDetail.status)) {
            StringBuffer stringBuffer = new StringBuffer();
            if (null != orderDetail.extrafees && orderDetail.extrafees.size() > 0) {
                for (int i = 0; i < orderDetail.extrafees.size(); i++) {
                    OrderDetailBean.ExtraFees extraFees = orderDetail.extrafees.get(i);
                    if ("0".equals(extraFees.status)) {
                        stringBuffer.append(extraFees.sequence).append("X");
                    }
                }
                if (stringBuffer.length() > 0) {
                    dividOrderBean.extrafees = stringBuffer.toString();
                    Logger.debug(TAG, "sure2pay():extrafees:" + dividOrderBean.extrafees);
                }
            }
        }
        bundle.putString("order", JsonUtils.toJson(dividOrderBean));
        openActivity(DividTimePayActivity.class, bundle);
    }

    private void bindOverdueHolder(TopViewHolder holder, View convertView) {
        holder.titleText = (TextView) findViewIn(convertView, R.id.tv_other_pay);
        holder.priceText = (TextView) findViewIn(convertView, R.id.tv_other_pay_value);
        holder.statusText = (TextView) findViewIn(convertView, R.id.tv_other_pay_description);
    }

    /**
     * Extra fee status "0" is titled "需补缴" and "1" "已补缴"; any other status keeps the layout's
     * default title. An empty amount shows "¥0.00". Remarks longer than 30 characters are cut to
     * their first 30 plus "...".
     */
    private void fillOverdueItem(TopViewHolder dividHolder, OrderDetailBean.ExtraFees extraFees) {
        if ("0".equals(extraFees.status)) {
            dividHolder.titleText.setText("需补缴");
        } else if ("1".equals(extraFees.status)) {
            dividHolder.titleText.setText("已补缴");
        }
        if (!StringUtils.isEmpty(extraFees.amount)) {
            dividHolder.priceText.setText("¥" + extraFees.amount);
        } else {
            dividHolder.priceText.setText("¥0.00");
        }
        if (StringUtils.isEmpty(extraFees.remarks)) {
            setTextOrEmpty(dividHolder.statusText, extraFees.remarks);
        } else {
            if (extraFees.remarks.length() > 30) {
                setTextOrEmpty(dividHolder.statusText, extraFees.remarks.substring(0, 30) + "...");
            } else setTextOrEmpty(dividHolder.statusText, extraFees.remarks);

        }
    }


    /**
     * Lists every extra fee in the card's bottom area, paid or not, and hides that area when there
     * are none.
     */
    private void addArrearsItems(DetailViewHolder holder) {
        if (null != orderDetail.extrafees && orderDetail.extrafees.size() > 0) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < orderDetail.extrafees.size(); i++) {
                View view = View.inflate(this, R.layout.layout_item_arrears, null);
                TopViewHolder viewHolder = new TopViewHolder(this);
                holder.bottomLayout.addView(view);
                bindOverdueHolder(viewHolder, view);
                fillOverdueItem(viewHolder, orderDetail.extrafees.get(i));
            }
        } else holder.bottomLayout.setVisibility(View.GONE);
    }

    /**
     * True for null, unparsable, zero or negative input, so "-5" counts as zero and "0.01" does
     * not. Callers use it to skip rows.
     */
    public static boolean isZeroAmount(String v) {
        Double value = StringUtils.toDouble(v);
        return value == null || value <= 0;
    }

    /**
     * Sends the layout to the handler as the message object, with what = 123 and a 300 ms delay.
     * Message.obtain takes the message from the system pool.
     */
    private void postExpand(final ExpandableRelativeLayout expandableLayout) {
        Message message = Message.obtain();
        message.what = 123;
        message.obj = expandableLayout;
        handler.sendMessageDelayed(message, 300L);
    }


    /**
     * Only the first call per load fills the block; later calls hide it. The sofmp row shows for a
     * positive amount. The deposit row shows only for a waived bond or a positive deposit, because
     * zero or empty deposits set showZero. The outer block stays visible if either row is shown.
     */
    private void setSofmpAndDeposit(DetailViewHolder holder) {
        if (!sofmpShown) {
            boolean hasButton = false;

            if (!isZeroAmount(orderDetail.detailPrice.sofmp)) {
                hasButton = true;
                holder.remarkLayout.setVisibility(View.VISIBLE);
                setTextOrEmpty(holder.remarkText, "¥" + orderDetail.detailPrice.sofmp);
            } else {
                holder.remarkLayout.setVisibility(View.GONE);
            }

            String deposit = null;
            boolean showZero = false;
            // A bond of "1" always shows the waived label. A zero, empty or unparsable ("null")
            // deposit counts as free, and its row is hidden.
            if ("1".equals(orderDetail.useBond)) {
                deposit = "已免";
            } else if (!StringUtils.isEmpty(orderDetail.detailPrice.deposit)) {
                deposit = orderDetail.detailPrice.deposit;
                if (isZeroAmount(deposit)) {
                    deposit = "免押金";
                    showZero = true;
                } else deposit = "¥" + deposit;
            } else {
                deposit = "免押金";
                showZero = true;
            }


            if (!StringUtils.isEmpty(deposit)) {
                if (!showZero) {
                    hasButton = true;

                    holder.cancelLayout.setVisibility(View.VISIBLE);
                    setTextOrEmpty(holder.cancelText, deposit);
                } else {
                    holder.cancelLayout.setVisibility(View.GONE);
                }
            } else holder.cancelLayout.setVisibility(View.GONE);
            if (hasButton) {
                holder.returnLayout.setVisibility(View.VISIBLE);
            } else holder.returnLayout.setVisibility(View.GONE);
            sofmpShown = true;
        } else {
            holder.returnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expanding plays the shared rotate animation and keeps its end state. Collapsing runs only
     * when the view still has an animation, so an arrow never rotated is left alone, and
     * ClearAnimationListener receives the view to act on when the animation ends.
     */
    void rotateArrow(final ImageView view, boolean expand) {
        if (expand) {
            if (rotateAnim == null) {
                rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnim.setInterpolator(lin);
            }
            rotateAnim.setFillAfter(true);//保持旋转后效果
            view.startAnimation(rotateAnim);
        } else if (view.getAnimation() != null) {
            if (rotateDownAnim == null) {
                rotateDownAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_down);
                LinearInterpolator lin = new LinearInterpolator();
                rotateDownAnim.setInterpolator(lin);
            }
            rotateDownAnim.setAnimationListener(new ClearAnimationListener(this, view));
            rotateDownAnim.setFillAfter(true);//保持旋转后效果
            view.startAnimation(rotateDownAnim);
        }
    }

    /**
     * The holder's field names do not follow the layout ids: cancelLayout and cancelText hold the
     * deposit row, remarkLayout and remarkText hold rl_bujimianpei, and returnLayout is the
     * sofmp-and-deposit block.
     */
    private void bindOrderItemViews(View convertView, DetailViewHolder holder) {
        holder.orderNoText = (TextView) findViewIn(convertView, R.id.tv_order_typename);
        holder.orderPriceText = (TextView) findViewIn(convertView, R.id.tv_order_price);
        holder.arrowIcon = (ImageView) findViewIn(convertView, R.id.iv_order_shrink);
        holder.sumPriceText = (TextView) findViewIn(convertView, R.id.tv_sum_price);
        holder.sumPriceCommentText = (TextView) findViewIn(convertView, R.id.tv_sum_price_comment);
        holder.priceLayout = (LinearLayout) findViewIn(convertView, R.id.ll_timetable);
        holder.priceText = (TextView) findViewIn(convertView, R.id.tv_real_get);
        holder.rentTimeText = (TextView) findViewIn(convertView, R.id.tv_canuse_get_time);
        holder.returnTimeText = (TextView) findViewIn(convertView, R.id.tv_pre_return);
        holder.durationText = (TextView) findViewIn(convertView, R.id.tv_canuse_pre_return_time);
        holder.storeLayout = (RelativeLayout) findViewIn(convertView, R.id.rl_journey_distance);
        holder.storeNameText = (TextView) findViewIn(convertView, R.id.tv_journey_distance);
        holder.contactLayout = (RelativeLayout) findViewIn(convertView, R.id.rl_real_used_time);
        holder.contactText = (TextView) findViewIn(convertView, R.id.tv_real_used_time);
        holder.extraLayout = (LinearLayout) findViewIn(convertView, R.id.ll_fee_container);
        holder.payLayout = (RelativeLayout) findViewIn(convertView, R.id.rl_title_item);
        holder.payText = (TextView) findViewIn(convertView, R.id.tv_hold_time);
        holder.divider1 = findViewIn(convertView, R.id.dashed_deadline);
        holder.divider2 = findViewIn(convertView, R.id.dashed_deadline2);
        holder.divider3 = findViewIn(convertView, R.id.dashed_deadline3);
        holder.divider4 = findViewIn(convertView, R.id.dashed_deadline4);
        holder.expandableLayout = (ExpandableRelativeLayout) findViewIn(convertView, R.id.ll_shrink);
        holder.remarkLayout = (RelativeLayout) findViewIn(convertView, R.id.rl_bujimianpei);
        holder.remarkText = (TextView) findViewIn(convertView, R.id.tv_bujimianpei_value);
        holder.cancelLayout = (RelativeLayout) findViewIn(convertView, R.id.rl_deposit);
        holder.cancelText = (TextView) findViewIn(convertView, R.id.tv_deposit_value);
        holder.returnLayout = (RelativeLayout) findViewIn(convertView, R.id.rl_sofmp_and_deposit);
        holder.returnDivider = findViewIn(convertView, R.id.deadline_above_expandable);
        holder.bottomLayout = (LinearLayout) findViewIn(convertView, R.id.ll_container_arrears);
    }

    /**
     * Shows the toolbar text action and replaces both its label and its listener.
     */
    private void setMenu(String text, View.OnClickListener clickListener) {
        menuText.setVisibility(View.VISIBLE);
        menuText.setText(text);
        menuText.setOnClickListener(clickListener);
    }

    /**
     * Sends no parameters; RerentMaskCallback receives this activity to handle the reply.
     */
    private void loadComboInfo() {
        if (!StringUtils.isEmpty(orderDetail.comboType)) {
            loadingHelper.show();
            NetHelper.request(this, ApiUrls.COMBO_INFO, null, new RerentMaskCallback(this));
        }
    }

    private void hideOnStatus7(Integer status) {
        if (7 == status) {
            cannotUseLayout.setVisibility(View.GONE);
            setTextOrEmpty(getCarLocText, orderDetail.pickCarAddress);
            setTextOrEmpty(returnCarLocText, orderDetail.returnCarAddress);
            getCarLocText.setCompoundDrawables(null, null, null, null);
            returnCarLocText.setCompoundDrawables(null, null, null, null);
            getCarLocLayout.setOnClickListener(null);
            returnCarLocLayout.setOnClickListener(null);
        }
    }

    /**
     * Hides the time sections and makes both address rows open maps through widgetClick. It has no
     * effect for statuses other than 0 and 1.
     */
    private void setStatus01Layout(Integer status) {
        if (status == 0 || 1 == status) {
            cannotUseLayout.setVisibility(View.GONE);
            canUseLayout.setVisibility(View.GONE);
            deadlineRealUseTime.setVisibility(View.GONE);
            realUsedTimeLayout.setVisibility(View.GONE);
            setTextOrEmpty(getCarLocText, orderDetail.pickCarAddress);
            setTextOrEmpty(returnCarLocText, orderDetail.returnCarAddress);
            getCarLocLayout.setOnClickListener(this);
            returnCarLocLayout.setOnClickListener(this);
        }
    }

    /**
     * The 3-or-6 branch relabels the return time and fills the used time in days from the pick-up
     * and return dates. Every status then gets the reformatted times, the addresses and clickable
     * address rows.
     */
    private void setStatus23Layout(Integer status) {
        if (2 == status) {
            cannotUseLayout.setVisibility(View.GONE);
            canUseLayout.setVisibility(View.GONE);
            deadlineRealUseTime.setVisibility(View.GONE);
            realUsedTimeLayout.setVisibility(View.GONE);
        } else if (status == 3 || status == 6) {
            preReturnText.setText("实还");
            Drawable drawable = getResources().getDrawable(R.drawable.bg_real_return);
            if (drawable != null)
                preReturnText.setBackgroundDrawable(drawable);
            String days = DateUtil.getDurationByUnit(orderDetail.pickCarDate, orderDetail.returnCarDate, "yyyy-MM-dd HH:mm", "D");
            setTextOrEmpty(realUsedTimeText, days);
        }
        String get_car_time = DateConverter.reformat(orderDetail.pickCarDate, "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
        String pre_return_time = DateConverter.reformat(orderDetail.returnCarDate, "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
        setTextOrEmpty(canUseGetTimeText, get_car_time);
        setTextOrEmpty(canUsePreReturnTimeText, pre_return_time);
        setTextOrEmpty(getCarLocText, orderDetail.pickCarAddress);
        setTextOrEmpty(returnCarLocText, orderDetail.returnCarAddress);
        getCarLocLayout.setOnClickListener(this);
        returnCarLocLayout.setOnClickListener(this);
    }

    final void loadFeeDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        loadingHelper.show();
        NetHelper.request(this, ApiUrls.FEE_DETAIL, params, new CancelOrderCallback(this));
    }

    final void submitRemark() {
        loadingHelper.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", StringUtils.encode(remark));
        params.put("type", "1");
        params.put("orderId", orderDetail.orderId);
        params.put("orderNumber", orderDetail.orderNumber);
        NetHelper.request(this, ApiUrls.SUBMIT_REMARK, params, new OrderDetailRequestCallback(this));
    }

    /**
     * Also puts back the arrow drawables that statuses 3, 6 and 7 remove from the address texts.
     * Without this, a reload after one of those statuses would leave the arrows missing.
     */
    private void resetLayout() {
        shopNameLayout.setVisibility(View.GONE);
        needInvoiceLayout.setVisibility(View.GONE);
        cannotUseLayout.setVisibility(View.GONE);
        canUseLayout.setVisibility(View.GONE);
        realUsedTimeLayout.setVisibility(View.GONE);
        journeyDistanceLayout.setVisibility(View.GONE);
        getCarLocLayout.setVisibility(View.GONE);
        returnCarLocLayout.setVisibility(View.GONE);
        feeContainer.setVisibility(View.GONE);
        illegalFeeLayout.setVisibility(View.GONE);
        useCarLayout.setVisibility(View.GONE);
        illegalStatusLayout.setVisibility(View.GONE);
        payConfirmLayout.setVisibility(View.GONE);
        deadlineInvoice.setVisibility(View.GONE);
        deadlineJourneyDistance.setVisibility(View.GONE);
        deadlineUseCar.setVisibility(View.GONE);
        deadlineRealUseTime.setVisibility(View.GONE);
        deadlineBalancePay.setVisibility(View.GONE);
        deadline5.setVisibility(View.GONE);
        rerentMaskLayout.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_black);
        int dr_padding = ScreenUtils.getInstance(this).dpToPx(7.0f);
        getCarLocText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        getCarLocText.setCompoundDrawablePadding(dr_padding);
        returnCarLocText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        returnCarLocText.setCompoundDrawablePadding(dr_padding);
    }

    /**
     * checkComboRestriction returns true when renewal is refused, which happens for comboType "2"
     * after it shows an explanatory dialog. The renew request is sent only when it returns false.
     */
    final void requestRenew() {
        if (!checkComboRestriction()) {
            loadingHelper.show();
            //续租
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", orderId);
            NetHelper.request(this, ApiUrls.RENEW_ORDER, params, new DelayOrderRequestCallback(this));
        }
    }

    private boolean checkComboRestriction() {
        boolean canRenew = false;
        if ("2".equals(orderDetail.comboType)) {
            TipDialog tipDialog = new TipDialog(this, false);
            tipDialog.setTexts("温馨提示", "午间服务用车为固定租用时长，不支持续租功能，请您合理安排好用车时间，给您带来的不便敬请谅解", "null", "确定");
            tipDialog.show();
            canRenew = true;
        }
        return canRenew;
    }

    /**
     * Unlike the other requests here, this one does not show the loading dialog.
     */
    final void loadRefundInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        NetHelper.request(this, ApiUrls.REFUND_INFO, params, new CancelOrderCallback2(this));
    }

    /**
     * The return row is disabled while the request runs, so repeated taps cannot start parallel
     * lookups.
     */
    private void loadCarLocation() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", orderDetail.carId);
        final String url = ApiUrls.CAR_LOCATION;
        loadingHelper.show();
        returnCarLocLayout.setEnabled(false);
        NetHelper.request(this, url, params, new ReturnStationCallback(this));
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new FromOrderDetailsEvent());
        if (Boolean.TRUE.equals(isClear)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isClear", true);
            openActivityClearTop(this, OrdersManageActivity.class, bundle);
        } else
            super.onBackPressed();
    }

    /**
     * For status "0", isComboOrder "0" goes straight to the cancel reasons; any other value first
     * asks for confirmation and reloads through OrderReloadCallback. Every other status sends the
     * order action request for this order id.
     */
    final void cancelOrder() {
        if ("0".equals(orderDetail.status)) {
            if ("0".equals(orderDetail.isComboOrder))
                requestCancelOrder();
            else {
                cancelTipDialog.setListener(new OrderReloadCallback(this));
                cancelTipDialog.show();
            }
        } else requestOrderAction(orderDetail.orderId);
    }

    /**
     * Asks the server for cancel reasons of type "1"; EvaluateListCallback receives the reply.
     */
    final void requestCancelOrder() {
        final String url = ApiUrls.CANCEL_REASONS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("orderId", orderDetail.orderId);
        EvaluateListCallback callback = new EvaluateListCallback(this);
        loadingHelper.show();
        NetHelper.request(this, url, params, callback);
    }

    /**
     * The dialog is kept in a field so onResume can dismiss it. setContentView must come before
     * the findViewById calls, or they return null. The warning shows only for status "0". The
     * free-text field shows only when the list holds exactly one reason and accepts at most 100
     * characters. The list allows a single choice.
     */
    void showCancelReasons(List<String> reasonList) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_cancel_reasons, null);
        dialog = new Dialog(this, R.style.ReasonsDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView warningText = (TextView) dialog.findViewById(R.id.tv_warning);

        if ("0".equals(orderDetail.status)) {
            warningText.setVisibility(View.VISIBLE);
        } else warningText.setVisibility(View.GONE);

        final EditText editText = (EditText) dialog.findViewById(R.id.et_others);
        if (reasonList.size() == 1)
            editText.setVisibility(View.VISIBLE);
        editText.setFilters(StringUtils.lengthFilters(this, 100));
        ((RelativeLayout) dialog.findViewById(R.id.rl_cancel)).setOnClickListener(new DismissOnClickListener(this));
        ((RelativeLayout) dialog.findViewById(R.id.rl_sure)).setOnClickListener(new ReasonConfirmClickListener(this, reasonList, editText));
        String[] reasonArray = reasonList.toArray(new String[reasonList.size()]);
        ReasonAdapter reasonAdapter = new ReasonAdapter(this, reasonArray);
        ListView reasonListView = (ListView) dialog.findViewById(R.id.lv_reasons);
        reasonListView.setOnItemClickListener(new ReasonItemClickListener(this, reasonAdapter, reasonListView, editText));
        reasonListView.setAdapter(reasonAdapter);
        reasonListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Reuses cancelTipDialog with a ReloadCallback listener, replacing whichever listener
     * cancelOrder last set.
     */
    final void showWarningDialog() {
        cancelTipDialog.setListener(new ReloadCallback(this));
        cancelTipDialog.show();
    }

    private void requestOrderAction(String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", value);
        loadingHelper.show();
        NetHelper.request(this, ApiUrls.ORDER_ACTION, params, new CancelOrderRequestCallback(this));
    }

    /**
     * Called on the main thread by EventBus for every posted String. A non-empty string replaces
     * orderId without reloading, so the next onResume loads that order.
     */
    public void onEventMainThread(String orderId) {
        if (!StringUtils.isEmpty(orderId))
            this.orderId = orderId;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Rounds any partial minute up and splits the result into days, hours and minutes, leaving out
     * zero parts. For example, 90 minutes 30 seconds becomes 91 minutes, shown as "1小时31分钟", and
     * exactly 1500 minutes shows "1天1小时". A null date or an end before the start returns "0分钟".
     */
    public static String formatDuration(Date startTime, Date endTime) {
        String duration = null;
        if (null != startTime && null != endTime) {
            long diff = endTime.getTime() - startTime.getTime();//这样得到的差值是毫秒级别
            if (diff >= 0) {
                long minute = diff / (1000 * 60) + (diff % (1000 * 60) > 0 ? 1 : 0);//时间差的分钟
                long minSurplus = minute % 60;
                long hour = minute / 60;
                long hourSurplus = hour % 24;
                long day = hour / 24;
                StringBuilder stringBuilder = new StringBuilder();
                if (day > 0) {
                    stringBuilder.append(day).append("天");
                }
                if (hourSurplus > 0) {
                    stringBuilder.append(hourSurplus).append("小时");
                }
                if (minSurplus > 0) {
                    stringBuilder.append(minSurplus).append("分钟");
                }
                if (day == 0 && hourSurplus == 0 && minSurplus == 0) {
                    stringBuilder.append("0分钟");
                }
                duration = stringBuilder.toString();
            }
        }
        return StringUtils.isEmpty(duration) ? "0分钟" : duration;
    }

    /**
     * Styles a card built by addSonPriceItems: the amount shows, and the arrow is hidden with zero
     * width and margin so it takes no space. rotateArrow(false) clears a rotation only if one
     * exists. The mileage, used-time and arrears areas are hidden, and the timetable stays
     * visible.
     */
    public void setExpanded(DetailViewHolder holder) {
        holder.expandableLayout.setVisibility(View.VISIBLE);
        holder.orderPriceText.setVisibility(View.VISIBLE);
        holder.arrowIcon.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.arrowIcon.getLayoutParams();
        lp.width = 0;
        lp.rightMargin = 0;
        holder.arrowIcon.setLayoutParams(lp);
        rotateArrow(holder.arrowIcon, false);
        holder.returnLayout.setVisibility(View.GONE);
        holder.sumPriceText.setVisibility(View.GONE);
        holder.sumPriceCommentText.setVisibility(View.GONE);
        holder.priceLayout.setVisibility(View.VISIBLE);
        holder.storeLayout.setVisibility(View.GONE);
        holder.contactLayout.setVisibility(View.GONE);
        holder.divider1.setVisibility(View.GONE);
        holder.divider2.setVisibility(View.GONE);
        holder.divider3.setVisibility(View.GONE);
        holder.divider4.setVisibility(View.GONE);
        holder.returnDivider.setVisibility(View.VISIBLE);
        holder.bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the header row (payLayout) and all detail rows, so only the rows later added to
     * extraLayout show.
     */
    public void hideItemDetails(DetailViewHolder holder) {
        holder.expandableLayout.setVisibility(View.VISIBLE);
        holder.orderPriceText.setVisibility(View.GONE);
        holder.arrowIcon.setVisibility(View.INVISIBLE);
        holder.returnLayout.setVisibility(View.GONE);
        holder.sumPriceText.setVisibility(View.GONE);
        holder.sumPriceCommentText.setVisibility(View.GONE);
        holder.priceLayout.setVisibility(View.GONE);
        holder.storeLayout.setVisibility(View.GONE);
        holder.contactLayout.setVisibility(View.GONE);
        holder.payLayout.setVisibility(View.GONE);
        holder.divider1.setVisibility(View.GONE);
        holder.divider2.setVisibility(View.GONE);
        holder.divider3.setVisibility(View.GONE);
        holder.divider4.setVisibility(View.GONE);
        holder.returnDivider.setVisibility(View.GONE);
    }

    /**
     * Type 4 is a single-charge card without a timetable. Type 5 is the summary card, with the
     * arrow rotated and the total, comment and sofmp block visible. Any other type shows the
     * timetable, mileage and used-time rows. Every type hides the arrears area, which
     * addArrearsItems shows again for the summary card.
     */
    public void applyItemType(DetailViewHolder holder, int type) {
        holder.bottomLayout.setVisibility(View.GONE);
        if (type == 4) {
            holder.expandableLayout.setVisibility(View.VISIBLE);
            rotateArrow(holder.arrowIcon, false);
            holder.returnLayout.setVisibility(View.GONE);
            holder.sumPriceText.setVisibility(View.GONE);
            holder.sumPriceCommentText.setVisibility(View.GONE);
            holder.orderPriceText.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
            holder.storeLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.divider2.setVisibility(View.GONE);
            holder.divider3.setVisibility(View.GONE);
            holder.divider4.setVisibility(View.GONE);
            holder.returnDivider.setVisibility(View.GONE);
        } else if (type == 5) {
            holder.expandableLayout.setVisibility(View.VISIBLE);
            rotateArrow(holder.arrowIcon, true);
            holder.returnLayout.setVisibility(View.VISIBLE);
            holder.sumPriceText.setVisibility(View.VISIBLE);
            holder.sumPriceCommentText.setVisibility(View.VISIBLE);
            holder.orderPriceText.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);
            holder.storeLayout.setVisibility(View.GONE);
            holder.contactLayout.setVisibility(View.GONE);
            holder.divider1.setVisibility(View.GONE);
            holder.divider2.setVisibility(View.GONE);
            holder.divider3.setVisibility(View.GONE);
            holder.divider4.setVisibility(View.VISIBLE);
            holder.returnDivider.setVisibility(View.GONE);
        } else {
            holder.expandableLayout.setVisibility(View.VISIBLE);
            rotateArrow(holder.arrowIcon, false);
            holder.returnLayout.setVisibility(View.GONE);
            holder.sumPriceText.setVisibility(View.GONE);
            holder.sumPriceCommentText.setVisibility(View.GONE);
            holder.orderPriceText.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.storeLayout.setVisibility(View.VISIBLE);
            holder.contactLayout.setVisibility(View.VISIBLE);
            holder.divider2.setVisibility(View.VISIBLE);
            holder.divider3.setVisibility(View.VISIBLE);
            holder.divider4.setVisibility(View.VISIBLE);
            holder.returnDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setItemExpanded(DetailViewHolder holder, boolean expanded) {
        setExpandedWithDeadline(holder, expanded, false);
    }

    /**
     * Expands or collapses the layout and makes divider4 follow that state. returnDivider shows
     * only while the card is collapsed, unless hideDivider forces it hidden.
     */
    public void setExpandedWithDeadline(DetailViewHolder holder, boolean expanded, boolean hideDivider) {
        if (expanded) {
            holder.expandableLayout.expand();
            holder.divider4.setVisibility(View.VISIBLE);
        } else {
            holder.expandableLayout.collapse();
            holder.divider4.setVisibility(View.GONE);
        }
        if (!hideDivider) {
            if (expanded) {
                holder.returnDivider.setVisibility(View.GONE);
            } else {
                holder.returnDivider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.returnDivider.setVisibility(View.GONE);
        }
    }

}
