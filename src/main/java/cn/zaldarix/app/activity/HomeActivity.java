/*
 * The home screen of the app: it wires the main navigation buttons to other screens and runs an
 * auto-sliding ad pager with a slowed page scroller. It can also lay a first-run help overlay and
 * gift-campaign overlays over the root layout. initView builds the screen once. onResume then
 * re-requests config, login state and campaigns, starts a fresh auto-scroll timer and loads the
 * city, and onPause cancels that timer. Network replies and pager events arrive through helper
 * listener and callback classes that are all constructed with this activity. Several
 * package-private methods, such as handleGifts, dismissLoading, updateShareVisibility and
 * checkPasswordStrength, are not called inside this class.
 */
package cn.zaldarix.app.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.discount.DiscountActivity2;
import cn.zaldarix.app.activity.divid.DividTimeMapActivity2;
import cn.zaldarix.app.activity.divid.DividTimeRentalActivity2;
import cn.zaldarix.app.activity.divid.PayAfterMapActivity;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.activity.order.VehicleControlActivity2;
import cn.zaldarix.app.activity.person.MimeActivity;
import cn.zaldarix.app.adapter.GiftsFragmentAdapter;
import cn.zaldarix.app.adapter.HelpFragmentAdapter;
import cn.zaldarix.app.bean.GiftsBean;
import cn.zaldarix.app.bean.UserBean;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.DepthPageTransformer;
import cn.zaldarix.app.tools.LocationHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

