/*
 * Shows a paged list of rental cars and lets the user narrow it by rent period, sort order, price
 * range, gearbox and car class. Intent extras are read first, then views and list are built, then
 * listeners are attached, and only then is the first page requested, either at once or after a
 * location lookup when no current location is known. Every selection ends in clear() followed by a
 * page-"0" call to loadBookCars or loadDividCars, which build the request from the shared filter
 * fields (type, orderBy, price, gearbox, vehicleIds, coordinates). A non-null currentRequest marks
 * a request in flight and makes every later load and refresh return without sending. Chosen
 * filters are also copied into returnFilter, which the toolbar receives.
 */
package cn.zaldarix.app.activity.divid;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.adapter.DivideCarAdapter;
import cn.zaldarix.app.adapter.ReserveCarListAdapter;
import cn.zaldarix.app.bean.CarListToMap;
import cn.zaldarix.app.bean.DivideCarBean;
import cn.zaldarix.app.bean.ReserveCarBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.LocationHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Car list screen in two modes chosen by isBti: the book list uses ReserveCarListAdapter and
 * BOOK_CAR_LIST, the register list uses DivideCarAdapter and RENTAL_CAR_LIST. Sort and filter
 * choices are held both as request fields and in returnFilter, which is passed to
 * ToolbarHelper.setupToolbarWithMap.
 */
