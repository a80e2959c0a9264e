/*
 * Displays one post-pay rental order and drives its actions: cancelling with a reason, calling the
 * company, and opening vehicle control and the station screens. The fragment is the view half of
 * an MVP pair: onResume asks the presenter to load the order, and the PostPayOrderDetailsView
 * methods below receive the results. showOrderDetail fills the text fields and caches orderDetail,
 * pickCarDate and companyContact. It then maps the status code to a label and to button and layout
 * visibility. One TipDialog instance is shared by the cancel, call and cancel-failed dialogs, and
 * each re-initialises it before showing. The view fields are filled by the ButterKnife binder and
 * cleared in onDestroy.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.activity.order.VehicleControlActivity2;
import cn.zaldarix.app.adapter.ReasonAdapter;
import cn.zaldarix.app.bean.FromOrderDetailsEvent;
import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.manager.mvpbase.MvpBaseActivity;
import cn.zaldarix.app.manager.mvpbase.MvpBaseFragment;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

import lib.common.util.LoadingDialog;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PostPayOrderDetailsFragment extends MvpBaseFragment implements PostPayOrderDetailsView {

    @Bind(R.id.orderDetails_back)
    TextView orderDetails_back;
    @Bind(R.id.orderDetails_cancel_order)
    TextView orderDetails_cancel_order;
    @Bind(R.id.order_number_textView)
    TextView order_number_textView;
    @Bind(R.id.order_status_textView)
    TextView order_status_textView;
    @Bind(R.id.car_name_textView)
    TextView car_name_textView;
    @Bind(R.id.car_licence_textView)
    TextView car_licence_textView;
    @Bind(R.id.take_car_time_textView)
    TextView take_car_time_textView;
    @Bind(R.id.take_car_station_textView)
    TextView take_car_station_textView;
    @Bind(R.id.return_car_station_textView)
    TextView return_car_station_textView;
    @Bind(R.id.take_car_station_textView2)
    TextView take_car_station_textView2;
    @Bind(R.id.return_car_station_textView2)
    TextView return_car_station_textView2;
    @Bind(R.id.company_name_textView)
    TextView company_name_textView;
    @Bind(R.id.tel_num_textView)
    TextView tel_num_textView;
    @Bind(R.id.orderDetails_commit)
    TextView orderDetails_commit;
    @Bind(R.id.take_car_station_relativeLayout)
    RelativeLayout take_car_station_relativeLayout;
    @Bind(R.id.return_car_station_relativeLayout)
    RelativeLayout return_car_station_relativeLayout;
    @Bind(R.id.take_car_station_relativeLayout2)
    RelativeLayout take_car_station_relativeLayout2;
    @Bind(R.id.return_car_station_relativeLayout2)
    RelativeLayout return_car_station_relativeLayout2;
    @Bind(R.id.tel_num_relativeLayout)
    RelativeLayout tel_num_relativeLayout;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    /**
     * A spinner that cannot be cancelled. It is created in initViews, so showProgress and
     * hideProgress both need initViews to have run first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Shared by three dialogs. Each show method calls init again, so a later dialog replaces the
     * buttons and callbacks of an earlier one.
     */
    TipDialog confirmDialog;
    /**
     * Set from the arguments in readArguments and null until then. It is passed as-is to the load,
     * vehicle-control and station-screen calls.
     */
    String orderId;
    private String companyContact;
    String pickCarDate;
    /**
     * Boxed but never null. It starts false, and readArguments stores a primitive from getBoolean.
     * When true, toBack reopens the orders list with clear-top instead of finishing.
     */
    private Boolean isClear = false;
    String cancelReason;
    Dialog reasonDialog = null;
    /**
     * cancelReason, reasonDialog and selectedReasonIndex are shared with the reason dialog's
     * listeners. The index starts at 0, so confirming before tapping any row submits the first
     * reason.
     */
    int selectedReasonIndex = 0;
    /**
     * Injected through setPresenter and set to null in onDestroy. It must be set before onResume,
     * which calls it directly.
     */
    PostPayOrderDetailsPresenter presenter;
    /**
     * Holds the last non-null order given to showOrderDetail. showPeccancyStatus,
     * updateReturnStation and the reason confirm listener all read its fields.
     */
    OrderDetailBean orderDetail;

    /**
     * Packs the id and the flag into fragment arguments so they are kept across fragment
     * recreation. readArguments unpacks them during initViews.
     */
    public static PostPayOrderDetailsFragment newInstance(String orderId, Boolean isClear) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putBoolean("isClear", isClear);
        PostPayOrderDetailsFragment fragment = new PostPayOrderDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_pay_order_details;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // Binding happens first because bindClickEvents and every view method below assume the
        // bound fields are non-null.
        ButterKnife.bind(this, root);
        confirmDialog = new TipDialog(activity, false);
        loadingDialog = new LoadingDialog(activity, "请稍后...");
        loadingDialog.setCancelable(false);
        readArguments();
    }

    /**
     * With no arguments, both fields keep their defaults: a null id and false.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            orderId = args.getString("orderId");
            isClear = args.getBoolean("isClear");
        }
    }

    @Override
    protected void initEvents() {
        bindClickEvents();
    }

    @Override
    public void setPresenter(PostPayOrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from vehicle control or the station screen reloads
        // the status shown.
        this.presenter.loadOrderDetail(this.orderId);
    }


    private void bindClickEvents() {
        // throttleFirst passes the first click and drops the rest for three seconds. For example,
        // taps at 0 s, 1 s and 3.5 s open vehicle control twice, at 0 s and 3.5 s.
        RxView.clicks(orderDetails_commit).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new VehicleControlCallback(this));
        RxView.clicks(take_car_station_relativeLayout).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new PickCarMapCallback(this));
        // Only the first station pair gets click handling here; the second pair of layouts has no
        // subscription.
        RxView.clicks(return_car_station_relativeLayout).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new CarIdCallback(this));
    }

    /**
     * Invoked by VehicleControlCallback. Only the order id is handed to the vehicle control
     * activity.
     */
    final void gotoVehicleControl() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", this.orderId);
        this.activity.openActivity(VehicleControlActivity2.class, bundle);
    }

    private void showCancelOrderDialog() {
        if (this.confirmDialog == null) {
            this.confirmDialog = new TipDialog(this.activity, false);
        }

        // The dialog has an empty title. Both buttons get callbacks built on this fragment, and
        // those callbacks decide what follows the confirmation.
        this.confirmDialog.init(""
                , "确定取消订单？"
                , "继续"
                , "放弃"
                , new RefreshCallback(this)
                , new HideLoadingCallback(this));

        this.confirmDialog.show();
    }

    private void showCallDialog(String contact) {
        if (this.confirmDialog == null) {
            this.confirmDialog = new TipDialog(activity, false);
        }

        // The contact string becomes the dialog message and is also handed to the second button's
        // callback.
        this.confirmDialog.init(""
                , contact
                , "取消"
                , "呼出"
                , new DismissLoadingCallback(this)
                , new NavigateCallback(this, contact));
        this.confirmDialog.show();
    }


    void hideKeyboard(EditText editText) {
        // Closes the soft keyboard tied to the edit text's window token; flag 0 requests no
        // special hide behaviour.
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(MvpBaseActivity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void showOrderDetail(OrderDetailBean response) {
        // A null response changes nothing, so the previous order and its labels stay on screen.
        if (response!=null){
            this.orderDetail = response;
            // Each text field falls back to the 未知 placeholder when StringUtils.isEmpty reports
            // its value empty.
            if (!StringUtils.isEmpty(response.orderNumber)) {
                this.order_number_textView.setText(response.orderNumber);
            } else {
                this.order_number_textView.setText("未知");
            }

            if (!StringUtils.isEmpty(response.carName)) {
                this.car_name_textView.setText(response.carName);
            } else {
                this.car_name_textView.setText("未知");
            }
            if (!StringUtils.isEmpty(response.license)) {
                // The licence goes through MyApplication.formatLicense before display; the
                // placeholder is shown unformatted.
                this.car_licence_textView.setText(MyApplication.formatLicense(response.license));
            } else {
                this.car_licence_textView.setText("未知");
            }
            // Cached before showOrderStatus, which passes it to loadOrderStatus for status 0.
            // Moving this below that call would send the previous order's date.
            this.pickCarDate = response.pickCarDate;
            if (!StringUtils.isEmpty(response.pickCarDate)) {
                this.take_car_time_textView.setText(response.pickCarDate);
            } else {
                this.take_car_time_textView.setText("未知");
            }

            if (!StringUtils.isEmpty(response.pickCarAddress)) {
                this.take_car_station_textView.setText(response.pickCarAddress);
            } else {
                this.take_car_station_textView.setText("未知");
            }

            if (!StringUtils.isEmpty(response.returnCarAddress)) {
                this.return_car_station_textView.setText(response.returnCarAddress);
            } else {
                this.return_car_station_textView.setText("未知");
            }

            // Both station pairs receive the same address text because setStationLayoutsVisible
            // shows only one pair at a time.
            if (!StringUtils.isEmpty(response.pickCarAddress)) {
                this.take_car_station_textView2.setText(response.pickCarAddress);
            } else {
                this.take_car_station_textView2.setText("未知");
            }

            if (!StringUtils.isEmpty(response.returnCarAddress)) {
                this.return_car_station_textView2.setText(response.returnCarAddress);
            } else {
                this.return_car_station_textView2.setText("未知");
            }

            if (!StringUtils.isEmpty(response.companyName)) {
                this.company_name_textView.setText(response.companyName);
            } else {
                this.company_name_textView.setText("未知");
            }

            // Cached for telPhone, which opens the call dialog with this value even when it is
            // empty.
            this.companyContact = response.companyContact;
            if (!StringUtils.isEmpty(response.companyContact)) {
                this.tel_num_textView.setText(response.companyContact);
            } else {
                this.tel_num_textView.setText("未知");
            }
            // Runs last so that orderDetail and pickCarDate already hold this response's values.
            showOrderStatus(response.status);
        }
    }

    private void showOrderStatus(String status) {
        // An empty code hides the bottom layout and the cancel button, but leaves the station
        // layouts as they were.
        if (StringUtils.isEmpty(status)) {
            this.order_status_textView.setText("未知");
            this.setBottomLayoutVisible(View.GONE);
            this.setCancelButtonVisible(View.GONE);
        } else {
            switch (status) {
                // Status 0 shows the bottom layout and the first station pair, does not change
                // cancel-button visibility, and asks the presenter for status with circle 0.
                // Status 2 shows the bottom layout but hides cancel.
                case "0":
                    this.order_status_textView.setText("已预订");
                    this.setBottomLayoutVisible(View.VISIBLE);
                    this.presenter.loadOrderStatus(0, this.pickCarDate, this.orderId);
                    this.setStationLayoutsVisible(true);
                    break;
                case "2":
                    this.order_status_textView.setText("进行中");
                    this.setBottomLayoutVisible(View.VISIBLE);
                    this.setCancelButtonVisible(View.GONE);
                    this.setStationLayoutsVisible(true);
                    break;
                case "7":
                    this.order_status_textView.setText("已取消");
                    this.setBottomLayoutVisible(View.GONE);
                    this.setCancelButtonVisible(View.GONE);
                    this.setStationLayoutsVisible(false);
                    break;
                case "3":
                    // For code 3, the label comes from the order's violation fields rather than
                    // from the code itself.
                    this.showPeccancyStatus(this.orderDetail.returnViolationStatus);
                    this.setBottomLayoutVisible(View.GONE);
                    this.setCancelButtonVisible(View.GONE);
                    this.setStationLayoutsVisible(false);
                    break;
                default:
                    this.order_status_textView.setText("未知");
                    this.setBottomLayoutVisible(View.GONE);
                    this.setCancelButtonVisible(View.GONE);
                    this.setStationLayoutsVisible(false);
                    break;
            }
        }
    }

    private void showPeccancyStatus(String violationStatus) {
        // Null is mapped to an empty string because switching on a null String throws
        // NullPointerException. The empty string then takes the default branch.
        switch (violationStatus == null ? "" : violationStatus) {
            case "0":
                order_status_textView.setText("结算中");
                break;
            case "1":
            case "4":
                order_status_textView.setText("欠费");
                break;

            // In this branch peccancyStatus decides the label: 1 and 2 have their own labels,
            // while 0 and any other value share 待查违章中. For example, codes 2 and 1 give 待处理.
            default:
                if ("0".equals(orderDetail.peccancyStatus)) {
                    order_status_textView.setText("待查违章中");
                } else if ("1".equals(orderDetail.peccancyStatus)) {
                    order_status_textView.setText("待处理");
                } else if ("2".equals(orderDetail.peccancyStatus)) {
                    order_status_textView.setText("违章未处理");
                } else {
                    order_status_textView.setText("待查违章中");
                }

                break;
        }
    }


    /**
     * Exactly one pair is visible at a time: true shows the first pick and return layouts and
     * hides the second pair, and false does the reverse.
     */
    private void setStationLayoutsVisible(boolean isVisible) {
        this.take_car_station_relativeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.return_car_station_relativeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.take_car_station_relativeLayout2.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        this.return_car_station_relativeLayout2.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCancelButtonVisible(int visible) {
        // Takes a View visibility constant such as View.GONE, not a boolean.
        this.orderDetails_cancel_order.setVisibility(visible);
    }

    private void setBottomLayoutVisible(int visible) {
        this.bottom_layout.setVisibility(visible);
    }

    @Override
    public void showCancelFailedDialog() {
        if (this.confirmDialog == null) {
            this.confirmDialog = new TipDialog(this.activity, false);
        }

        // A single-button notice: only the positive text and its callback are supplied.
        this.confirmDialog.init("提示"
                , "订单取消失败"
                , "确定"
                , null
                , new HideViewCallback(this)
                , null);

        this.confirmDialog.show();
    }

    @Override
    public void showCancelReasonDialog(List<String> reasons) {
        // The layout is inflated with no parent and installed via setContentView after show. The
        // findViewById lookups below must come after setContentView.
        RelativeLayout dialog_Info = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.dialog_cancel_reasons, null);
        this.reasonDialog = new Dialog(this.activity, R.style.ReasonsDialog);
        // An empty ColorDrawable is transparent, so only the inflated layout is drawn.
        reasonDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        reasonDialog.show();
        reasonDialog.getWindow().setContentView(dialog_Info);
        reasonDialog.findViewById(R.id.tv_warning).setVisibility(View.GONE);
        EditText editText = (EditText) reasonDialog.findViewById(R.id.et_others);
        // The free-text field is shown up front only when the list has exactly one reason. For
        // longer lists it keeps the layout's own visibility.
        if (reasons.size() == 1) {
            editText.setVisibility(View.VISIBLE);
        }

        // The 100 passed to StringUtils.getLengthFilter sets the limit applied to the typed
        // reason.
        editText.setFilters(StringUtils.getLengthFilter(activity, 100));
        ((RelativeLayout) reasonDialog.findViewById(R.id.rl_cancel)).setOnClickListener(new DismissDialogClickListener(this));
        ((RelativeLayout) reasonDialog.findViewById(R.id.rl_sure)).setOnClickListener(new ReasonSureClickListener(this, reasons, editText));
        // The adapter takes an array copy. The original list goes to the confirm listener, which
        // maps the selected index back onto it.
        String[] reasonArray = reasons.toArray(new String[reasons.size()]);
        ReasonAdapter reasonAdapter = new ReasonAdapter(this.activity, reasonArray);
        ListView listView = (ListView) reasonDialog.findViewById(R.id.lv_reasons);
        // The row listener receives the adapter, the list view and the edit text. Single choice
        // mode keeps at most one row checked.
        listView.setOnItemClickListener(new ReasonItemClickListener(this, reasonAdapter, listView, editText));
        listView.setAdapter(reasonAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void showProgress() {
        // The guard keeps repeated calls from showing the dialog a second time.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // The guard makes this safe to call when no spinner is showing.
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void loadOrderDetail(String message) {
        // Shows the message as a toast; a null or empty message is ignored.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(this.activity, message);
        }
    }

    @Override
    public void onOrderCancelled() {
        // Both controls are hidden immediately rather than waiting for the reloaded details to set
        // them.
        this.presenter.loadOrderDetail(this.orderId);
        this.setCancelButtonVisible(View.GONE);
        this.setBottomLayoutVisible(View.GONE);
    }

    @Override
    public void updateReturnStation(String station) {
        // Sends type 3, the station text, the order id and the cached return address to the
        // location screen. orderDetail must already be loaded, or reading the address fails.
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        bundle.putString("data", station);
        bundle.putString("orderId", this.orderId);
        bundle.putString("returnCarStationAddr", this.orderDetail.returnCarStationAddress);
        this.activity.openActivity(CarOrStationLocActivity2.class, bundle);
    }

    /**
     * Reached through BackClickListener, which the binder attaches. The event is posted in both
     * branches, after navigation has started.
     */
    @OnClick(R.id.orderDetails_back)
    void toBack() {
        if (this.isClear) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isClear", true);
            this.activity.openActivityClearTop(this.activity, OrdersManageActivity.class, bundle);
        } else {
            this.activity.finish();
        }

        EventBus.getDefault().post(new FromOrderDetailsEvent());
    }

    @OnClick(R.id.orderDetails_cancel_order)
    void cancelOrder() {
        showCancelOrderDialog();
    }

    /**
     * Passes the cached contact, which stays null until an order has been shown.
     */
    @OnClick(R.id.tel_num_relativeLayout)
    void telPhone() {
        showCallDialog(this.companyContact);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every view field. Dropping the presenter means a new one must be set
        // before any further load.
        ButterKnife.unbind(this);
        this.presenter = null;
    }
}
