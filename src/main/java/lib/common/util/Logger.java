/*
 * Forwards to android.util.Log at debug, info, warn or error level, each reachable under several
 * alias names. All of them render the message with String.valueOf and derive the tag through
 * tag().
 */
package lib.common.util;

import android.util.Log;

/**
 * 日志工具. tag可以是字符串, 也可以是任意对象(取其类名).
 */
public class Logger {

    public static void d(Object tag, Object msg) {
        // String.valueOf prints a null message as "null" instead of throwing.
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void debug(Object tag, Object msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void log(Object tag, Object msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(Object tag, Object msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void info(Object tag, Object msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void w(Object tag, Object msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void warn(Object tag, Object msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void error(Object tag, Object msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void logError(Object tag, Object msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    private static String tag(Object tag) {
        if (tag == null) {
            return "Logger";
        }
        // An object tag uses its class's simple name, so passing an activity instance logs under
        // its class name; an anonymous class gives an empty name.
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}
