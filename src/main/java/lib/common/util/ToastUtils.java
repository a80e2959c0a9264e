/*
 * Shows short or long toasts for text, string resources or int values. Every path ends in
 * showWithDuration, which skips the toast when the context is null.
 */
package lib.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        showWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // The resource is looked up only after the null check, because getString is called on
            // the context itself.
            show(context, context.getString(resId));
        }
    }

    public static void showToastLong(Context context, String text) {
        showWithDuration(context, text, Toast.LENGTH_LONG);
    }

    public static void showValue(Context context, int value) {
        // The int is converted to text first, so it is never taken as a string resource id, as
        // Toast.makeText(context, int, ...) would take it.
        show(context, String.valueOf(value));
    }

    public static void showWithDuration(Context context, String text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
