package cn.zaldarix.app.activity.divid;

import android.content.Intent;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.MyApplication.LocatedCity;

/** The app as freshly started: home takes its first location fix as the current city. */
final class FreshStart {

    private FreshStart() {
    }

    static HomeActivity home() {
        MyApplication.lastLocation = null;// the app keeps these in statics, across screens
        MyApplication.currentCity = new LocatedCity();
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        AppRun.waitFor(() -> MyApplication.lastLocation != null);
        return home;
    }
}
