/*
 * Builds a bottom menu entirely in code: three text rows stacked on a light grey background, with
 * the cancel row set apart by a gap, inside a full-width PopupWindow. Each row gets a listener
 * built with this picker, through which it can reach the package-visible popup and actionListener;
 * setMenuListener fills actionListener.
 */
package cn.zaldarix.app.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 更换头像的底部弹窗: "从相册选择"(positive)、"拍照"(negative)、"取消"; 具体动作由 PopupActionListener 完成,
 * 通常是 TakePhotoHelper.pickImageFromGallery / takePhoto
 */
public class AvatarPicker {
    final PopupWindow popup;
    PopupActionListener actionListener;

    public AvatarPicker(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#F2F2F2"));
        content.addView(item(context, "从相册选择", new PopupPositiveClickListener(this)));
        content.addView(item(context, "拍照", new PopupNegativeClickListener(this)));
        TextView cancel = item(context, "取消", new PopupCancelClickListener(this));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap is converted from dp by screen density: at density 2.0, 8 dp is 16 px, and the
        // grey background shows through between the rows.
        lp.topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        content.addView(cancel, lp);
        // The last argument makes the popup focusable.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    private TextView item(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#212121"));
        item.setBackgroundColor(Color.WHITE);
        item.setText(text);
        item.setOnClickListener(listener);
        return item;
    }

    public void setMenuListener(PopupActionListener listener) {
        actionListener = listener;
    }

    /** 在 anchor 所在窗口的底部弹出 */
    public void show(View anchor) {
        // The anchor's root view is used, so any view in the window will do; offsets 0,0 put the
        // menu flush with the bottom edge.
        popup.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
