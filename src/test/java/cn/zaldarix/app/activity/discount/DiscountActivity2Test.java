/*
 * Exercises the discount-package screen under Robolectric in two ways. One test reaches it from
 * the home screen's taocan button and checks that tapping the first package row starts
 * DividTimeRentalActivity2 with comboId "m1" and finishes the package screen. The other removes
 * the active network before launch, checks the warning view and its retry button, then restores
 * the saved NetworkInfo and taps retry until two packages load. firstRow lays the RecyclerView out
 * by hand when it has no children yet, so a row can be read and clicked.
 */
package cn.zaldarix.app.activity.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.activity.divid.DividTimeRentalActivity2;
import cn.zaldarix.zhidao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Discount packages: MEAL_LIST's packages, a pick opens the car list for its comboId, no network shows the retry view. */
public class DiscountActivity2Test extends AppTestCase {

    @Test
    public void packagesShowAndAPickOpensTheCarList() {
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        AppRun.tap(home.findViewById(R.id.taocan));
        DiscountActivity2 meals = (DiscountActivity2) AppRun.follow(home);
        // The wait's result is asserted, so the test fails here if the two packages never arrive.
        assertTrue(AppRun.waitFor(() -> meals.adapter.getItemCount() == 2));
        View row = firstRow(meals);
        assertTrue(AppRun.visibleText(row).contains("夜租套餐"));

        row.performClick();
        // getNextStartedActivity takes the intent off Robolectric's record of started activities.
        Intent next = shadowOf(meals).getNextStartedActivity();
        assertEquals(DividTimeRentalActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("comboId"));
        assertTrue(meals.isFinishing());
    }

    @Test
    public void withoutNetworkTheRetryViewShowsAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before it is cleared, so the retry half can put back the same network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With null, getActiveNetworkInfo reports no connection at launch.
        shadowOf(cm).setActiveNetworkInfo(null);
        DiscountActivity2 meals = AppRun.launch(DiscountActivity2.class, new Intent());
        AppRun.advance(100);
        assertEquals(View.VISIBLE, meals.ll_warning.getVisibility());
        assertEquals(View.VISIBLE, meals.btn_warning_sure.getVisibility());

        // Restored before the tap, so the retry's load finds a network.
        shadowOf(cm).setActiveNetworkInfo(online);
        AppRun.tap(meals.btn_warning_sure);
        assertTrue(AppRun.waitFor(() -> meals.adapter.getItemCount() == 2));
        assertEquals(View.GONE, meals.ll_warning.getVisibility());
    }

    /**
     * A RecyclerView may hold no child views until it is measured and laid out. When it has none,
     * it is measured at exactly 480x800 and laid out at that size, so getChildAt(0) returns the
     * first bound row.
     */
    private static View firstRow(DiscountActivity2 meals) {
        if (meals.my_recycler.getChildCount() == 0) {
            meals.my_recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            meals.my_recycler.layout(0, 0, 480, 800);
        }
        return meals.my_recycler.getChildAt(0);
    }
}
