/*
 * Process-wide crash hook. init installs the single instance as the default uncaught-exception
 * handler and remembers whichever handler was there before. On a crash it logs the throwable,
 * starts a daemon toast thread and waits two seconds so the toast can show. It then passes the
 * same thread and throwable to the remembered handler.
 */
package cn.zaldarix.app.manager;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常处理: logs an uncaught exception, shows a toast, then hands it to the previous handler
 * (on a device that one ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // Without this check a second init would save this handler as its own predecessor, and the
        // hand-off would call itself forever; a repeat call only replaces the context.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        ToastErrorThread toastThread = new ToastErrorThread(this);
        toastThread.setDaemon(true);
        toastThread.start();
        try {
            // 留时间显示提示
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // If no handler was set when init ran, the method returns after the pause.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
