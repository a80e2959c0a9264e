/*
 * Shows a short toast through the application context and does nothing when the static enabled
 * flag is false, the text is null or empty, or MyApplication has no context.
 */
package cn.zaldarix.app.tools;

import android.widget.Toast;

import cn.zaldarix.app.MyApplication;
import lib.common.util.StringUtils;

/**
 * 
 * description ：Toast提示的帮助类
 * 
 */
public class ToastHelper
{

    /**
     * One global switch for every caller; setting it to false silences all showToast calls.
     */
    public static boolean enabled = true;

    /**
     * 在Toast中显示文本
     */
    public static void showToast(CharSequence info)
    {
        if (enabled && info != null && !StringUtils.isEmpty(info.toString()))
        {
            if (MyApplication.getAppContext() != null)
            {
                Toast.makeText(MyApplication.getAppContext(), info, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
