/*
 * Holds app-wide settings: a data directory path under external storage, image size limits, and
 * one lazily created instance that owns the payment-type labels. Callers reach the labels only
 * through getInstance().getPaymentTypes(), which hands back the live map itself rather than a
 * copy.
 */
package cn.zaldarix.app.tools;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    /**
     * Stays null until the first getInstance call creates it.
     */
    private static AppConfig instance;
    /**
     * 应用存放数据的目录
     */
    public static final String appDirectory = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "carshare";
    /**
     * 图片的最大宽度
     */
    public static int imageWidthLimit = 500;
    /**
     * 图片的最大高度
     */
    public static int imageHeightLimit = 200;

    /**
     * Keys are numeric code strings. Code "0" maps to the placeholder "--", and codes with no
     * entry, such as "6", give null on lookup.
     */
    private Map<String, String> paymentTypes = new HashMap<String, String>();

    private AppConfig() {

        paymentTypes.put("0", "--");
        paymentTypes.put("1", "支付宝");
        paymentTypes.put("2", "银联");
        paymentTypes.put("3", "财付通");
        paymentTypes.put("4", "预授权");
        paymentTypes.put("5", "余额");
        paymentTypes.put("10", "易付宝");
        paymentTypes.put("9", "微信");
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public Map<String, String> getPaymentTypes() {
        return paymentTypes;
    }

}
