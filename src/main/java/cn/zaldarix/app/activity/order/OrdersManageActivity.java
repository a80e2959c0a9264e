/*
 * Runs a screen with three order tabs (in progress, violation query, history) in a ViewPager
 * driven by a TabPageIndicator, with a radio group of order types above them. initView registers
 * with EventBus, reads the intent flags, binds views, builds the fragment list, wires the adapter
 * and listeners, and then requests status counts. Events from order details and from the violation
 * fragment trigger fragment refreshes and a count request. updateRedTips turns a JSON count string
 * into red dots on the type buttons and counts in the tab titles, and on first load it also picks
 * the default tab. The static orderType is written by selectTab and read by updateRedTips.
 */
package cn.zaldarix.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.bean.FromOrderDetailsEvent;
import cn.zaldarix.app.bean.FromVioFragmentEvent;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.app.fragment.HistoryOrderFragment;
import cn.zaldarix.app.fragment.OrderIngFragment;
import cn.zaldarix.app.fragment.VioFragment;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.RequestHelper;
import cn.zaldarix.app.tools.ZoomOutPageTransformer;
import cn.zaldarix.app.views.RedTipButton;
import cn.zaldarix.zhidao.R;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import lib.common.util.StringUtils;

/**
 * 三合一界面
 * 
 */
public class OrdersManageActivity extends BaseActivity implements View.OnClickListener {
    private TextView backView;

    private ViewPager viewPager;
    TabPageIndicator indicator;

    private RadioGroup orderManagerGroup;

    private RadioButton gcRadio;
    private RedTipButton dzButton;
    private RedTipButton czButton;

    /**
     * Read from the "bail" extra; when true, every selectTab call also moves the indicator to the
     * second page.
     */
    private boolean fromBail = false;
    /**
     * Read from the "isClear" extra; when true, both the back key and the back view open
     * HomeActivity with clear-top instead of just leaving.
     */
    private boolean clearOnExit;
    private final Integer TAB_ING = 0;
    private final Integer TAB_VIO = 1;
    private final Integer TAB_HISTORY = 2;

    /**
     * setupViews also switches dzButton to the rect-shaped selector in that case.
     */
    private Integer mode = 0; // 为3时显示gcRadio

    /**
     * Picks what a FromOrderDetailsEvent refreshes: 0 refreshes page 0 and reloads status counts,
     * 1 refreshes page 1, and any other value does nothing.
     */
    Integer originType = 0;

    Integer selectedIndex = 0;

    /**
     * Static, so it is shared by every instance and outlives the activity; selectTab writes 1, 2
     * or 3, and updateRedTips uses it to choose which pair of counts goes into the tab titles.
     */
    public static int orderType;

    /**
     * Makes chooseDefaultTab run only for the first count response that parses.
     */
    private boolean firstLoad = true;

    List<BaseListFragment> fragments;

    /**
     * Base titles indexed like the pages; setPopInfo appends a count in parentheses to these.
     */
    String[] tabTitles = {"进行中", "违章查询", "历史订单"};

    private PagerAdapter pagerAdapter;

    /**
     * The adapter is built once per activity and is attached to the pager in setupViews.
     */
    public OrdersManageActivity() {
        pagerAdapter = new OrdersPagerAdapter(this, getSupportFragmentManager());
    }