public class DividTimeRentalActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Only one popup exists at a time: showPopup replaces this reference only when no popup is
     * showing, and every dismiss in widgetClick goes through it.
     */
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private View anchorLine;
    private CheckBox rentCheck;
    private TextView orderText;
    /**
     * The data behind the list lives in whichever adapter is active: clear() reads it through
     * getData(). One adapter pair is built per screen, chosen by isBti in initViews, so the other
     * adapter stays null.
     */
    List<DivideCarBean> dividCars;
    List<ReserveCarBean> reserveCars;
    DivideCarAdapter dividAdapter;
    ReserveCarListAdapter reserveAdapter;

    LinearLayoutManager layoutManager;
    private boolean isShowDialog;
    private TipDialog progressDialog;
    TextView openCityText;
    TextView warningTitle;
    private Toolbar toolbar;
    private List<CheckBox> carTypeChecks;
    /**
     * Collects comma-terminated car-class ids while the filter popup is confirmed. It is emptied
     * after each confirm so ids from one confirm never carry into the next.
     */
    private StringBuilder carTypeBuilder;
    /**
     * Callback of the list request now in flight, or null when none is pending. While it is
     * non-null, loadBookCars, loadDividCars and onRefresh all refuse to send.
     */
    ApiCallback currentRequest;
    private CheckBox longCheck, quarterCheck, halfYearCheck, yearCheck;
    private TextView longText;

    private TextView quarterText;

    private TextView halfYearText;
    private TextView yearText;
    String orderCate;
    ImageView warningPic;
    PercentLinearLayout sureLayout;
    Button warningSureButton;
    private CheckBox orderPriceCheck, orderColligateCheck;
    private TextView noonOrderText;
    private EditText minPriceEdit, maxPriceEdit;
    private CheckBox price1Check, price2Check, price3Check, price4Check;
    private CheckBox standardCheck, superCheck, commercialCheck, suvCheck, luxuryCheck, mpvCheck;
    private TextView priceText, colligateText, distanceText;
    private CheckBox distanceCheck;
    private CheckBox autoCheck, manualCheck, electricCheck;
    private PercentLinearLayout layoutMulti1, layoutMulti2, layoutMulti3, layoutMulti4, layoutMulti5, layoutMulti6;
    private View line1, line2, line3, line4;
    RecyclerView recyclerView;
    private TextView back;
    SwipeRefreshLayout refreshLayout;
    private PercentLinearLayout layoutSingle42, layoutSingle43;
    private TextView rightText, leftText;
    private LinearLayout colligateLayout, noonColligateLayout, filterLayout, noonFilterLayout;
    private CheckBox leftCheck, rightCheck;
    private CheckBox colligateCheck, noonColligateCheck, filterCheck, noonFilterCheck;

    /**
     * Coordinates sent with every list request. They stay empty strings when initViews finds
     * neither saved coordinates in returnFilter nor a current location.
     */
    String longitude = "", latitude = "";
    /**
     * Page index sent as pageNum. Any page-"0" load resets it to 0 before the request is built.
     */
    int pageNum = 0;

    String type = "3";//2:长租 3:月租 4:季租 5:半年租 6:年租
    Integer orderChargeType = 0;
    int pageSize = 15;
    String comboId = "";
    private boolean isLoading = false;

    //筛选项
    private String orderBy = "0";//排序（0=综合;2=价格;1=距离）
    /**
     * Price bounds actually sent to the server. They differ from the edit strings when the upper
     * bound is "不限": the edit string keeps it, while maxPriceFilter becomes "".
     */
    private String minPriceFilter = "", maxPriceFilter = "";
    /**
     * Gearbox code sent as transmission: "" for no choice, "01" automatic, "00" manual, "02"
     * electric automatic, per the comments in widgetClick.
     */
    private String gearboxType = "";//变速箱
    /**
     * Comma-separated car-class ids such as "1,5", or "" when no class is chosen.
     */
    private String vehicleIds = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * Picks the book list (true) or the register list (false). It decides which adapter, endpoint,
     * tab behaviour and rent popup apply.
     */
    boolean isBti = false;
    /**
     * Raw text of the price edits at the last confirm. restoreFilter uses these to refill the
     * edits and re-check a matching preset the next time the filter popup opens.
     */
    private String minPriceEditStr = "";
    private String maxPriceEditStr = "";
    /**
     * Carries the filter state in and out of the screen. readIntentData loads it from the
     * "returnFilter" extra, saveFilters and the tab handlers write to it, and initViews gives it
     * to the toolbar.
     */
    private CarListToMap returnFilter = null;
    private String source = "";
    /**
     * True until the first list request is built. That first page-"0" request posts its refresh
     * indicator start instead of calling setRefreshing directly.
     */
    private boolean isFirstLoad = true;
    /**
     * When true, further pages are refused. A page-"0" call always clears it before the check, so
     * a fresh load is never blocked by it.
     */
    boolean loadingMore = false;
    int lastVisiblePosition;//RentalScrollListener 记录的最后可见项

    //包内其他类访问私有方法
    static void callSetFilterState(DividTimeRentalActivity2 activity, boolean enable) {
        // Lets other classes in this package switch the filter controls, because setFilterState is
        // private.
        activity.setFilterState(enable);
    }

    static void callLoadBookCars(DividTimeRentalActivity2 activity, String pageEnum) {
        // Entry point for other classes in this package to request book-list pages; pageEnum "0"
        // starts over from the first page.
        activity.loadBookCars(pageEnum);
    }

    static void callLoadDividCars(DividTimeRentalActivity2 activity, String pageEnum) {
        activity.loadDividCars(pageEnum);
    }

    // 按 id 取控件, 同 findView
    private <T> T $(int id) {
        return findView(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_divid_time_rental_activity2;
    }

    @Override
    public void initView() {
        // The order matters. readIntentData sets isBti, comboId, orderCate and type, which
        // initViews reads. initViews assigns the widgets that initListener registers. Because
        // listeners are attached last, the setChecked calls inside initViews do not trigger loads.
        readIntentData();
        initViews();
        initListener();
        // With no known location, no list is loaded here, and the first load is left to the
        // location path started by startLocation.
        if (MyApplication.currentLocation == null) {
            startLocation();
        } else {
            clear();
            if (isBti) {
                loadBookCars("0");
            } else {
                // The discount notice is offered only on this register-list path, and only when
                // the "isShowDialog" extra was true.
                showDiscountDialog();
                loadDividCars("0");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showDiscountDialog() {
        if (isShowDialog) {
            TipDialog dialog = new TipDialog(DividTimeRentalActivity2.this, false);
            // Both dialog buttons fall back to the RentalDismissCallback, which holds this dialog.
            dialog.setDialogContent("温馨提示", getResources().getString(R.string.discount_notice), "确定", null, new RentalDismissCallback(DividTimeRentalActivity2.this, dialog), null);
            dialog.show();
        }
    }

    private void startLocation() {
        // The listener holds this activity, so location results are handled here.
        LocationHelper helpter = new LocationHelper(this, new RentalLocationListener(this));
        helpter.start();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                orderCate = bundle.getString("orderChargeType", "0");
                isShowDialog = bundle.getBoolean("isShowDialog", false);
                comboId = bundle.getString("comboId", "");
                source = bundle.getString("activityName", "");
                isBti = bundle.getBoolean("book", false);
                // A "returnFilter" extra wins over the single extras read just above. For example,
                // "book" = true together with a returnFilter whose getBook() is false leaves isBti
                // false.
                returnFilter = (CarListToMap) bundle.getSerializable("returnFilter");
                if (returnFilter != null) {
                    type = returnFilter.getType();
                    minPriceEditStr = returnFilter.getMinPrice();
                    minPriceFilter = minPriceEditStr;
                    maxPriceEditStr = returnFilter.getMaxPrice();
                    maxPriceFilter = maxPriceEditStr;
                    gearboxType = returnFilter.getTransmission();
                    vehicleIds = returnFilter.getCarType();
                    isBti = returnFilter.getBook();
                    comboId = returnFilter.getComboId();
                    orderCate = returnFilter.getOrderChargeType();
                } else {
                    // Without a saved filter, a fresh one is created. Its book flag is set only
                    // when this screen is in book mode.
                    returnFilter = new CarListToMap();
                    if (isBti) {
                        returnFilter.setBook(true);
                    }
                }
                //加载框
                progressDialog = new TipDialog(this, true, new RentalEmptyCallback(this));
            }
        }
    }

    private void initListener() {
        back.setOnClickListener(this);
        layoutSingle42.setOnClickListener(this);
        layoutSingle43.setOnClickListener(this);
        colligateLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        leftCheck.setOnCheckedChangeListener(this);
        rightCheck.setOnCheckedChangeListener(this);
        colligateCheck.setOnCheckedChangeListener(this);
        filterCheck.setOnCheckedChangeListener(this);
        rentCheck.setOnCheckedChangeListener(this);
        // The scroll listener holds this activity. lastVisiblePosition is the field it records
        // into, per that field's comment.
        recyclerView.setOnScrollListener(new RentalScrollListener(this));
    }

    /**
     * Builds one of three full-screen popups from a layout. Style 1 is the rent-period list, style
     * 2 the sort list and style 3 the filter panel. Each wires its rows to widgetClick and its
     * check boxes to onCheckedChanged, then restores the current selection.
     */
    private void showPopup(int id, CheckBox checkBox, int style, boolean touch) {
        View view = inflater.inflate(id, null);
        // While a popup is already showing, the freshly inflated view is neither shown nor wired,
        // so its widget fields keep pointing at the open popup.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // -1 is MATCH_PARENT for both width and height, so the popup covers the screen below
            // the anchor. The last argument makes it focusable, so the price edits can take input.
            popupWindow = new PopupWindow(view, -1, -1, true);
            popupWindow.setFocusable(touch);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // A non-null background is what lets PopupWindow react to outside touches on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAsDropDown(anchorLine);
            // 添加pop窗口关闭事件
            popupWindow.setOnDismissListener(new PopupDismissCheckBoxListener(this, checkBox));
            if (style == 2) {
                LinearLayout touch2 = (LinearLayout) view.findViewById(R.id.ll_touch2);
                touch2.setOnClickListener(this);
                PercentRelativeLayout layoutPrice = (PercentRelativeLayout) view.findViewById(R.id.prl_price);
                layoutPrice.setOnClickListener(this);
                priceText = (TextView) view.findViewById(R.id.tv_price1);
                orderPriceCheck = (CheckBox) view.findViewById(R.id.cb_price1);
                orderPriceCheck.setOnCheckedChangeListener(this);

                PercentRelativeLayout layoutColligate = (PercentRelativeLayout) view.findViewById(R.id.prl_colligate);
                layoutColligate.setOnClickListener(this);
                colligateText = (TextView) view.findViewById(R.id.tv_colligate1);
                orderColligateCheck = (CheckBox) view.findViewById(R.id.cb_colligate1);
                orderColligateCheck.setOnCheckedChangeListener(this);

                PercentRelativeLayout layoutDistance = (PercentRelativeLayout) view.findViewById(R.id.prl_distance);
                layoutDistance.setOnClickListener(this);
                distanceText = (TextView) view.findViewById(R.id.tv_distance1);
                distanceCheck = (CheckBox) view.findViewById(R.id.cb_distance1);
                distanceCheck.setOnCheckedChangeListener(this);

                // Restores the current sort: orderBy "0" checks the overall row, "2" the price row
                // and "1" the distance row. Any other value leaves all three unchecked.
                if (orderBy.equals("0")) {
                    setOrderState(false,true,false);
                } else if (orderBy.equals("2")) {
                    setOrderState(true,false,false);
                } else if (orderBy.equals("1")) {
                    setOrderState(false,false,true);
                }
            } else if (style == 3) {
                LinearLayout touch3 = (LinearLayout) view.findViewById(R.id.ll_touch3);
                touch3.setOnClickListener(this);
                TextView filterCancel = (TextView) view.findViewById(R.id.tv_cancel);
                filterCancel.setOnClickListener(this);

                autoCheck = (CheckBox) view.findViewById(R.id.cb_auto);
                autoCheck.setOnCheckedChangeListener(this);
                manualCheck = (CheckBox) view.findViewById(R.id.cb_hand);
                manualCheck.setOnCheckedChangeListener(this);
                electricCheck = (CheckBox) view.findViewById(R.id.cb_auto_e);
                electricCheck.setOnCheckedChangeListener(this);

                price1Check = (CheckBox) view.findViewById(R.id.cb_price11);
                price2Check = (CheckBox) view.findViewById(R.id.cb_price22);
                price3Check = (CheckBox) view.findViewById(R.id.cb_price33);
                price4Check = (CheckBox) view.findViewById(R.id.cb_price44);
                price1Check.setOnCheckedChangeListener(this);
                price2Check.setOnCheckedChangeListener(this);
                price3Check.setOnCheckedChangeListener(this);
                price4Check.setOnCheckedChangeListener(this);
                minPriceEdit = (EditText) view.findViewById(R.id.et_min_price);
                maxPriceEdit = (EditText) view.findViewById(R.id.et_max_price);

                standardCheck = (CheckBox) view.findViewById(R.id.cb_economic);
                standardCheck.setOnCheckedChangeListener(this);
                superCheck = (CheckBox) view.findViewById(R.id.cb_comfortable);
                superCheck.setOnCheckedChangeListener(this);
                commercialCheck = (CheckBox) view.findViewById(R.id.cb_business);
                commercialCheck.setOnCheckedChangeListener(this);
                suvCheck = (CheckBox) view.findViewById(R.id.cb_suv);
                suvCheck.setOnCheckedChangeListener(this);
                luxuryCheck = (CheckBox) view.findViewById(R.id.cb_luxury);
                luxuryCheck.setOnCheckedChangeListener(this);
                mpvCheck = (CheckBox) view.findViewById(R.id.cb_mpv);
                mpvCheck.setOnCheckedChangeListener(this);
                carTypeChecks = new ArrayList<>();
                carTypeChecks.add(standardCheck);
                carTypeChecks.add(superCheck);
                carTypeChecks.add(commercialCheck);
                carTypeChecks.add(suvCheck);
                carTypeChecks.add(luxuryCheck);
                carTypeChecks.add(mpvCheck);

                TextView reset = (TextView) view.findViewById(R.id.tv_reload);
                reset.setOnClickListener(this);
                TextView finish = (TextView) view.findViewById(R.id.tv_sure);
                finish.setOnClickListener(this);
                //根据筛选条件，动态改变筛选显示内容

                restoreFilter();

            } else if (style == 1) {
                LinearLayout touch1 = (LinearLayout) view.findViewById(R.id.ll_disappear);
                touch1.setOnClickListener(this);
                PercentRelativeLayout layoutLong = (PercentRelativeLayout) view.findViewById(R.id.prl_month_rent);
                PercentRelativeLayout layoutSeason = (PercentRelativeLayout) view.findViewById(R.id.prl_quarter_rent);
                PercentRelativeLayout layoutHalfYear = (PercentRelativeLayout) view.findViewById(R.id.prl_half_year_rent);
                PercentRelativeLayout layoutYear = (PercentRelativeLayout) view.findViewById(R.id.prl_year_rent);
                layoutLong.setOnClickListener(this);
                layoutSeason.setOnClickListener(this);
                layoutHalfYear.setOnClickListener(this);
                layoutYear.setOnClickListener(this);
                longCheck = (CheckBox) view.findViewById(R.id.cb_month);
                quarterCheck = (CheckBox) view.findViewById(R.id.cb_quarter);
                halfYearCheck = (CheckBox) view.findViewById(R.id.cb_half_year);
                yearCheck = (CheckBox) view.findViewById(R.id.cb_year);

                longCheck.setOnCheckedChangeListener(this);
                quarterCheck.setOnCheckedChangeListener(this);
                halfYearCheck.setOnCheckedChangeListener(this);
                yearCheck.setOnCheckedChangeListener(this);

                longText = (TextView) view.findViewById(R.id.tv_month);
                quarterText = (TextView) view.findViewById(R.id.tv_quarter);
                halfYearText = (TextView) view.findViewById(R.id.tv_half_year);
                yearText = (TextView) view.findViewById(R.id.tv_year);
                // Type "2" matches no row here, so the rent popup opens with nothing checked.
                if (type.equals("3")) {
                    setRentTypeState(true,false,false,false);
                } else if (type.equals("4")) {
                    setRentTypeState(false,true,false,false);
                } else if (type.equals("5")) {
                    setRentTypeState(false,false,true,false);
                } else if (type.equals("6")) {
                    setRentTypeState(false,false,false,true);
                }
            }
        }
    }

    private void setOrderState(boolean order, boolean colligate, boolean distance) {
        orderPriceCheck.setChecked(order);
        orderColligateCheck.setChecked(colligate);
        distanceCheck.setChecked(distance);
    }

    private void setRentTypeState(boolean longTerm, boolean quarter, boolean halfYear, boolean year) {
        longCheck.setChecked(longTerm);
        quarterCheck.setChecked(quarter);
        halfYearCheck.setChecked(halfYear);
        yearCheck.setChecked(year);
    }

    /**
     * Refills the filter popup from the last confirmed choices. Car-class ids map back to boxes as
     * 1 standard, 2 commercial, 3 super, 4 luxury, 5 SUV and 6 MPV, the reverse of the mapping in
     * widgetClick.
     */
    private void restoreFilter() {
        minPriceEdit.setText(minPriceEditStr);
        maxPriceEdit.setText(maxPriceEditStr);
        // A preset box is checked only when both edits match its pair exactly. For example, "100"
        // and "300" check price2Check, while "100" and "250" check none and leave the typed values
        // in the edits.
        if (!minPriceEditStr.equals("") || !maxPriceEditStr.equals("")) {
            if (minPriceEditStr.equals("0") && maxPriceEditStr.equals("100")) {
                price1Check.setChecked(true);
            } else if (minPriceEditStr.equals("100") && maxPriceEditStr.equals("300")) {
                price2Check.setChecked(true);
            } else if (minPriceEditStr.equals("300") && maxPriceEditStr.equals("500")) {
                price3Check.setChecked(true);
            } else if (minPriceEditStr.equals("500") && maxPriceEditStr.equals("不限")) {
                price4Check.setChecked(true);
            }
        }
        if (gearboxType.equals("")) {
            setGearboxState(false,false,false);
        } else if (gearboxType.equals("01")) {
            setGearboxState(true,false,false);
        } else if (gearboxType.equals("02")) {
            setGearboxState(false,false,true);
        } else if (gearboxType.equals("00")) {
            setGearboxState(false,true,false);
        }

        // An empty vehicleIds splits to a single "" element, which matches no id, so no class box
        // gets checked.
        String[] ids = vehicleIds.split(",");
        for (int j = 0; j < ids.length; j++) {
            if (ids[j].equals("1")) {
                standardCheck.setChecked(true);
            } else if (ids[j].equals("2")) {
                commercialCheck.setChecked(true);
            } else if (ids[j].equals("3")) {
                superCheck.setChecked(true);
            } else if (ids[j].equals("4")) {
                luxuryCheck.setChecked(true);
            } else if (ids[j].equals("5")) {
                suvCheck.setChecked(true);
            } else if (ids[j].equals("6")) {
                mpvCheck.setChecked(true);
            }
        }
    }

    private void setGearboxState(boolean auto, boolean manual, boolean electric) {
        autoCheck.setChecked(auto);
        manualCheck.setChecked(manual);
        electricCheck.setChecked(electric);
    }

    private void initViews() {
        carTypeBuilder = new StringBuilder();

        orderText = $(R.id.tv_orderby);//普通排序
        toolbar = $(R.id.toolbar);
        inflater = LayoutInflater.from(getApplicationContext());
        recyclerView = $(R.id.my_recycler);
        back = $(R.id.tv_backtohome);
        // With a combo id or charge type "1", the normal tab, sort and filter bars are hidden and
        // the noon sort and filter pair is shown instead. The noon widgets are assigned only in
        // this branch.
        if (!comboId.equals("") || orderCate.equals("1")) {
            //隐藏普通排序和筛选布局
            layoutMulti1 = $(R.id.mrl1);
            layoutMulti2 = $(R.id.mrl2);
            layoutMulti3 = $(R.id.mrl3);
            layoutMulti4 = $(R.id.mrl4);
            line1 = $(R.id.v1);
            line2 = $(R.id.v2);
            line3 = $(R.id.v3);
            layoutMulti1.setVisibility(View.GONE);
            layoutMulti2.setVisibility(View.GONE);
            layoutMulti3.setVisibility(View.GONE);
            layoutMulti4.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            //显示中午筛选布局
            layoutMulti5 = $(R.id.mrl11);
            layoutMulti6 = $(R.id.mrl22);
            line4 = $(R.id.v_noon);
            layoutMulti5.setVisibility(View.VISIBLE);
            layoutMulti6.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            noonColligateLayout = $(R.id.mrl_colligate_noon);
            noonFilterLayout = $(R.id.mrl_filter_noon);
            noonColligateLayout.setOnClickListener(this);
            noonFilterLayout.setOnClickListener(this);

            noonFilterCheck = $(R.id.cb_filter_noon);
            noonColligateCheck = $(R.id.cb_colligate_noon);
            noonColligateCheck.setOnCheckedChangeListener(this);
            noonFilterCheck.setOnCheckedChangeListener(this);

            noonOrderText = $(R.id.tv_orderby_noon);
        }
        // The layout manager and adapter are set up before any load, because clear() and the
        // request callbacks rely on the adapter chosen here.
        if (isBti) {
            setupBookList();
        } else {
            setupRegisterList();
        }
        refreshLayout = $(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        rightText = $(R.id.tv_title2);
        leftText = $(R.id.tv_title1);
        layoutSingle42 = $(R.id.mrl_title1);
        layoutSingle43 = $(R.id.mrl_title2);
        colligateLayout = $(R.id.mrl_colligate);
        filterLayout = $(R.id.mrl_filter);
        leftCheck = $(R.id.cb_title1);
        // Left tab starts checked. No load follows, because initListener has not yet attached the
        // listener.
        leftCheck.setChecked(true);
        rightCheck = $(R.id.cb_title2);
        rentCheck = $(R.id.cb_rent);
        colligateCheck = $(R.id.cb_colligate);
        filterCheck = $(R.id.cb_filter);

        // Book mode shows the rent-period box and labels the tabs by caller. From the home screen,
        // type becomes "2". From the map screen, the right label and checked tab follow the
        // incoming type, for example type "4" gives the label "季租" with the right tab checked.
        if (isBti) {
            rentCheck.setVisibility(View.VISIBLE);
            if (source.equals("HomeActivity")) {
                //用于首页
                leftText.setText("日租");
                rightText.setText("长租");
                type = "2";
            } else if (source.equals("DividTimeMapActivity2")) {
                leftText.setText("日租");
                if (type.equals("2")) {
                    setTextsState("长租",true,false);
                } else if (type.equals("3")) {
                    setTextsState("月租",false,true);
                } else if (type.equals("4")) {
                    setTextsState("季租",false,true);
                } else if (type.equals("5")) {
                    setTextsState("半年",false,true);
                } else if (type.equals("6")) {
                    setTextsState("年租",false,true);
                }
            }
        } else {
            if (type.equals("3")) {
                leftCheck.setChecked(true);
                rightCheck.setChecked(false);
            } else if (type.equals("2")) {
                leftCheck.setChecked(false);
                rightCheck.setChecked(true);
            }
        }

        if (returnFilter == null) {
            returnFilter = new CarListToMap();
        }
        // returnFilter is brought up to date before setupToolbarWithMap receives it.
        returnFilter.setType(type);
        returnFilter.setComboId(comboId);
        returnFilter.setOrderChargeType(orderCate);

        // Book mode uses the carsType title string and register mode the cars title string. The
        // map title string is passed as a second title.
        int titleId = isBti ? R.string.carsType : R.string.cars;
        ToolbarHelper.setupToolbarWithMap(this, toolbar, titleId, R.string.mapTitle, returnFilter);
        anchorLine = $(R.id.line);
        // Coordinate source, in order: saved coordinates in returnFilter when both are non-empty;
        // else the device fix when its city equals the current city's name; else the current
        // city's own coordinates. For example, a fix in another city than the selected one sends
        // the selected city's latitude and longitude.
        if (!returnFilter.aLatitude.equals("") && !returnFilter.aLongitude.equals("")) {
            latitude = returnFilter.aLatitude;
            longitude = returnFilter.aLongitude;
        } else if (MyApplication.currentLocation != null) {
            if (MyApplication.currentLocation.getCity() != null) {
                if (MyApplication.currentLocation.getCity().equals(MyApplication.currentCity.cityName)) {
                    longitude = String.valueOf(MyApplication.currentLocation.getLongitude());
                    latitude = String.valueOf(MyApplication.currentLocation.getLatitude());
                } else {
                    double lat = MyApplication.currentCity.latitude;
                    double lng = MyApplication.currentCity.longitude;
                    latitude = "" + lat;
                    longitude = "" + lng;
                }
            } else {
                latitude = "" + MyApplication.currentCity.latitude;
                longitude = "" + MyApplication.currentCity.longitude;
            }
        }
        warningTitle = $(R.id.tv_warning_title);
        openCityText = $(R.id.open_city);
        warningPic = $(R.id.iv_warning_pic);
        sureLayout = $(R.id.mrl_sure);
        warningSureButton = $(R.id.btn_warning_sure);
    }

    /**
     * Sets the right tab label and both tab states in one step, for book mode entered from the map
     * screen.
     */
    private void setTextsState(String text, boolean leftMode, boolean rightMode) {
        rightText.setText(text);
        leftCheck.setChecked(leftMode);
        rightCheck.setChecked(rightMode);
    }

    /**
     * Register list: DivideCarAdapter gets the combo id, and item clicks go to
     * RentalCarItemClickListener.
     */
    private void setupRegisterList() {
        layoutManager = new RentalLinearLayoutManager(this, this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //数据适配器
        dividAdapter = new DivideCarAdapter(this, new RentalCarItemClickListener(this), comboId);
        recyclerView.setAdapter(dividAdapter);
    }

    private void setupBookList() {
        layoutManager = new RentalCarListLayoutManager(this, this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //数据适配器
        reserveAdapter = new ReserveCarListAdapter(this, new ReserveItemClickListener(this));
        recyclerView.setAdapter(reserveAdapter);
    }

    /**
     * Disables the tab and sort/filter triggers while a request is pending and re-enables them
     * afterwards. The noon pair is touched only with a combo id, the case in which initViews
     * assigned it.
     */
    private void setFilterState(boolean enable) {
        layoutSingle42.setEnabled(enable);
        layoutSingle43.setEnabled(enable);
        colligateLayout.setEnabled(enable);
        filterLayout.setEnabled(enable);
        if (!comboId.equals("")) {
            noonColligateLayout.setEnabled(enable);
            noonFilterLayout.setEnabled(enable);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backtohome:
                finish();
                break;
            // Checking an unchecked left tab fires the cb_title1 listener, which reloads. If the
            // left tab is already checked, nothing reloads and only the right tab is cleared.
            case R.id.mrl_title1: {
                if (!leftCheck.isChecked()) {
                    leftCheck.setChecked(true);
                }
                rightCheck.setChecked(false);
            }
            break;
            // In book mode the right tab opens the rent-period popup through rentCheck's listener,
            // which is why the tabs are not switched here. In register mode, checking the right
            // tab fires the cb_title2 listener, which loads type "2".
            case R.id.mrl_title2: {
                if (isBti) {
                    if (!rentCheck.isChecked()) {
                        rentCheck.setChecked(true);
                    }
                } else {
                    if (!rightCheck.isChecked()) {
                        rightCheck.setChecked(true);
                    }
                    leftCheck.setChecked(false);
                }
            }
            break;
            // Toggles the sort trigger and always clears the filter trigger. Only checking opens a
            // popup, because onCheckedChanged acts on these boxes only when they become checked.
            case R.id.mrl_colligate: {
                if (colligateCheck.isChecked()) {
                    colligateCheck.setChecked(false);
                    filterCheck.setChecked(false);
                } else {
                    colligateCheck.setChecked(true);
                    filterCheck.setChecked(false);
                }
            }
            break;
            case R.id.mrl_filter: {
                if (filterCheck.isChecked()) {
                    colligateCheck.setChecked(false);
                    filterCheck.setChecked(false);
                } else {
                    colligateCheck.setChecked(false);
                    filterCheck.setChecked(true);
                }
            }
            break;
            case R.id.mrl_colligate_noon: {
                if (noonColligateCheck.isChecked()) {
                    noonColligateCheck.setChecked(false);
                    noonFilterCheck.setChecked(false);
                } else {
                    noonColligateCheck.setChecked(true);
                    noonFilterCheck.setChecked(false);
                }
            }
            break;
            case R.id.mrl_filter_noon: {
                if (noonFilterCheck.isChecked()) {
                    noonColligateCheck.setChecked(false);
                    noonFilterCheck.setChecked(false);
                } else {
                    noonColligateCheck.setChecked(false);
                    noonFilterCheck.setChecked(true);
                }
            }
            break;
            case R.id.tv_cancel1:
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            // Each rent-period row sets type, updates the right tab and reloads the book list. For
            // example, the quarter row sends type "4".
            case R.id.prl_month_rent:
                selectRentTime("3", "月租");
                break;
            case R.id.prl_quarter_rent:
                selectRentTime("4", "季租");
                break;
            case R.id.prl_half_year_rent:
                selectRentTime("5", "半年");
                break;
            case R.id.prl_year_rent:
                selectRentTime("6", "年租");
                break;
            case R.id.ll_disappear:
                popupWindow.dismiss();
                break;
            // Sort rows store the server sort code and reload from page "0": "0" overall, "2"
            // price, "1" distance.
            case R.id.prl_colligate://综合排序
                setOrderLine("0", "综合");
                break;
            case R.id.prl_price://价格排序
                setOrderLine("2", "价格");
                break;
            case R.id.prl_distance://距离排序
                setOrderLine("1", "距离");
                break;
            case R.id.ll_touch2://触摸事件
                popupWindow.dismiss();
                break;
            case R.id.tv_reload://重置所有
                resetFilter();
                break;
            case R.id.tv_sure: {//筛选完成
                // The edit text, not the preset box, is the source of the price range, so a typed
                // range and a preset are handled alike.
                minPriceEditStr = minPriceEdit.getText().toString();
                maxPriceEditStr = maxPriceEdit.getText().toString();
                // Both edits empty clears the price filter. Exactly one edit filled shows the
                // error toast and returns, leaving the popup open and nothing saved.
                if (StringUtils.isEmpty(minPriceEditStr) && StringUtils.isEmpty(maxPriceEditStr)) {
                    minPriceFilter = "";
                    maxPriceFilter = "";
                }
                if (StringUtils.isEmpty(minPriceEditStr) && !StringUtils.isEmpty(maxPriceEditStr)) {
                    ToastUtils.show(getApplicationContext(), "价格区间输入错误，请重新输入");
                    return;
                } else if (!StringUtils.isEmpty(minPriceEditStr) && StringUtils.isEmpty(maxPriceEditStr)) {
                    ToastUtils.show(getApplicationContext(), "价格区间输入错误，请重新输入");
                    return;
                } else if (!StringUtils.isEmpty(minPriceEditStr) && !StringUtils.isEmpty(maxPriceEditStr)) {
                    // parseInt throws NumberFormatException on text that is not a whole number,
                    // such as "12.5".
                    int min = Integer.parseInt(minPriceEditStr);
                    int max;
                    // "不限" (from the 500+ preset) sets max to min + 1, so the range check passes,
                    // and the upper bound is then sent as "". For example, "500" and "不限" send
                    // minPrice "500" and maxPrice "".
                    if (maxPriceEditStr.equals("不限")) {
                        max = min + 1;
                    } else {
                        max = Integer.parseInt(maxPriceEditStr);
                    }
                    // A reversed range such as 300 and 100 marks the max edit with the error
                    // background and returns without saving or reloading.
                    if (min > max) {
                        ToastUtils.show(getApplicationContext(), "价格区间输入错误，请重新输入");
                        maxPriceEdit.setBackground(getResources().getDrawable(R.drawable.price_min_err));
                        return;
                    }
                    minPriceFilter = minPriceEditStr;
                    maxPriceFilter = maxPriceEditStr.equals("不限") ? "" : maxPriceEditStr;
                }
                //变速箱
                if (!autoCheck.isChecked() && !manualCheck.isChecked() && !electricCheck.isChecked()) {//都没选
                    gearboxType = "";
                }
                if (autoCheck.isChecked()) {//自动
                    gearboxType = "01";
                } else if (electricCheck.isChecked()) {//电自动
                    gearboxType = "02";
                } else if (manualCheck.isChecked()) {//手动
                    gearboxType = "00";
                }
                //车型
                vehicleIds = "";
                // List index to server id: 0 standard to 1, 1 super to 3, 2 commercial to 2, 3 SUV
                // to 5, 4 luxury to 4, 5 MPV to 6. For example, standard and SUV checked build
                // "1,5," and give vehicleIds "1,5".
                for (int j = 0; j < carTypeChecks.size(); j++) {
                    if (carTypeChecks.get(j).isChecked()) {
                        if (j == 0) {
                            carTypeBuilder.append("1,");
                        }
                        if (j == 1) {
                            carTypeBuilder.append("3,");
                        }
                        if (j == 2) {
                            carTypeBuilder.append("2,");
                        }
                        if (j == 3) {
                            carTypeBuilder.append("5,");
                        }
                        if (j == 4) {
                            carTypeBuilder.append("4,");
                        }
                        if (j == 5) {
                            carTypeBuilder.append("6,");
                        }
                    } else {
                        carTypeBuilder.append("");
                    }
                }
                String s = carTypeBuilder.toString();
                if (s.endsWith(",")) {
                    vehicleIds = s.substring(0, s.lastIndexOf(","));
                }
                // Saved before the reload, so returnFilter already holds the new choices when the
                // list is requested.
                saveFilters();

                carTypeBuilder.delete(0, carTypeBuilder.length());
                popupWindow.dismiss();
                // The list is emptied and page "0" is requested for the active mode. The call is
                // refused if a request is still in flight, though the popup is already closed and
                // the filters are saved.
                clear();
                if (isBti) {
                    loadBookCars("0");
                } else {
                    loadDividCars("0");
                }

            }
            break;
            case R.id.ll_touch3://触摸事件
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Copies the raw edit strings rather than the sent price filters, so a "不限" maximum survives
     * in returnFilter and can re-check the 500+ preset later.
     */
    private void saveFilters() {
        returnFilter.setType(type);
        returnFilter.setMinPrice(minPriceEditStr);
        returnFilter.setMaxPrice(maxPriceEditStr);
        returnFilter.setTransmission(gearboxType);
        returnFilter.setCarType(vehicleIds);
        returnFilter.setComboId(comboId);
    }

    /**
     * 清空集合
     */
    final void clear() {
        // Clears only a non-empty list, so calling this on an empty list does not notify the
        // adapter.
        if (isBti) {
            List<ReserveCarBean> list = reserveAdapter.getData();
            if (list != null && !list.isEmpty()) {
                list.clear();
                reserveAdapter.reset();
                reserveAdapter.notifyDataSetChanged();
            }
        } else {
            List<DivideCarBean> list = dividAdapter.getData();
            if (list != null && !list.isEmpty()) {
                list.clear();
                dividAdapter.reset();
                dividAdapter.notifyDataSetChanged();
            }
        }
    }

    private void resetFilter() {
        //价格区间
        minPriceEdit.setText("");
        maxPriceEdit.setText("");
        price4Check.setChecked(false);
        price3Check.setChecked(false);
        price2Check.setChecked(false);
        price1Check.setChecked(false);
        //变速箱
        autoCheck.setChecked(false);
        manualCheck.setChecked(false);
        electricCheck.setChecked(false);
        //车型
        standardCheck.setChecked(false);
        superCheck.setChecked(false);
        commercialCheck.setChecked(false);
        suvCheck.setChecked(false);
        luxuryCheck.setChecked(false);
        mpvCheck.setChecked(false);
    }

    private void setMinMaxEdittextState(String min, String max) {
        minPriceEdit.setText(min);
        maxPriceEdit.setText(max);
    }

    /**
     * Both modes store the sort code, dismiss the popup and reload page "0". In register mode with
     * a combo id, the label goes to the noon sort text, because the normal bar is hidden then.
     */
    private void setOrderLine(String order, String text) {
        if (isBti) {
            orderBy = order;
            orderText.setText(text);
            popupWindow.dismiss();
            clear();
            loadBookCars("0");
        } else {
            orderBy = order;
            if (!comboId.equals("")) {
                noonOrderText.setText(text);
            } else {
                orderText.setText(text);
            }
            popupWindow.dismiss();
            clear();
            loadDividCars("0");
        }
    }

    /**
     * Only the book list is reloaded. Unchecking the left tab afterwards fires no load, because
     * the tab listeners act only on a check, and cb_title2 acts only outside book mode.
     */
    private void selectRentTime(String time, String str) {
        type = time;
        returnFilter.setType(time);
        rightText.setText(str);
        rightCheck.setChecked(true);
        leftCheck.setChecked(false);
        popupWindow.dismiss();
        clear();
        loadBookCars("0");
    }

    @Override
    public void onRefresh() {
        // A pull to refresh while a request is in flight is ignored here, so a second page-"0"
        // request is never sent alongside it.
        if (currentRequest == null) {
            clear();
            if (isBti) {
                loadBookCars("0");
            } else {
                loadDividCars("0");
            }
        }
    }

    /**
     * Requests one page of the register list. A pageEnum of "0" starts over: it clears the
     * load-more guard and resets pageNum to 0. A non-null currentRequest is treated as a request in
     * flight. In that case the call returns without sending and re-enables the filter controls it
     * has just disabled.
     */
    private void loadDividCars(String pageEnum) {
        if (pageEnum.equals("0")) {
            loadingMore = false;
        }
        if (loadingMore) {
            return;
        }
        // The controls are disabled before the in-flight check and re-enabled inside it, so a
        // refused call leaves them enabled.
        setFilterState(false);
        if (currentRequest != null) {
            setFilterState(true);
            return;
        }
        // Hides the empty/warning views and shows the list before each request.
        refreshLayout.setVisibility(View.VISIBLE);
        warningTitle.setVisibility(View.GONE);
        openCityText.setVisibility(View.GONE);
        warningPic.setVisibility(View.GONE);
        sureLayout.setVisibility(View.GONE);
        String url = ApiUrls.RENTAL_CAR_LIST;
        Map<String, String> m = new HashMap<>();
        if (!isBti) {
            m.put("pickCarDate", startTime);
            m.put("returnCarDate", endTime);
            m.put("comboId", comboId);
        }

        m.put("carType", vehicleIds);//车类型
        m.put("transmission", gearboxType);//变速箱
        m.put("minPrice", minPriceFilter);//最低价格
        m.put("maxPrice", maxPriceFilter);//最高价格
        m.put("orderBy", orderBy);//排序字段0=综合;2=价格;1=距离
        // An empty city id is sent as "".
        String cityId = StringUtils.isEmpty(MyApplication.currentCity.cityId) ? "" : MyApplication.currentCity.cityId;
        m.put("cityId", cityId);//城市ID
        m.put("longitude", longitude);//经度
        m.put("latitude", latitude);//纬度
        if (pageEnum.equals("0")) {
            pageNum = 0;
        }
        m.put("pageNum", pageNum + "");
        // Page size is sent as the literal "15".
        m.put("rows", "15");
        m.put("type", type);// 2长租 3月租 4季租 5半年租 6年租

        Logger.d(">>>>>>", m.toString());
        // Assigned before sending, so any load or refresh that arrives before it is set back to
        // null is refused.
        currentRequest = new RentalCarListCallback(this, pageEnum);
        // The very first page-"0" load posts its refresh-start runnable to the refresh view's
        // message queue instead of starting the indicator inline. Later page-"0" loads set the
        // indicator directly, and later pages never touch it.
        if (isFirstLoad) {
            if (pageEnum.equals("0")) {
                refreshLayout.post(new RentalRefreshRunnable(this));
            }
            isFirstLoad = false;
        } else {
            isFirstLoad = false;
            if (pageEnum.equals("0")) {
                refreshLayout.setRefreshing(true);
            }
        }
        NetHelper.request(DividTimeRentalActivity2.this, url, m, currentRequest);
    }

    /**
     * Book-list twin of loadDividCars with the same in-flight and load-more guards. It calls
     * BOOK_CAR_LIST, sends no pick-up date, return date or combo id, leaves openCityText as it is,
     * and reports to RentalDataCallback.
     */
    private void loadBookCars(String pageEnum) {
        if (pageEnum.equals("0")) {
            loadingMore = false;
        }
        if (loadingMore) {
            return;
        }
        setFilterState(false);
        if (currentRequest != null) {
            setFilterState(true);
            return;
        }

        refreshLayout.setVisibility(View.VISIBLE);
        warningTitle.setVisibility(View.GONE);
        warningPic.setVisibility(View.GONE);
        sureLayout.setVisibility(View.GONE);
        String url = ApiUrls.BOOK_CAR_LIST;
        Map<String, String> m = new HashMap<>();
        m.put("carType", vehicleIds);//车类型
        m.put("transmission", gearboxType);//变速箱
        m.put("minPrice", minPriceFilter);//最低价格
        m.put("maxPrice", maxPriceFilter);//最高价格
        m.put("orderBy", orderBy);//排序字段0=综合;2=价格;1=距离
        String cityId = StringUtils.isEmpty(MyApplication.currentCity.cityId) ? "" : MyApplication.currentCity.cityId;
        m.put("cityId", cityId);//城市ID
        m.put("longitude", longitude);//经度
        m.put("latitude", latitude);//纬度
        if (pageEnum.equals("0")) {
            pageNum = 0;
        }
        m.put("pageNum", pageNum + "");
        m.put("rows", "15");
        m.put("type", type);// 2长租 3月租 4季租 5半年租 6年租

        Logger.d(">>>>>>", m.toString());
        currentRequest = new RentalDataCallback(this, pageEnum);

        if (isFirstLoad) {
            if (pageEnum.equals("0")) {
                refreshLayout.post(new RentalRefreshStartRunnable(this));
            }
            isFirstLoad = false;
        } else {
            isFirstLoad = false;
            if (pageEnum.equals("0")) {
                refreshLayout.setRefreshing(true);
            }
        }
        NetHelper.request(DividTimeRentalActivity2.this, url, m, currentRequest);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Acts only when the left tab becomes checked. Book mode sets type "2" and resets the
            // right label to "长租". Register mode sets type "3". Both record the type in
            // returnFilter and reload page "0".
            case R.id.cb_title1://左侧按钮被选中
                if (isChecked) {
                    if (isBti) {
                        type = "2";
                        rightText.setText("长租");
                        returnFilter.setType(type);
                        clear();
                        loadBookCars("0");
                    } else {
                        type = "3";
                        returnFilter.setType(type);
                        clear();
                        loadDividCars("0");
                    }
                }
                break;
            case R.id.cb_title2://右侧按钮被选中
                // The right tab loads type "2" only in register mode. In book mode it is switched
                // by selectRentTime, and reacting here would load twice.
                if (isChecked && !isBti) {
                    type = "2";
                    returnFilter.setType(type);
                    clear();
                    loadDividCars("0");
                }
                break;
            // These boxes only open popups when checked. The sort and filter popups are shared by
            // the normal and noon bars, and each passes its own trigger box along.
            case R.id.cb_rent://长租筛选
                if (isChecked) {
                    showPopup(R.layout.layout_book, rentCheck, 1, true);
                }
                break;
            case R.id.cb_colligate://综合排序
                if (isChecked) {
                    showPopup(R.layout.layout_colligate, colligateCheck, 2, true);
                }
                break;
            case R.id.cb_filter://筛选
                if (isChecked) {
                    showPopup(R.layout.layout_filter, filterCheck, 3, true);
                }
                break;
            case R.id.cb_colligate_noon://综合排序
                if (isChecked) {
                    showPopup(R.layout.layout_colligate, noonColligateCheck, 2, true);
                }
                break;
            case R.id.cb_filter_noon://筛选
                if (isChecked) {
                    showPopup(R.layout.layout_filter, noonFilterCheck, 3, true);
                }
                break;
            // Gearbox boxes act as a radio group: checking one whitens its text and unchecks the
            // other two, while unchecking only greys the text.
            case R.id.cb_auto://自动
                if (isChecked) {
                    autoCheck.setTextColor(Color.parseColor("#FFFFFF"));
                    manualCheck.setChecked(false);
                    electricCheck.setChecked(false);
                } else {
                    autoCheck.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.cb_hand://手动
                if (isChecked) {
                    manualCheck.setTextColor(Color.parseColor("#FFFFFF"));
                    autoCheck.setChecked(false);
                    electricCheck.setChecked(false);
                } else {
                    manualCheck.setTextColor(Color.parseColor("#999999"));
                }
                break;
            // Rent-period and sort boxes only recolour their labels here. The selection itself is
            // made by the row clicks in widgetClick.
            case R.id.cb_month://月租
                if (isChecked) {
                    longText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    longText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_quarter://季租
                if (isChecked) {
                    quarterText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    quarterText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_half_year://半年
                if (isChecked) {
                    halfYearText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    halfYearText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_year://年租
                if (isChecked) {
                    yearText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    yearText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_colligate1://综合
                if (isChecked) {
                    colligateText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    colligateText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_price1://价格
                if (isChecked) {
                    priceText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    priceText.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.cb_distance1://距离
                if (isChecked) {
                    distanceText.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    distanceText.setTextColor(Color.parseColor("#333333"));
                }
                break;
            case R.id.cb_price11://100以下
                if (isChecked) {
                    price1Check.setTextColor(Color.parseColor("#FFFFFF"));
                    price2Check.setChecked(false);
                    price3Check.setChecked(false);
                    price4Check.setChecked(false);
                    setMinMaxEdittextState("0", "100");
                } else {
                    price1Check.setTextColor(Color.parseColor("#999999"));
                    setMinMaxEdittextState("", "");
                }
                break;
            case R.id.cb_price22://100-300
                if (isChecked) {
                    price2Check.setTextColor(Color.parseColor("#FFFFFF"));
                    price1Check.setChecked(false);
                    price3Check.setChecked(false);
                    price4Check.setChecked(false);
                    setMinMaxEdittextState("100", "300");
                } else {
                    price2Check.setTextColor(Color.parseColor("#999999"));
                    setMinMaxEdittextState("", "");
                }
                break;
            case R.id.cb_price33://300-500
                if (isChecked) {
                    price3Check.setTextColor(Color.parseColor("#FFFFFF"));
                    price1Check.setChecked(false);
                    price2Check.setChecked(false);
                    price4Check.setChecked(false);
                    setMinMaxEdittextState("300", "500");
                } else {
                    price3Check.setTextColor(Color.parseColor("#999999"));
                    setMinMaxEdittextState("", "");
                }
                break;
            case R.id.cb_price44://500以上
                if (isChecked) {
                    price4Check.setTextColor(Color.parseColor("#FFFFFF"));
                    price1Check.setChecked(false);
                    price2Check.setChecked(false);
                    price3Check.setChecked(false);
                    // The 500+ preset writes "不限" as the maximum, which the confirm handler turns
                    // into an open upper bound.
                    setMinMaxEdittextState("500", "不限");
                } else {
                    price4Check.setTextColor(Color.parseColor("#999999"));
                    setMinMaxEdittextState("", "");
                }
                break;
            case R.id.cb_auto_e://电自动
                if (isChecked) {
                    electricCheck.setTextColor(Color.parseColor("#FFFFFF"));
                    autoCheck.setChecked(false);
                    manualCheck.setChecked(false);
                } else {
                    electricCheck.setTextColor(Color.parseColor("#999999"));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
