package cn.zaldarix.app.tools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出窗口, 内容来自布局。布局在第一次显示时才加载并交给子类绑定(那时子类的字段已经赋值)。
 */
public abstract class BasePopup extends PopupWindow {

    private final Activity activity;
    private final int layoutId;

    public BasePopup(Activity activity, int layoutId) {
        this(activity, layoutId, true, null);
    }

    /**
     * @param cancel     a touch outside the popup or the back key closes it
     * @param background window background; null means transparent
     */
    public BasePopup(Activity activity, int layoutId, boolean cancel, Drawable background) {
        super(activity);
        this.activity = activity;
        this.layoutId = layoutId;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(cancel);
        setOutsideTouchable(cancel);
        setBackgroundDrawable(background != null ? background : new ColorDrawable(Color.TRANSPARENT));
    }

    // Subclasses bind their views under one of these names, each handing on to the next.
    protected void initContentView(View contentView) {
        bindViews(contentView);
    }

    protected void bindViews(View view) {
        bindClickListeners(view);
    }

    protected void bindClickListeners(View view) {
    }

    /**
     * 在 anchor 所在窗口的底部显示。
     */
    public void show(View anchor) {
        if (getContentView() == null) {
            View view = LayoutInflater.from(activity).inflate(layoutId, null);
            setContentView(view);
            initContentView(view);
        }
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    public void show() {
        show(activity.getWindow().getDecorView());
    }
}
