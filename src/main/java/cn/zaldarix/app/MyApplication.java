package cn.zaldarix.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.baidu.location.BDLocation;

import java.util.UUID;

import cn.zaldarix.app.bean.City;
import cn.zaldarix.app.manager.CrashHandler;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

/**
 * 应用入口: installs the crash handler and holds the app-wide city / location state.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** 当前选择或定位的城市 (首页、地图和车辆列表所用); no city is known until a fix or a choice names one */
    public static City currentCity = new LocatedCity();
    /** 定位得到的城市与坐标 */
    public static LocatedCity locationInfo = new LocatedCity();
    /** 首页取得的第一次有效定位 */
    public static BDLocation lastLocation;
    /** 最近一次定位 (首页的第一次定位, 车辆列表页的定位); 车辆列表页据此决定是否重新定位 */
    public static BDLocation currentLocation;

    /** 外部存储上的应用目录, and the file names saved in it */
    public static String appDirName = "zhidao";
    public static String imageDir = "avatar.jpg";
    public static String IDCARD_PATH = "idcard.jpg";
    public static String DRIVER_CARD_PATH = "driver_card.jpg";
    public static String WORD_CARD_PATH = "work_card.jpg";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** 清除保存的用户信息 (the user the login code saved) */
    public static void clearUserInfo(Context context) {
        SharedPrefs.putString(context, "login_user", "");
        SharedPrefs.putString(context, "user_phone", "");
        SharedPrefs.putString(context, "user_pwd", "");
        SharedPrefs.putBoolean(context, "weak_pwd", false);
    }

    /** 退出登录: the user and the session cookie, so the next request opens a new session */
    public static void clearLoginInfo(Context context) {
        clearUserInfo(context);
        SharedPrefs.putString(context, "cookie", "");
        SharedPrefs.putString(context, "cookie_time", "");
    }

    public static void clearLoginState(Context context) {
        clearLoginInfo(context);
    }

    /** 设备标识: ANDROID_ID, else a UUID kept in prefs */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(id)) {
            id = SharedPrefs.getString(context, "device_id", "");
            if (StringUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SharedPrefs.putString(context, "device_id", id);
            }
        }
        return id;
    }

    public static String getDeviceType(Context context) {
        return Build.MODEL;
    }

    /** 车牌号: "京A12345" -> "京A·12345" */
    public static String formatLicense(String license) {
        if (license == null || license.length() < 3 || license.indexOf('·') >= 0) {
            return license;
        }
        return license.substring(0, 2) + "·" + license.substring(2);
    }

    public static String formatPlate(String license) {
        return formatLicense(license);
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A City with the getters the location code reads; no city is known until a fix names one. */
    public static class LocatedCity extends City {
        public LocatedCity() {
            cityName = "";
        }

        public String getCity() {
            return cityName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