    private static final Object TAG = "OrdersManageActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.simple_tabs;
    }

    @Override
    public void initView() {
        // bindViews must come before setupViews and before any count response arrives, because
        // both dereference the bound views.
        EventBus.getDefault().register(this);
        readIntentExtras();
        bindViews();
        initFragments();
        setupViews();
        loadStatusCount();
    }

    /**
     * The EventBus delivers this on the main thread, so touching views and starting requests here
     * is allowed.
     */
    public void onEventMainThread(FromOrderDetailsEvent event) {
        if (originType == 0) {
            refreshFragment(0);
            loadStatusCount();
        } else if (originType == 1) {
            refreshFragment(1);
        }
    }

    /**
     * A violation-fragment event only refreshes the counts; no fragment is reloaded.
     */
    public void onEventMainThread(FromVioFragmentEvent event) {
        fetchOrderCount();
    }

    private void loadStatusCount() {
        // Sends no parameters; the response is handled by OrderStatusCallback, which holds this
        // activity.
        NetHelper.request(this, ApiUrls.ORDER_STATUS_URL, null, new OrderStatusCallback(this));
    }


    /**
     * 根据类型选中对应的订单tab
     */
    private void selectTab(String shortCarRed) {
        // "0" and "1" both map to type 1. "-1" checks dzButton but sets only selectedIndex and
        // leaves orderType unchanged. Any other string changes nothing here, although the fromBail
        // jump below still happens.
        switch (shortCarRed) {
            case "-1":
                selectedIndex = -1;
                dzButton.setChecked(true);
                break;
            case "0":
            case "1":
                orderType = 1;
                dzButton.setChecked(true);
                break;
            case "2":
                orderType = 2;
                czButton.setChecked(true);
                break;
            case "3":
                orderType = 3;
                gcRadio.setChecked(true);
                break;
        }
        if (fromBail) {
            indicator.setCurrentItem(1);
        }
    }

    /**
     * Enables or disables all three order-type buttons together.
     */
    public void setTabsClickable(boolean clickable) {
        gcRadio.setClickable(clickable);
        dzButton.setClickable(clickable);
        czButton.setClickable(clickable);
    }

    /**
     * When there is no intent or no extras, both flags stay false.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle rtBundle = intent.getExtras();
            if (rtBundle != null) {
                fromBail = rtBundle.getBoolean("bail", false);
                clearOnExit = rtBundle.getBoolean("isClear", false);
            }
        }
    }

    private void setupViews() {
        if (mode == 3) {
            gcRadio.setVisibility(View.VISIBLE);
            dzButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_order_duanzu_rect));
        } else {
            gcRadio.setVisibility(View.GONE);
            dzButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_order_duanzu));
        }
        // setAdapter must come before indicator.setViewPager, because the indicator builds its
        // tabs from the pager's adapter.
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager, 0);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        backView.setOnClickListener(this);
        orderManagerGroup.setOnCheckedChangeListener(new OrderTypeCheckListener(this));
        // Registered on the indicator, which passes page changes on after handling them itself;
        // setting it on the pager directly would replace the indicator's own listener.
        indicator.setOnPageChangeListener(new OrderPageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        if (clearOnExit) {
            openActivityClearTop(this, HomeActivity.class, null);
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindViews() {
        backView = (TextView) findView(R.id.back);
        indicator = (TabPageIndicator) findView(R.id.indicator);
        viewPager = (ViewPager) findView(R.id.pager);
        // With three pages, a limit of 2 keeps every page created whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        orderManagerGroup = (RadioGroup) findView(R.id.order_manager_group);
        gcRadio = (RadioButton) findView(R.id.radio_gc);
        dzButton = (RedTipButton) findView(R.id.radio_dz);
        czButton = (RedTipButton) findView(R.id.radio_cz);
    }

    @Override
    public void widgetClick(View v) {
        // The back view follows onBackPressed but calls finish directly when clear-top is not
        // requested.
        switch (v.getId()) {
            case R.id.back:
                if (clearOnExit) {
                    openActivityClearTop(this, HomeActivity.class, null);
                } else
                    finish();
                break;
        }
    }

    /**
     * Resets selectedIndex and requests new counts, then asks the fragment at index in the
     * fragment manager's list to refresh. If that list is null or empty, or holds null at that
     * index, it rebuilds the local fragment list instead. The local list here shadows the field.
     */
    void refreshFragment(int index) {
        selectedIndex = 0;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        fetchOrderCount();
        if (fragments == null || fragments.size() <= 0 || fragments.get(index) == null) {
            initFragments();
        } else {
            ((BaseListFragment) fragments.get(index)).refresh();
        }
    }

    /**
     * Replaces the field with three new fragments in page order: in progress, violation, history.
     */
    protected void initFragments() {
        fragments = null;
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(new OrderIngFragment());
        fragments.add(new VioFragment());
        fragments.add(new HistoryOrderFragment());
    }

    public void fetchOrderCount() {
        // Posts an empty parameter set; OrdersRequestCallback receives the result.
        RequestParams params = new RequestParams();
        RequestHelper.request(this, HttpMethod.POST, ApiUrls.ORDER_COUNT_URL, params, new OrdersRequestCallback(this));
    }

    /**
     * Null or empty data is ignored. Keys "5" to "8" default to "0"; a non-numeric value throws,
     * is caught below, and leaves dots and titles unchanged. Example:
     * {"5":"0","6":"2","7":"0","8":"3"} on first load picks the second type and page 1 (v2 2 < v4
     * 3), turns on both dots, and, with orderType now 2, gives the titles "进行中", "违章查询(3)" and
     * "历史订单".
     */
    void updateRedTips(String data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jso = new JSONObject(data);
            String value1 = jso.optString("5", "0");
            String value2 = jso.optString("6", "0");
            String value3 = jso.optString("7", "0");
            String value4 = jso.optString("8", "0");

            int tv1 = Integer.parseInt(value1);
            int tv2 = Integer.parseInt(value2);
            int tv3 = Integer.parseInt(value3);
            int tv4 = Integer.parseInt(value4);

            if (firstLoad) {
                // The flag is cleared before the call, so a later response never re-chooses the
                // tab.
                firstLoad = false;
                chooseDefaultTab(tv1, tv2, tv3, tv4);
            }

            // dzButton's dot covers keys 5 and 6; czButton's dot (below) covers keys 7 and 8.
            if (Integer.parseInt(value1) > 0 || Integer.parseInt(value2) > 0) {
                dzButton.setmRedTipOn(true);
            } else {
                dzButton.setmRedTipOn(false);
            }

            if (Integer.parseInt(value3) > 0 || Integer.parseInt(value4) > 0) {
                czButton.setmRedTipOn(true);
            } else {
                czButton.setmRedTipOn(false);
            }

            //更新tab上的提示
            if (orderType == 1) {
                HashMap<Integer, String> tip = new HashMap<>();
                // Page 0 gets a fixed "1" whenever key 5 is positive, not the count itself; page 1
                // gets the raw value of key 6.
                if (Integer.parseInt(value1) > 0) tip.put(0, "1");
                tip.put(1, value2);
                setPopInfo(tip);
            } else {
                // Used for orderType 2, 3 and the initial 0; it uses keys 7 and 8 in the same way.
                HashMap<Integer, String> tip = new HashMap<>();
                if (Integer.parseInt(value3) > 0) tip.put(0, "1");
                tip.put(1, value4);
                setPopInfo(tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在tab标题后显示提示数; the indicator's first child holds one TextView per tab
     */
    private void setPopInfo(HashMap<Integer, String> tip) {
        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);
        // Bounded by both the child count and the title count. Any index with no entry, an empty
        // entry or "0" shows the plain title; this is how page 2 always shows a plain title.
        for (int i = 0; i < tabs.getChildCount() && i < tabTitles.length; i++) {
            String count = tip.get(i);
            boolean show = !StringUtils.isEmpty(count) && !"0".equals(count);
            ((TextView) tabs.getChildAt(i)).setText(show ? tabTitles[i] + "(" + count + ")" : tabTitles[i]);
        }
    }

    /**
     * 首次加载时根据各类订单数选择默认tab
     */
    private void chooseDefaultTab(int v1, int v2, int v3, int v4) {
        // Priority: no orders, or key 5 positive, gives type 1 on page 0; key 7 positive gives
        // type 2 on page 0; otherwise page 1 is chosen, with the type whose violation count (key 6
        // or key 8) is larger, ties going to type 1.
        if (v1 == 0 && v2 == 0 && v3 == 0 && v4 == 0) {
            selectTab("1");
        } else if (v1 > 0) {
            selectTab("1");
        } else if (v3 > 0) {
            selectTab("2");
        } else if (v2 >= v4) {
            selectTab("1");
            indicator.setCurrentItem(1);
        } else if (v2 < v4) {
            selectTab("2");
            indicator.setCurrentItem(1);

        }
    }
}
