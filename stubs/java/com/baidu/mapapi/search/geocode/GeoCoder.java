// Stand-in for the Baidu search SDK's GeoCoder: answers a reverse geocode from its input, on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // The result is built from the given coordinates alone, with no lookup, unlike the SDK,
        // which asks Baidu's geocoding service.
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
