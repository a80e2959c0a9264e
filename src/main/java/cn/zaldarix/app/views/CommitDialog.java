/*
 * Builds a title-less confirmation dialog in code, with a title, a list of rows, and cancel and
 * confirm buttons. show(bean) rebuilds the rows from a CommitDialogBean and opens the dialog. Any
 * click is sent to the one PayViewListener. showOrder and showDialog are aliases of show(bean),
 * and close and dismissDialog are aliases of dismiss. The three setters write the same listener
 * field, so the last call wins.
 */
package cn.zaldarix.app.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.bean.CommitDialogBean;
import lib.common.util.StringUtils;

/**
 * 提交订单确认对话框: 列出 CommitDialogBean 的内容, "取消"/"确认"交给 PayViewListener
 */
public class CommitDialog extends Dialog implements View.OnClickListener {
    /**
     * Cleared and refilled on each show(bean).
     */
    private final LinearLayout rows;
    /**
     * Kept so onClick can tell cancel from confirm. The confirm button is not stored.
     */
    private final TextView cancelButton;
    private PayViewListener listener;

    public CommitDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // 16 dp in pixels, used for the title, the rows and the buttons.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("确认订单信息");
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(pad, 0, pad, pad);
        root.addView(rows);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = button(context, "取消", Color.parseColor("#9E9E9E"), pad);
        // Weight 1 with width 0 makes the two buttons split the width equally.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "确认", Color.parseColor("#43A047"), pad),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(Context context, String text, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setOnClickListener(this);
        return button;
    }

    public void setOnCommitListener(PayViewListener listener) {
        this.listener = listener;
    }

    public void setPayActionListener(PayViewListener listener) {
        this.listener = listener;
    }

    public void setListener(PayViewListener listener) {
        this.listener = listener;
    }

    public void showOrder(CommitDialogBean bean) {
        show(bean);
    }

    public void showDialog(CommitDialogBean bean) {
        show(bean);
    }

    public void show(CommitDialogBean bean) {
        // "2" 门店预约, 其余为分时租车
        boolean store = "2".equals(bean.type);
        // Clearing first stops the rows from piling up when the dialog is shown again.
        rows.removeAllViews();
        addRow(store ? "车型" : "车辆", bean.carName);
        addRow("车牌号", bean.license);
        addRow(store ? "取车门店" : "取车网点", bean.pickAddress);
        addRow(store ? "还车门店" : "还车地点", bean.returnAddress);
        addRow("取车时间", bean.pickTime);
        addRow("还车时间", bean.returnTime);
        // The "¥" prefix is added only to a non-empty price. Otherwise null is passed, so the row
        // is skipped.
        addRow("费用合计", StringUtils.isEmpty(bean.totalPrice) ? null : "¥" + bean.totalPrice);
        show();
    }

    // 空值的行不显示
    private void addRow(String name, String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        TextView row = new TextView(getContext());
        row.setText(name + "：" + value);
        row.setTextColor(Color.DKGRAY);
        // This padding is 8 raw pixels, not scaled by density.
        row.setPadding(0, 8, 0, 8);
        rows.addView(row);
    }

    public void close() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing and do not close the dialog.
        if (listener == null) {
            return;
        }
        // Every view other than cancelButton counts as confirm.
        if (v == cancelButton) {
            listener.onCancel();
        } else {
            listener.onConfirm();
        }
    }
}
