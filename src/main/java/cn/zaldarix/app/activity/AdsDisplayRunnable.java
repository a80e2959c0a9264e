/*
 * Runs on the UI thread after the ad drawables have loaded: it wraps each drawable in a
 * center-cropped ImageView, refreshes the pager and the page total, then closes the last asset
 * stream the loader opened.
 */
package cn.zaldarix.app.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;

class AdsDisplayRunnable implements Runnable {
    final AdsLoadRunnable task;

    AdsDisplayRunnable(AdsLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Clearing first makes each run rebuild the page views instead of appending to the old
        // ones.
        task.activity.adImages.clear();
        for (Drawable d : task.activity.bannerList) {
            task.activity.shareImage = new ImageView(task.activity);
            task.activity.shareImage.setImageDrawable(d);
            task.activity.shareImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            task.activity.adImages.add(task.activity.shareImage);
        }
        task.activity.pagerAdapter.notifyDataSetChanged();
        task.activity.denominatorText.setText(String.valueOf(task.activity.adImages.size()));

        try {
            // The loader closes each stream only before opening the next one, so its final stream
            // is closed here.
            task.activity.assetStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("hahhahhaha");
    }
}
