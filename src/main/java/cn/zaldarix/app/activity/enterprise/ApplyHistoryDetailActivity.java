/*
 * Shows the history record of one application. It reads the application id from the launching
 * intent, asks the server for the detail while a loading dialog is up, and fills the labelled rows
 * from the GrcmApplyDetailBean held in detail. initView has to run first, because it binds the
 * views and builds the loading and call dialogs that loadDetail and callPhone use. The request is
 * sent on resume while dataLoaded is false. Tapping the approver's phone row offers to call that
 * number.
 */
package cn.zaldarix.app.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.bean.GrcmApplyDetailBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.ItemOfApplyFailView;
import cn.zaldarix.zhidao.R;

import lib.common.util.LoadingDialog;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyHistoryDetailActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.ioafv_apply_datetime)
    public ItemOfApplyFailView
            ioafv_apply_datetime;
    @Bind(R.id.tv_status)
    public TextView tv_status;
    @Bind(R.id.ioafv_card_num)
    public ItemOfApplyFailView ioafv_card_num;
    @Bind(R.id.ioafv_apply_car_name_type)
    public ItemOfApplyFailView
            ioafv_apply_car_name_type;
    @Bind(R.id.ioafv_pick_car_date_time)
    public ItemOfApplyFailView
            ioafv_pick_car_date_time;
    @Bind(R.id.ioafv_return_car_date_time)
    public ItemOfApplyFailView
            ioafv_return_car_date_time;
    @Bind(R.id.ioafv_pick_car_loc)
    public ItemOfApplyFailView ioafv_pick_car_loc;
    @Bind(R.id.ioafv_appliedby)
    public ItemOfApplyFailView ioafv_appliedby;
    @Bind(R.id.ioafv_appliedby_phone)
    public ItemOfApplyFailView
            ioafv_appliedby_phone;
    @Bind(R.id.ioafv_appliedby_note)
    public ItemOfApplyFailView
            ioafv_appliedby_note;
    /**
     * Checked in onResume; while it stays false, every resume sends the request again.
     */
    public boolean dataLoaded = false;
    LoadingDialog progressDialog;
    GrcmApplyDetailBean detail;
    /**
     * Stays null when the intent has no extras or no id, in which case loadDetail skips the
     * request.
     */
    private String applyId;
    /**
     * Set by showDetail for status "3" and not reset anywhere in this class; it decides whether
     * the approver rows are shown.
     */
    private boolean cancelled = false;
    private TipDialog callDialog;
    /**
     * Holds the approver's phone number once callPhone has run.
     */
    String statusText;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_history_detail;
    }

    @Override
    public void initView() {
        // Binding comes first, because initDialogs passes the bound toolbar to ToolbarHelper.
        ButterKnife.bind(this);
        readIntentExtras();
        initDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!dataLoaded) {
            loadDetail();
        }
    }

    final void loadDetail() {
        // When applyId is empty, only a toast appears; no loading dialog is shown and no request
        // is sent.
        if (StringUtils.isEmpty(applyId)) {
            ToastUtils.show(getApplicationContext(), "上一个页面传递来的id为空");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("applyId", applyId);
            // progressDialog is created in initDialogs, so initView must have run before this
            // point.
            progressDialog.show();
            // The callback is given this activity, and the response reaches the screen through it,
            // since request returns nothing used here.
            NetHelper.request(this, ApiUrls.APPLY_HISTORY_DETAIL, params, new
                    ApplyHistoryDetailCallback(this));
        }
    }

    /**
     * Expects detail to be set, because its fields are read without a check.
     */
    final void showDetail() {
        ioafv_apply_datetime.setItemValue(detail.applyDate);
        // Status codes "0" to "3" map to four labels. Any other value, or an empty one, leaves
        // tv_status as it was. Only "3" marks the record as cancelled.
        if (!StringUtils.isEmpty(detail.status)) {
            if (detail.status.equals("0")) {
                tv_status.setText("待审核");
            } else if (detail.status.equals("1")) {
                tv_status.setText("未通过");
            } else if (detail.status.equals("2")) {
                tv_status.setText("已通过");
            } else if (detail.status.equals("3")) {
                tv_status.setText("已取消");
                cancelled = true;
            }
        }
        ioafv_card_num.setItemValue(detail.cardNum);
        // Builds the car label as name, or name/license. For example, carName "A" with license "B"
        // gives "A/B", and with no license just "A". With no carInfo or no carName, sb stays null
        // and the row keeps its earlier value.
        StringBuffer sb = null;
        if (null != detail.carInfo && !StringUtils.isEmpty(detail.carInfo.carName)) {
            sb = new StringBuffer();
            sb.append(detail.carInfo.carName);
            if (!StringUtils.isEmpty(detail.carInfo.license)) {
                sb.append("/").append(detail.carInfo.license);
            }
        }
        if (null != sb && sb.length() > 0) {
            ioafv_apply_car_name_type.setItemValue(sb.toString());
        }

        ioafv_pick_car_date_time.setItemValue(detail.pickCarDate);
        ioafv_return_car_date_time.setItemValue(detail.returnCarDate);
        ioafv_pick_car_loc.setItemValue(detail.pickCarStationName);
        // A cancelled application has no approver details to show
        if (!cancelled) {
            ioafv_appliedby.setVisibility(View.VISIBLE);
            ioafv_appliedby_phone.setVisibility(View.VISIBLE);
            ioafv_appliedby_note.setVisibility(View.VISIBLE);
            ioafv_appliedby.setItemValue(detail.approver);
            ioafv_appliedby_phone.setItemValue(detail.approverPhone);
            ioafv_appliedby_note.setItemValue(detail.approverNote);
        } else {
            ioafv_appliedby.setVisibility(View.GONE);
            ioafv_appliedby_phone.setVisibility(View.GONE);
            ioafv_appliedby_note.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the loading dialog and sets up the toolbar with a back action and this screen's
     * title. It also prepares the call dialog, which starts out showing the contact_phone string
     * with one confirm button.
     */
    private void initDialogs() {
        progressDialog = new LoadingDialog(this);
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string
                .apply_grcm_histroy);
        // Both callbacks return false. callPhone swaps in CallPhoneDialogListener before the dialog
        // is shown.
        callDialog = new TipDialog(this, true, new TipDialog
                .DialogRequestListener() {
            @Override
            public boolean confirm(TipDialog dialog) {
                return false;
            }

            @Override
            public boolean cancel(TipDialog dialog) {
                return false;
            }
        });
        callDialog.setContent("", getResources().getString(R.string
                .contact_phone), "确定", null);
    }

    @OnClick(R.id.ioafv_appliedby_phone)
    public void callPhone(ItemOfApplyFailView view) {
        // Does nothing until a detail has arrived, or when it has no approver phone, so the dialog
        // is only shown with a number in it.
        if (null != detail && !StringUtils.isEmpty(detail.approverPhone)) {
            // Replaces the placeholder content from initDialogs with the number and two buttons,
            // then swaps the callback for CallPhoneDialogListener before showing the dialog.
            callDialog.setContent(null, detail.approverPhone, "取消", "呼出");
            statusText = detail.approverPhone;
            callDialog.setCallback(new CallPhoneDialogListener(this));
            callDialog.show();
        }
    }

    private void readIntentExtras() {
        // Reset first, so a missing extra leaves applyId null instead of an earlier value.
        applyId = null;
        Intent intent = ApplyHistoryDetailActivity.this.getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                applyId = extras.getString("grcm_apply_history_detail_id", null);
            }
        }
    }
}
