/*
 * Loads each banner image from an asset folder named by a string resource into the activity's
 * drawable list off the UI thread, then posts an AdsDisplayRunnable to build the page views.
 */
package cn.zaldarix.app.activity;

import android.graphics.drawable.Drawable;

import cn.zaldarix.zhidao.R;

import java.io.File;
import java.io.IOException;

class AdsLoadRunnable implements Runnable {
    final HomeActivity activity;

    AdsLoadRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String adsAssetPath = activity.getResources().getString(R.string.ads_path);
        try {
            String[] fileNames = activity.getAssets().list(adsAssetPath);
            // Clearing first means a reload replaces the earlier banners.
            activity.bannerList.clear();
            for (String fileName : fileNames) {
                // Only one asset stream is held at a time, and the last one is left for
                // AdsDisplayRunnable to close.
                if (activity.assetStream != null) {
                    activity.assetStream.close();
                }
                activity.assetStream = activity.getAssets().open(adsAssetPath + File.separator + fileName);
                activity.placeholderDrawable = Drawable.createFromStream(activity.assetStream, fileName);
                activity.bannerList.add(activity.placeholderDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Posted even after an IOException, so the display step still runs with whatever drawables
        // loaded before the failure.
        activity.runOnUiThread(new AdsDisplayRunnable(this));
    }
}
