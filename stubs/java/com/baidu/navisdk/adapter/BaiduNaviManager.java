// Stand-in for the Baidu navigation SDK's BaiduNaviManager: init always succeeds and route planning always jumps to the navigator, answered on the main looper.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean inited;

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName,
                     final NaviInitListener listener, Object ttsCallback) {
        // Ignores the paths and TTS callback and never reports initFailed, while the SDK loads its
        // engine and can fail.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                listener.onAuthResult(0, "");
                inited = true;
                listener.initSuccess();
            }
        });
    }

    /** No native library is needed by the stand-in. */
    public boolean isNaviSoLoadSuccess() {
        return true;
    }

    public boolean isNaviInited() {
        return inited;
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean realGps, final RoutePlanListener listener) {
        // Ignores the nodes and preference and never calls onRoutePlanFailed, where the SDK plans
        // a route first.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onJumpToNavigator();
            }
        });
        return true;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
