/*
 * Wraps ProgressDialog as a spinner with a message that touching outside does not dismiss. The
 * extra show and close methods are aliases, and each closing method dismisses only while the
 * dialog is showing.
 */
package lib.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框: 转圈 + 提示文字
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        this(context, "加载中...");
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // Indeterminate mode shows a spinner instead of a progress value.
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        this(context, message);
        setCancelable(cancelable);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }

    public void showDialog() {
        show();
    }

    public void setLoadingText(String message) {
        setMessage(message);
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    public void close() {
        // The isShowing check lets close be called again after the dialog is gone without calling
        // dismiss a second time.
        if (isShowing()) {
            dismiss();
        }
    }

    public void dismissDialog() {
        close();
    }

    public void finishLoading() {
        close();
    }
}