import lib.common.util.LoadingDialog;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity {
    private static final Object TAG3 = "HomeActivity";
    /**
     * These views and pagers are static, so they are shared by every instance of this activity.
     * They keep their last values after the activity goes away until they are reassigned.
     */
    public static RelativeLayout rootLayout;
    public static View helpView;
    public static View giftsView;
    public static ViewPager helpViewPager;
    public static ViewPager giftsViewPager;
    private TextView versionText;
    ImageView shareImage;
    TextView cityText;
    TextView numeratorText;
    TextView denominatorText;
    private TextView lineText;
    ArrayList<Drawable> bannerList;
    // Help images
    private ImageView helpImage1;
    private ImageView helpImage2;
    // Dot images
    private ImageView dotImage1;
    private ImageView dotImage2;
    /**
     * Filled by reflection in initGuidePage; both stay null if the pager's runtime class does not
     * declare the looked-up field.
     */
    private Field rightEdgeField;
    EdgeEffectCompat rightEdgeEffect;
    InputStream assetStream;
    Drawable placeholderDrawable;
    ImageView placeholderImage;
    private LoadingDialog loadingDialog;
    List<GiftsBean> giftList;
    Gson gson;
    TipDialog passwordDialog;
    CirclePageIndicator indicator;
    Timer timer;
    String cityName;
    private ViewPager adViewPager;
    List<ImageView> adImages;
    private String[] adUrls;
    List<String> adUrlList;
    private Dialog popupDialog;
    RelativeLayout wyzcLayout;
    RelativeLayout keyLayout;
    private TextView useText;
    private TextView taocanText;
    private TextView meText;
    private TextView orderText;
    private TextView bookText;
    String orderId;
    int pageIndex = 0;
    private UserBean userBean = null;
    String userRole = "";
    /**
     * Read when the bt_wyzc layout is clicked: "0" opens the rental screen, "1" opens the
     * pay-after map, and any other value opens nothing.
     */
    String chargeType = "0";
    /**
     * These helpers are built with this activity when the instance is created; onResume replaces
     * autoScrollTask on every resume.
     */
    PagerAdapter pagerAdapter = new AdsPagerAdapter(this);
    Handler exitHandler = new HomeAutoSlideHandler(this);
    TimerTask autoScrollTask = new AutoScrollTask(this);
    /**
     * -1 means no back press has been recorded yet; handleBackPress compares later presses against
     * this timestamp.
     */
    long lastBackPressTime = -1;

    public void dialog(View v) {
        popupDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home4;
    }

    @Override
    public void initView() {
        // Clears any stored "poiInfo" each time the screen is built.
        SharedPrefs.putString(this, "poiInfo", "");
        // findViews must run before setupAdPager, because setupAdPager dereferences the view
        // fields that findViews assigns.
        findViews();
        setupAdPager();
        loadBanners();
        initGuidePage();
    }

    private void initGuidePage() {
        if (SharedPrefs.getString(this, "show_guide_page1", "0").equals("0")) {
            rootLayout = (RelativeLayout) findView(R.id.prl_root);
            helpView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_help, null);
            helpView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            helpImage1 = (ImageView) helpView.findViewById(R.id.iv_help1);
            helpImage2 = (ImageView) helpView.findViewById(R.id.iv_help2);
            // The help view is inflated with MATCH_PARENT params and added last, so it covers the
            // whole root layout as an overlay.
            rootLayout.addView(helpView);
            helpViewPager = (ViewPager) helpView.findViewById(R.id.viewpager1);
            // Keep a handle on the pager's right edge effect
            try {
                // getDeclaredField is called on the pager's runtime class, so a subclass that does
                // not itself declare the field throws. That exception is caught below,
                // rightEdgeEffect stays null, and the guide still shows.
                rightEdgeField = helpViewPager.getClass().getDeclaredField("mRightEdge");
                if (rightEdgeField != null) {
                    rightEdgeField.setAccessible(true);
                    rightEdgeEffect = (EdgeEffectCompat) rightEdgeField.get(helpViewPager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            HelpFragmentAdapter adapter = new HelpFragmentAdapter(getSupportFragmentManager());
            helpViewPager.setAdapter(adapter);
            helpViewPager.setOnPageChangeListener(new HomePageChangeListener(this));
            // The flag is written as soon as the overlay is added, so the guide does not reappear
            // even if it is not paged through.
            SharedPrefs.putString(this, "show_guide_page1", "1");
        }
    }

    /**
     * Swaps both help images at once, given two drawable resource ids.
     */
    void setHelpImages(int resId1, int resId2) {
        helpImage1.setImageResource(resId1);
        helpImage2.setImageResource(resId2);
    }

    /**
     * dotImage1 and dotImage2 are assigned only when showGiftsDialog receives exactly two
     * campaigns, so this relies on that overlay having been built.
     */
    void setDotImages(int resId1, int resId2) {
        dotImage1.setImageResource(resId1);
        dotImage2.setImageResource(resId2);
    }

    private void loadCity() {
        // With no city name yet, a location lookup runs and its callback gets this activity;
        // otherwise the stored name is shortened by StringUtils.ellipsize with limit 4 and a "..."
        // suffix.
        if (StringUtils.isEmpty(MyApplication.currentCity.cityName)) {
            locateCity();
        } else {
            cityName = StringUtils.ellipsize(MyApplication.currentCity.cityName, "...", 4);
            cityText.setText(cityName);
        }
    }

    private void locateCity() {
        LocationHelper helper = new LocationHelper(this, new HomeLocationCallback(this));
        helper.start();
    }

    private void setupAdPager() {
        adImages = new ArrayList<>();
        // Replace the pager's scroller to control the page switch duration
        try {
            // Swaps the pager's private scroller for a SlowScroller with an accelerating
            // interpolator and a 350 ms duration. If the reflection fails, the exception is caught
            // and the pager keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            SlowScroller scroller = new SlowScroller(adViewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(adViewPager, scroller);
            scroller.setDuration(350);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adViewPager.setAdapter(pagerAdapter);
        adViewPager.setPageTransformer(true, new DepthPageTransformer());
        // Each listener registered here is this activity, and these are the view ids that
        // widgetClick switches on.
        wyzcLayout.setOnClickListener(this);
        bookText.setOnClickListener(this);
        useText.setOnClickListener(this);
        meText.setOnClickListener(this);
        orderText.setOnClickListener(this);
        taocanText.setOnClickListener(this);
        keyLayout.setOnClickListener(this);
        cityText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        // The indicator is bound to the ad pager after the adapter is set, so it can read the page
        // count.
        indicator.setViewPager(adViewPager);
        // The numerator, denominator and line texts all share a bold monospace face so they line
        // up.
        denominatorText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        numeratorText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        lineText.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        adViewPager.addOnPageChangeListener(new HomePageIndicatorListener(this));
        String comCode = getResources().getString(R.string.comCode);
        // The comCode string resource picks a variant. One value relabels the taocan button,
        // another fills adUrls with five article links, and any other value changes neither.
        if (!StringUtils.isEmpty(comCode) && "DN00001".equals(comCode)) {
            taocanText.setText("充电桩");
        } else if (!StringUtils.isEmpty(comCode) && "FSX00001".equals(comCode)) {
            adUrls = new String[] {
                    "http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ_ID&idx=1#rd",
                    "http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ_ID&idx=3#rd",
                    "http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ_ID&idx=4#rd",
                    "http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ_ID&idx=5#rd",
                    "http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ_ID&idx=2#rd" };
        }
        // adUrlList stays null unless adUrls holds at least one entry.
        if (adUrls != null && adUrls.length > 0) {
            adUrlList = Arrays.asList(adUrls);
        }
    }

    /**
     * Only looks up views; it must run before any method that reads these fields.
     */
    private void findViews() {
        numeratorText = (TextView) findView(R.id.fenzi);
        denominatorText = (TextView) findView(R.id.tv_fenmu);
        lineText = (TextView) findView(R.id.line);
        cityText = (TextView) findView(R.id.tv_city);
        adViewPager = (ViewPager) findView(R.id.vp_ad);
        wyzcLayout = (RelativeLayout) findView(R.id.bt_wyzc);
        useText = (TextView) findView(R.id.use);
        bookText = (TextView) findView(R.id.book);
        meText = (TextView) findView(R.id.me);
        orderText = (TextView) findView(R.id.order);
        taocanText = (TextView) findView(R.id.taocan);
        keyLayout = (RelativeLayout) findView(R.id.bt_key);
        versionText = (TextView) findView(R.id.tv_version);
        shareImage = (ImageView) findView(R.id.iv_toshare);
        indicator = (CirclePageIndicator) findView(R.id.CirclePageIndicator);
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.tv_city:
                openActivity(CitiesActivity.class);
                break;
            case R.id.iv_toshare:
                requestCampaign("2");
                break;
            case R.id.taocan:
                openActivity(DiscountActivity2.class);
                break;
            case R.id.book:
                Bundle bundle5 = new Bundle();
                // The book button opens the same rental screen as bt_wyzc, but with book=true and
                // the caller's name instead of a charge type.
                bundle5.putBoolean("book", true);
                bundle5.putString("activityName", "HomeActivity");
                openActivity(DividTimeRentalActivity2.class, bundle5);
                break;
            case R.id.use:
                // 分时租赁
                openActivity(DividTimeMapActivity2.class);
                break;
            case R.id.order:
                // A non-empty "login_user" preference counts as logged in. Role "3" first fetches
                // the enterprise order status behind a loading dialog, while any other role opens
                // order management directly.
                if (!StringUtils.isEmpty(SharedPrefs.getString(getApplicationContext(), "login_user", ""))) {
                    if (userRole.equals("3")) {
                        loadingDialog = new LoadingDialog(this, "");
                        fetchOrderStatus();
                    } else {
                        openActivity(OrdersManageActivity.class);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // A logged-out user is sent to login with the order screen's class name passed
                    // as "target".
                    bundle.putString("target", OrdersManageActivity.class.getName());
                    openActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.me:
                openActivity(MimeActivity.class);
                break;
            case R.id.bt_wyzc:
                if (chargeType.equals("0")) {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("orderChargeType", chargeType);
                    openActivity(DividTimeRentalActivity2.class, bundle4);
                } else if (chargeType.equals("1")) {
                    openActivity(PayAfterMapActivity.class);
                }
                break;
            case R.id.bt_key:
                Bundle bundle3 = new Bundle();
                // orderId is passed as it stands and is null unless something has set it.
                bundle3.putString("orderId", orderId);
                bundle3.putBoolean("homeStart", true);
                openActivity(VehicleControlActivity2.class, bundle3);
                break;
            default:
                break;
        }
    }

    /**
     * Needs loadingDialog to exist already; widgetClick creates it just before calling this.
     */
    private void fetchOrderStatus() {
        showLoading("请稍后...");
        NetHelper.request(this, ApiUrls.ENTERPRISE_ORDER, null, new HomeEnterpriseCallback(this));
    }

    private void showLoading(String message) {
        // A dialog that is already showing is dismissed and shown again, so the new message
        // appears on a freshly shown dialog. loadingDialog must not be null here.
        loadingDialog.setMessage(message);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    /**
     * Safe to call when no loading dialog was ever created or it is already hidden.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestConfig();
        refreshLoginState();
        // Removes a gifts overlay left from an earlier visit before campaigns are requested again,
        // so overlays do not stack.
        if (rootLayout != null && giftsView != null) {
            rootLayout.removeView(giftsView);
        }
        requestCampaign("1");
        // A new Timer and task are needed on each resume, because onPause cancels both and a
        // cancelled java.util.Timer or TimerTask cannot be scheduled again. The task first runs
        // 5000 ms after resume and then every 5000 ms.
        timer = new Timer();
        autoScrollTask = new AutoSlideTask(this);
        timer.schedule(autoScrollTask, 5000, 5000);
        loadCity();
    }

    private void requestConfig() {
        NetHelper.request(this, ApiUrls.CONFIG, new HashMap<>(), new HomeOrderCallback(this));
    }

    /**
     * The params map is sent empty; campaignType goes only to the callback. It is "1" on resume
     * and "2" from the share button.
     */
    private void requestCampaign(String campaignType) {
        Map<String, String> params = new HashMap<String, String>();
        NetHelper.request(this, ApiUrls.CAMPAIGNS, params, new HomeGiftsCallback(this, campaignType));
    }

    // Keeps only the campaigns not shown before and remembers them as shown
    void handleGifts(List<GiftsBean> list) {
        // Example with two campaigns, type "1" id A then type "3" id B, and stored ids recharge=A
        // and share=empty. The first branch matches, so the list becomes [B, A]: both are kept and
        // the unseen one moves to the front. If both are unseen, the original order is kept; if
        // both were seen, nothing is shown. A single campaign is kept only when its id matches
        // neither stored id, and lists of three or more, or pairs of any other type combination,
        // yield nothing.
        if (list.size() != 0) {
            String rechargeId = SharedPrefs.getString(this, "gifts_recharge", "");
            String shareId = SharedPrefs.getString(this, "gifts_share", "");
            List<GiftsBean> unshownList = new ArrayList<>();
            if (list.size() == 1) {
                if (!list.get(0).campaignId.equals(rechargeId) && !list.get(0).campaignId.equals(shareId)) {
                    unshownList.add(list.get(0));
                }
            } else if (list.size() == 2) {
                if (list.get(0).campaignType.equals("1") && list.get(1).campaignType.equals("3")) {
                    if (list.get(0).campaignId.equals(rechargeId) && !list.get(1).campaignId.equals(shareId)) {
                        unshownList.add(list.get(1));
                        unshownList.add(list.get(0));
                    } else if (!list.get(0).campaignId.equals(rechargeId) && list.get(1).campaignId.equals(shareId)) {
                        unshownList.add(list.get(0));
                        unshownList.add(list.get(1));
                    } else if (!list.get(0).campaignId.equals(rechargeId) && !list.get(1).campaignId.equals(shareId)) {
                        unshownList.add(list.get(0));
                        unshownList.add(list.get(1));
                    }
                } else if (list.get(0).campaignType.equals("3") && list.get(1).campaignType.equals("1")) {
                    if (list.get(0).campaignId.equals(shareId) && !list.get(1).campaignId.equals(rechargeId)) {
                        unshownList.add(list.get(1));
                        unshownList.add(list.get(0));
                    } else if (!list.get(0).campaignId.equals(shareId) && list.get(1).campaignId.equals(rechargeId)) {
                        unshownList.add(list.get(0));
                        unshownList.add(list.get(1));
                    } else if (!list.get(0).campaignId.equals(shareId) && !list.get(1).campaignId.equals(rechargeId)) {
                        unshownList.add(list.get(0));
                        unshownList.add(list.get(1));
                    }
                }
            }
            if (unshownList.size() != 0) {
                showGiftsDialog(unshownList);
                // After the overlay is shown, each kept campaign's id is stored under its type:
                // "1" under gifts_recharge and "3" under gifts_share. Other types are not
                // recorded.
                for (int k = 0; k < unshownList.size(); k++) {
                    if (unshownList.get(k).campaignType.equals("1")) {
                        SharedPrefs.putString(this, "gifts_recharge", unshownList.get(k).campaignId);
                    } else if (unshownList.get(k).campaignType.equals("3")) {
                        SharedPrefs.putString(this, "gifts_share", unshownList.get(k).campaignId);
                    }
                }
            }
        }
    }

    void showGiftsDialog(List<GiftsBean> list) {
        if (list.size() != 0) {
            // rootLayout is looked up again here because the guide page may never have run and
            // assigned it.
            rootLayout = (RelativeLayout) findView(R.id.prl_root);
            giftsView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_gifts, null);
            ImageView dismissImage = (ImageView) giftsView.findViewById(R.id.iv_gifts_dismiss);
            dismissImage.setOnClickListener(new HomeRemoveViewListener(this));
            PercentRelativeLayout dotsLayout = (PercentRelativeLayout) giftsView.findViewById(R.id.prl_dots);
            // The page dots are shown only for exactly two campaigns, and only then are the dot
            // image fields assigned.
            if (list.size() == 2) {
                dotsLayout.setVisibility(View.VISIBLE);
                dotImage1 = (ImageView) giftsView.findViewById(R.id.iv_dot1);
                dotImage2 = (ImageView) giftsView.findViewById(R.id.iv_dot2);
            } else {
                dotsLayout.setVisibility(View.GONE);
            }
            giftsView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.addView(giftsView);
            giftsViewPager = (ViewPager) giftsView.findViewById(R.id.vp_gifts);
            // The page listener is given the same list as the adapter, so its page positions match
            // the gift pages.
            giftsViewPager.setOnPageChangeListener(new AdsPageChangeListener(this, list));
            GiftsFragmentAdapter adapter = new GiftsFragmentAdapter(getSupportFragmentManager());
            adapter.setActivity(this);
            adapter.setGifts(list);
            giftsViewPager.setAdapter(adapter);
        }
    }

    final void updateShareVisibility() {
        // giftList is not assigned in this class; while it is null or empty, the share image is
        // hidden.
        if (giftList != null && giftList.size() != 0) {
            shareImage.setVisibility(View.VISIBLE);
        } else {
            shareImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops auto-scrolling while the screen is hidden; this pairs with the new timer created
        // in onResume.
        autoScrollTask.cancel();
        timer.cancel();
    }

    private void refreshLoginState() {
        // When logged out, the rent button shows and the key button hides. When logged in, no
        // visibility change happens here, and user info is requested with this activity passed to
        // its callback.
        if (StringUtils.isEmpty(SharedPrefs.getString(getApplicationContext(), "login_user", ""))) {
            wyzcLayout.setVisibility(View.VISIBLE);
            keyLayout.setVisibility(View.GONE);
        } else {
            NetHelper.request(this, ApiUrls.USER_INFO, null, new HomeOrderChargeCallback(this));
        }
    }

    final void checkPasswordStrength() {
        // Shows a non-cancellable-flagged tip only when the "weak_pwd" preference is true; its
        // confirm action goes to ResetPwdCallback.
        if (SharedPrefs.getBoolean(this, "weak_pwd", false)) {
            passwordDialog = new TipDialog(this, false);
            passwordDialog.setup(null, "您的密码过于简单，请修改密码", "确定", null,
                    new ResetPwdCallback(this), null);
            passwordDialog.show();
        }
    }

    public void handleBackPress() {
        // Example: the first press at t=10000 shows the quit toast and records 10000. A press at
        // t=12000 is 2000 ms later, under the 3000 ms window, so the app exits. A press at t=14000
        // instead only records the new time, with no toast.
        if (lastBackPressTime > 0) {
            if (System.currentTimeMillis() - lastBackPressTime < 3000) {
                super.onBackPressed();
                AppManager.getInstance().exitApp();
                return;
            } else {
                lastBackPressTime = System.currentTimeMillis();
            }
        } else {
            ToastUtils.showToast(this, R.string.quit_app);
            lastBackPressTime = System.currentTimeMillis();
        }
        // Each press that does not exit posts message 1 to exitHandler, to be delivered 3000 ms
        // later.
        exitHandler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void loadBanners() {
        // The list is created only once and reused on later calls; the banners themselves are
        // loaded on a new background thread.
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        }
        new Thread(new AdsLoadRunnable(this)).start();
    }
}
