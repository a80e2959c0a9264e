/*
 * Reads and writes string and boolean values in the app's default SharedPreferences, looked up on
 * each call. The get/put methods and their aliases share one store, so a value put under one name
 * is read back by any of them.
 */
package lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用默认SharedPreferences的读写
 */
public class SharedPrefs {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String get(Context context, String key, String defValue) {
        // A key must be read with the type it was written as; getString on a stored boolean throws
        // ClassCastException.
        return prefs(context).getString(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context, key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk asynchronously but updates the in-memory values at once, so an
        // immediate get already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        put(context, key, value);
    }
}
