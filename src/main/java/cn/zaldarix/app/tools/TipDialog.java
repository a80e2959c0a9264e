/*
 * Builds a general message dialog in code: an optional title, an optional icon, either text or a
 * caller's view, and a row of two equal-width buttons. The setContent variants fill the dialog and
 * choose per-button ConfirmCallbacks and one- or two-button mode. setListener sets the dialog-wide
 * DialogCallback, and onClick routes every button press. Each setContent call resets what the
 * previous one showed, so one instance can be reused. The forwarding methods at the end offer
 * further names for these same operations.
 */
package cn.zaldarix.app.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示对话框: 标题、文字或自定义内容, 以及一到两个按钮(左、右)。
 * <p>
 * A button with its own ConfirmCallback only calls it (the callback closes the dialog itself).
 * A button without one closes the dialog and then tells the dialog's DialogCallback: the right
 * button (or the only one) is confirm, the left one is cancel. A button with no text is hidden.
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    /**
     * Listener that decides itself: returning true keeps the dialog open, false closes it.
     */
    public interface DialogRequestListener extends DialogCallback {
        /**
         * Called for the confirm button in place of onConfirm; the onConfirm default chain then
         * never runs from onClick.
         */
        boolean confirm(TipDialog dialog);

        /**
         * Called for the left button while the right button is visible, in place of onCancel.
         */
        boolean cancel(TipDialog dialog);
    }

    private final TextView titleText;
    private final ImageView iconImage;
    private final TextView contentText;
    /**
     * Holds the caller's view for the custom setContent forms and stays hidden for text content.
     */
    private final FrameLayout customLayout;
    private final Button leftButton;
    private final Button rightButton;

    /**
     * These defaults show until a setContent or setButtonTexts call replaces them; the constructor
     * shows both buttons with them.
     */
    private String leftText = "确定";
    private String rightText = "取消";
    private ConfirmCallback leftCallback;
    private ConfirmCallback rightCallback;
    private DialogCallback dialogCallback;
    /**
     * Kept so that setButtonTexts can apply new texts without bringing back a right button that a
     * one-button setContent hid.
     */
    private boolean singleButton;

    public TipDialog(Context context, boolean cancelable) {
        this(context, cancelable, null);
    }

    public TipDialog(Context context, boolean cancelable, DialogCallback callback) {
        super(context);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One flag controls both the back key and touches outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        dialogCallback = callback;

        // Sizes are in dp and converted by dp(); the bottom padding is half, so the buttons sit
        // closer to the edge.
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(280));
        root.setPadding(pad, pad, pad, pad / 2);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleText);

        iconImage = new ImageView(context);
        iconImage.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconParams.topMargin = pad / 2;
        root.addView(iconImage, iconParams);

        contentText = new TextView(context);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTextSize(15);
        contentText.setPadding(0, pad, 0, pad);
        root.addView(contentText);

        customLayout = new FrameLayout(context);
        customLayout.setVisibility(View.GONE);
        root.addView(customLayout);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new Button(context);
        rightButton = new Button(context);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Width 0 with weight 1 gives each visible button half the row; when one is hidden, the
        // other takes the whole row.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        // The dialog starts with no title and both default buttons until content is set.
        showTitle(null);
        applyButtons(false);
    }

    /**
     * 文字内容, 左右按钮的文字和各自的回调(为空的回调: 关闭对话框)。
     */
    public void setContent(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        showTitle(title);
        // Clears any icon or custom view left from an earlier call, since the dialog may be
        // reused.
        iconImage.setVisibility(View.GONE);
        customLayout.removeAllViews();
        customLayout.setVisibility(View.GONE);
        contentText.setText(content);
        contentText.setVisibility(View.VISIBLE);
        this.leftCallback = leftCallback;
        this.rightCallback = rightCallback;
        this.leftText = leftText;
        this.rightText = rightText;
        // Two-button mode; the right button still hides when rightText is empty.
        applyButtons(false);
    }

    /**
     * 文字内容, 按钮交给对话框的 DialogCallback。
     */
    public void setContent(String title, String content, String leftText, String rightText) {
        // Null per-button callbacks send both clicks through onClick to the DialogCallback.
        setContent(title, content, leftText, rightText, null, null);
    }

    /**
     * 带图标的文字内容, 按钮交给 DialogCallback。
     */
    public void setIconMessage(String title, int iconRes, String content, String leftText,
            String rightText) {
        // The icon is set after setContent, because setContent hides it.
        setContent(title, content, leftText, rightText);
        iconImage.setImageResource(iconRes);
        iconImage.setVisibility(View.VISIBLE);
    }

    /**
     * 自定义内容, 两个按钮(文字由 setButtonTexts 设置)。
     */
    public void setContent(String title, View view, ConfirmCallback leftCallback,
            ConfirmCallback rightCallback) {
        showTitle(title);
        iconImage.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        customLayout.removeAllViews();
        // A View can have only one parent, and addView throws if it already has one, so the view
        // is detached first; this lets the same view be shown again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customLayout.addView(view);
        customLayout.setVisibility(View.VISIBLE);
        this.leftCallback = leftCallback;
        this.rightCallback = rightCallback;
        // Button texts are not changed here; they stay as last set, for example by setButtonTexts.
        applyButtons(false);
    }

    /**
     * 自定义内容, 只有一个按钮。
     */
    public void setContent(String title, View view, ConfirmCallback callback) {
        setContent(title, view, callback, null);
        // Runs after the two-button setup to hide the right button, so in onClick the left button
        // then counts as confirm.
        applyButtons(true);
    }

    public void setButtonTexts(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
        // Keeps the current one- or two-button mode.
        applyButtons(singleButton);
    }

    public void setListener(DialogCallback callback) {
        // Replaces any callback given to the constructor.
        dialogCallback = callback;
    }

    @Override
    public void onClick(View v) {
        boolean left = v == leftButton;
        // Both buttons share this listener and are told apart by identity with leftButton.
        ConfirmCallback callback = left ? leftCallback : rightCallback;
        if (callback != null) {
            callback.onConfirm();
            return;
        }
        // Worked cases: the right button is confirm; the left button with the right one visible is
        // cancel; the left button with the right one hidden (one-button mode or empty rightText)
        // is confirm.
        boolean confirm = !left || rightButton.getVisibility() != View.VISIBLE;
        if (dialogCallback instanceof DialogRequestListener) {
            DialogRequestListener listener = (DialogRequestListener) dialogCallback;
            // A false result dismisses the dialog here, and nothing else is called afterwards.
            boolean keep = confirm ? listener.confirm(this) : listener.cancel(this);
            if (!keep) {
                dismiss();
            }
            return;
        }
        // Dismissing before the callback means a callback that shows another dialog, or shows this
        // one again, is not undone.
        dismiss();
        // With no DialogCallback, a click only closes the dialog.
        if (dialogCallback != null) {
            if (confirm) {
                dialogCallback.onConfirm();
            } else {
                dialogCallback.onCancel();
            }
        }
    }

    private void showTitle(String title) {
        titleText.setText(title);
        // An empty or null title takes no space.
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    private void applyButtons(boolean single) {
        singleButton = single;
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        // Empty or null text hides a button; the right button is also hidden in one-button mode.
        leftButton.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(single || TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds the result: 16 dp at density 1.5 is 24 px, and 1 dp
        // at 1.5 is 2 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- other names the callers use for the same things ----

    public void setup(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void setMessage(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void init(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void setButtons(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void setConfirm(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void setTextsAndListeners(String title, String content, String leftText,
            String rightText, ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void setMessageContent(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void showMessage(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void setDialogContent(String title, String content, String leftText, String rightText,
            ConfirmCallback leftCallback, ConfirmCallback rightCallback) {
        setContent(title, content, leftText, rightText, leftCallback, rightCallback);
    }

    public void setTexts(String title, String content, String leftText, String rightText) {
        setContent(title, content, leftText, rightText);
    }

    public void a(String title, String content, String leftText, String rightText) {
        setContent(title, content, leftText, rightText);
    }

    public void setTipContent(String title, int iconRes, String content, String leftText,
            String rightText) {
        setIconMessage(title, iconRes, content, leftText, rightText);
    }

    public void setContentWithIcon(String title, int iconRes, String content, String leftText,
            String rightText) {
        setIconMessage(title, iconRes, content, leftText, rightText);
    }

    // The confirm text comes first here; it goes on the right button.
    public void initWithIcon(String title, int iconRes, String content, String confirmText,
            String cancelText) {
        // Swapped into setIconMessage's left/right order; with no per-button callbacks, a click on
        // the confirm button reaches DialogCallback.onConfirm.
        setIconMessage(title, iconRes, content, cancelText, confirmText);
    }

    public void setContentWithTwoButtons(String title, View view, ConfirmCallback leftCallback,
            ConfirmCallback rightCallback) {
        setContent(title, view, leftCallback, rightCallback);
    }

    public void setup(String title, View view, ConfirmCallback leftCallback,
            ConfirmCallback rightCallback) {
        setContent(title, view, leftCallback, rightCallback);
    }

    public void setCustomContent(String title, View view, ConfirmCallback leftCallback,
            ConfirmCallback rightCallback) {
        setContent(title, view, leftCallback, rightCallback);
    }

    public void setCustomView(String title, View view, ConfirmCallback leftCallback,
            ConfirmCallback rightCallback) {
        setContent(title, view, leftCallback, rightCallback);
    }

    /**
     * An overload taking a title and callbacks, separate from Dialog's setContentView(View) used
     * by the constructor; it only forwards to the two-button setContent.
     */
    public void setContentView(String title, View view, ConfirmCallback leftCallback,
            ConfirmCallback rightCallback) {
        setContent(title, view, leftCallback, rightCallback);
    }

    public void showView(String title, View view, ConfirmCallback leftCallback,
            ConfirmCallback rightCallback) {
        setContent(title, view, leftCallback, rightCallback);
    }

    public void setCustomView(String title, View view, ConfirmCallback callback) {
        // With a null callback, the single button dismisses the dialog and reaches
        // DialogCallback.onConfirm.
        setContent(title, view, callback);
    }

    public void setCustomContent(String title, View view, ConfirmCallback callback) {
        setContent(title, view, callback);
    }

    public void setupView(String title, View view, ConfirmCallback callback) {
        setContent(title, view, callback);
    }

    public void setButtonText(String leftText, String rightText) {
        setButtonTexts(leftText, rightText);
    }

    public void setButtonLabels(String leftText, String rightText) {
        setButtonTexts(leftText, rightText);
    }

    public void setButtons(String leftText, String rightText) {
        setButtonTexts(leftText, rightText);
    }

    /**
     * Unlike the other setup overloads, which set content, this one only sets button texts.
     */
    public void setup(String leftText, String rightText) {
        setButtonTexts(leftText, rightText);
    }

    public void setConfirmListener(DialogCallback callback) {
        setListener(callback);
    }

    public void setCallback(DialogCallback callback) {
        setListener(callback);
    }

    /**
     * a(DialogCallback) sets the listener, while a(String, String, String, String) sets text
     * content.
     */
    public void a(DialogCallback callback) {
        setListener(callback);
    }

    public void showDialog() {
        show();
    }

    public void display() {
        show();
    }

    public void showIconDialog() {
        show();
    }

    /**
     * b() shows the dialog and is unrelated to DialogCallback.b().
     */
    public void b() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * close and dismissDialog close the dialog without going through onClick, so no DialogCallback
     * or button callback method runs.
     */
    public void close() {
        dismiss();
    }
}
