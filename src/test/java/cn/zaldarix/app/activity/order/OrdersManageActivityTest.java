package cn.zaldarix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** The order list: counters, the ongoing and history tabs paging the user's orders, the short/long rent switch. */
public class OrdersManageActivityTest extends AppTestCase {

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(OrderDetailActivityTest.PHONE);
    }

    static BaseListFragment<?> tab(OrdersManageActivity a, int index) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return (BaseListFragment<?>) fragments.get(index);
    }

    @Test
    public void ongoingAndHistoryPagedWithTheCountersAndTheLongRentSwitch() {
        AppRun.loginAs(OrderDetailActivityTest.PHONE);
        for (int i = 0; i < 6; i++) {// six cancelled orders, then one still unpaid
            Map<String, String> form = new HashMap<>();
            form.put("orderId", OrderDetailActivityTest.book(true, 60));
            AppRun.server().callAs(OrderDetailActivityTest.PHONE, ApiUrls.FEE_DETAIL, form);
        }
        String ongoing = OrderDetailActivityTest.book(true, 60);

        OrdersManageActivity list;
        // as over a network: the pager lays out its tabs before the counters arrive (the stand-in answers
        // nothing while held, however long a first launch in this JVM takes)
        synchronized (AppRun.server()) {
            list = AppRun.launch(OrdersManageActivity.class, new Intent());// as Home's 订单 opens it
        }
        AppRun.waitFor(() -> tab(list, 0).items.size() == 1);
        assertEquals(1, tab(list, 0).items.size());
        ViewGroup tabs = (ViewGroup) list.indicator.getChildAt(0);
        assertEquals("进行中(1)", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(((android.widget.RadioButton) list.findViewById(R.id.radio_dz)).isChecked());// short rent chosen by the counters
        assertTrue(AppRun.visibleText(tab(list, 0).recyclerView).contains("已预订"));

        // the ongoing order opens its detail
        AppRun.tap(tab(list, 0).recyclerView.getChildAt(0).findViewById(R.id.main));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ongoing, detail.getStringExtra("orderId"));

        // history: a page of five, then the sixth as the list scrolls to its end
        list.indicator.setCurrentItem(2);
        BaseListFragment<?> history = tab(list, 2);
        AppRun.waitFor(() -> history.items.size() == 5);
        assertEquals(5, history.items.size());
        history.recyclerView.smoothScrollToPosition(5);
        AppRun.waitFor(() -> history.items.size() == 6);
        assertEquals(6, history.items.size());
        String rows = AppRun.visibleText(history.recyclerView);
        assertTrue(rows, rows.contains("已取消") && rows.contains("¥0.00") && !rows.contains("¥55.00"));// never paid: nothing spent

        // long rent (store orders): none, so the empty notice
        list.indicator.setCurrentItem(0);
        AppRun.waitFor(() -> !tab(list, 0).loading);// the type buttons wait while a tab loads
        AppRun.tap(list.findViewById(R.id.radio_cz));
        AppRun.waitFor(() -> "您没有进行中的订单...".equals(tab(list, 0).tipView.getText().toString()));
        assertEquals("您没有进行中的订单...", tab(list, 0).tipView.getText().toString());
    }

    @Test
    public void aRowThatShowedAPostPaidOrderShowsTheNextOrdersPriceAfterARefresh() {
        AppRun.loginAs(OrderDetailActivityTest.PHONE);
        Map<String, String> form = new HashMap<>();
        form.put("orderId", OrderDetailActivityTest.book(false, 60));
        OrdersManageActivity list;
        synchronized (AppRun.server()) {// the pager lays out first, as above
            list = AppRun.launch(OrdersManageActivity.class, new Intent());
        }
        assertTrue(AppRun.waitFor(() -> tab(list, 0).recyclerView.getChildCount() > 0));
        View price = tab(list, 0).recyclerView.getChildAt(0).findViewById(R.id.oring_price_relativeLayout);
        assertEquals(View.GONE, price.getVisibility());// post-paid: the price comes after the ride

        AppRun.server().callAs(OrderDetailActivityTest.PHONE, ApiUrls.FEE_DETAIL, form);// cancelled
        OrderDetailActivityTest.book(true, 60);
        tab(list, 0).refresh();// as a pull on the list
        assertTrue(AppRun.waitFor(() -> tab(list, 0).items.size() == 1
                && "0".equals(((OrderBean) tab(list, 0).items.get(0)).orderChargeType)));
        AppRun.advance(100);
        assertTrue(AppRun.visibleText(tab(list, 0).recyclerView).contains("尚未支付"));
        View row = tab(list, 0).recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.oring_price_relativeLayout).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.flag_time2).getVisibility());
    }
}
