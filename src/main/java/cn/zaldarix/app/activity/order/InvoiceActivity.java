/*
 * Invoice screen with two modes, chosen once in initView from the "submit" extra. Apply mode hides
 * the progress block and wires the confirm button to applyInvoice, which posts order id, title and
 * address to INVOICE_APPLY. Progress mode hides the apply form and calls loadProgress at once,
 * asking INVOICE_PROGRESS for the same order. Each request shows the loading dialog first and goes
 * through NetHelper with a callback holding this activity. refreshProgress copies progressBean's
 * four fields into the text views, so progressBean must be assigned before it is called.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.bean.InvoiceProgressBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.Map;

import lib.common.util.LoadingDialog;
import lib.common.util.StringUtils;

/**
 * 发票: extra "submit" true applies for the invoice of "orderId", false shows its progress.
 */
public class InvoiceActivity extends BaseActivity {
    static final Object TAG = "InvoiceActivity";
    String orderId;
    boolean canApply;
    LoadingDialog loadingDialog;
    /**
     * Not assigned anywhere in this class; it is set from outside and only read by
     * refreshProgress.
     */
    InvoiceProgressBean progressBean;
    TextView applyButton;
    private EditText titleEdit;
    private EditText addressEdit;
    private TextView statusText;
    private TextView titleText;
    private TextView amountText;
    private TextView expressText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initView() {
        // getExtras() gives null when the intent carries no extras, so this screen has to be
        // started with its extras bundle.
        Bundle extras = getIntent().getExtras();
        orderId = extras.getString("orderId");
        // A missing "submit" falls back to false, which means progress mode.
        canApply = extras.getBoolean("submit", false);
        loadingDialog = new LoadingDialog(this);
        ((View) findView(R.id.back)).setOnClickListener(this);
        applyButton = findView(R.id.tv_confirm);
        titleEdit = findView(R.id.et_invoice_title);
        addressEdit = findView(R.id.et_invoice_address);
        statusText = findView(R.id.tv_invoice_status);
        titleText = findView(R.id.tv_invoice_title);
        amountText = findView(R.id.tv_invoice_amount);
        expressText = findView(R.id.tv_invoice_express);
        // The mode is fixed here; nothing later in this class switches between the apply form and
        // the progress view.
        if (canApply) {
            ((View) findView(R.id.ll_invoice_progress)).setVisibility(View.GONE);
            applyButton.setOnClickListener(this);
        } else {
            ((View) findView(R.id.ll_invoice_apply)).setVisibility(View.GONE);
            loadProgress();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                applyInvoice();
                break;
        }
    }

    private void applyInvoice() {
        String title = titleEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Guard so that a progress-mode screen never sends an application, whatever triggers this
        // method.
        if (!canApply) {
            return;
        }
        // No second tap while sending; InvoiceApplyCallback re-attaches the listener on failure.
        applyButton.setEnabled(false);
        applyButton.setOnClickListener(null);
        loadingDialog.show();
        // Title and address are sent trimmed; empty strings go out as they are, since no length
        // check is made here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("title", title);
        params.put("address", address);
        NetHelper.request(this, ApiUrls.INVOICE_APPLY, params, new InvoiceApplyCallback(this));
    }

    private void loadProgress() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.INVOICE_PROGRESS, params, new InvoiceProgressCallback(this));
    }

    /**
     * Package-private and final so the callback classes in this package can call it on this
     * activity.
     */
    final void refreshProgress() {
        setTextOrEmpty(statusText, progressBean.status);
        setTextOrEmpty(titleText, progressBean.title);
        // The ¥ prefix is added only when amount is non-empty. For example, "120" shows as "¥120",
        // while an empty amount gives empty text rather than a bare ¥.
        setTextOrEmpty(amountText, StringUtils.isEmpty(progressBean.amount) ? "" : "¥" + progressBean.amount);
        setTextOrEmpty(expressText, progressBean.expressNumber);
    }
}
