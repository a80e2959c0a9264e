/*
 * Shows a request under review, with buttons to confirm or cancel and a link to the history.
 * initViews sets a home toolbar, finds the detail labels and registers this activity as click
 * listener on the history link and both buttons. widgetClick routes taps by id. The confirm and
 * history taps show toasts, and the cancel button opens a dialog whose two buttons also report to
 * widgetClick and only dismiss it.
 */
package cn.zaldarix.app.activity.enterprise;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.zhy.android.percent.support.PercentLinearLayout;

import lib.common.util.ScreenUtils;
import lib.common.util.ToastUtils;

/**
 * 审核中界面
 */
public class UnderVerifyActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView historyText;
    private TextView takeTimeText;
    private TextView returnTimeText;
    private TextView usePositionText;
    private TextView carTypeText;
    private TextView cardNumText;
    private TextView carInfoText;
    private PercentLinearLayout rootLayout;
    private Button cancelButton;
    private Button applyButton;
    private Button cancelDialogButton;
    private Button applyDialogButton;
    private Dialog cancelDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_under_verify;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void widgetClick(View v) {
        // btn_cancel_dialog and btn_apply_dialog exist only inside cancelDialog, so these branches
        // run only after showCancelDialog has set the field.
        switch (v.getId()) {
            case R.id.btn_apply:
                ToastUtils.show(getApplicationContext(), "sure");
                break;
            case R.id.tv_history1:
                ToastUtils.show(getApplicationContext(), "history");
                break;
            case R.id.btn_cancel:
                showCancelDialog();
                break;
            case R.id.btn_cancel_dialog:
                cancelDialog.dismiss();
                break;
            case R.id.btn_apply_dialog:
                cancelDialog.dismiss();
                break;

            default:
                break;
        }

    }

    private void initViews() {
        rootLayout = (PercentLinearLayout) findView(R.id.pll_root);
        toolbar = (Toolbar) findView(R.id.toolbar);
        ToolbarHelper.setupHomeToolbar(this, toolbar, R.string.under_apply);
        historyText = (TextView) findView(R.id.tv_history1);
        historyText.setOnClickListener(this);
        takeTimeText = (TextView) findView(R.id.tv_take_time);
        returnTimeText = (TextView) findView(R.id.tv_return_time);
        usePositionText = (TextView) findView(R.id.tv_use_car_position);
        carTypeText = (TextView) findView(R.id.tv_car_type1);
        cardNumText = (TextView) findView(R.id.tv_card_num);
        carInfoText = (TextView) findView(R.id.tv_car_info);
        cancelButton = (Button) findView(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        applyButton = (Button) findView(R.id.btn_apply);
        applyButton.setOnClickListener(this);
    }

    private void showCancelDialog() {
        // A new dialog is built on every tap, so the button fields rebound below belong to the
        // latest dialog.
        int width = ScreenUtils.getInstance(this).getWidth();
        cancelDialog = new Dialog(this, R.style.update_dialog);
        cancelDialog.setContentView(R.layout.layout_cancel_enterprise1);
        // Touching outside, like the back key, cancels the dialog and runs
        // UnderVerifyCancelListener. The plain dismiss used by the two buttons does not run it.
        cancelDialog.setCanceledOnTouchOutside(true);
        cancelDialog.setOnCancelListener(new UnderVerifyCancelListener(this));
        Window window = cancelDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is five sixths of the screen, with integer division done first: 1080 px gives
        // 180 * 5 = 900, and 1000 px gives 166 * 5 = 830.
        params.width = (width / 6) * 5;
        window.setAttributes(params);
        // The buttons are looked up in the dialog's own content, since they belong to
        // layout_cancel_enterprise1.
        cancelDialogButton = (Button) cancelDialog.findViewById(R.id.btn_cancel_dialog);
        cancelDialogButton.setOnClickListener(this);
        applyDialogButton = (Button) cancelDialog.findViewById(R.id.btn_apply_dialog);
        applyDialogButton.setOnClickListener(this);
        cancelDialog.show();
    }


}
