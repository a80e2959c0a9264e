/*
 * Static builders that install an activity's Toolbar as its support action bar, hide the built-in
 * title, add a centred white TextView title and attach a navigation click listener. The variants
 * differ in their icon and in what a tap does: some finish the activity directly, others hand off
 * to a ToolbarBackCallback. The map and list variants can also add a right-aligned button: a map
 * button whose listener routes on charge type, or a car-list button whose listener reads the
 * static carListMap when clicked. carListMap must be set before setupMapToolbar or
 * setupListToolbar runs with the map-search title, and carListButton holds the last car-list
 * button built.
 */
package cn.zaldarix.app.tools;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import cn.zaldarix.app.bean.CarListToMap;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.zhidao.R;

public class ToolbarHelper {

    /**
     * Package-visible so that every toolbar listener logs under the same tag.
     */
    final static Object tag = "ToolbarHelper";
    /**
     * Shared static state: its book flag picks the car-list label, and CarListButtonClickListener
     * sends it as an extra. It must be non-null before the map-title path runs.
     */
    public static CarListToMap carListMap;
    /**
     * The last button returned by addCarListButton from setupMapToolbar or setupListToolbar; each
     * such call overwrites it.
     */
    public static TextView carListButton = null;

    /**
     * 设定带有后退图标的toolbar，点击后退关闭页面
     *
     * @param activity 页面
     * @param toolbar  控件本身
     * @param titleRes 显示的文字
     */
    public static void setupBackToolbar(BaseActivity activity, Toolbar toolbar, int titleRes) {
        // A null toolbar makes the whole setup do nothing.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar has just installed
            // the toolbar.
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The back drawable becomes the navigation icon, and taps on it reach
            // ToolbarBackListener, which finishes the activity.
            toolbar.setNavigationIcon(activity.getResources().getDrawable(R.drawable.back));
            toolbar.setNavigationContentDescription(R.string.back);
            // addTitleView calls setSupportActionBar again with the same toolbar before it adds
            // the title view.
            addTitleView(activity, toolbar, titleRes);
            toolbar.setNavigationOnClickListener(new ToolbarBackListener(activity));
        }
    }

    /**
     * 设定不设置后退图标的toolbar，点击后退关闭页面
     *
     * @param activity 页面
     * @param toolbar  控件本身
     * @param titleRes 显示的文字
     */
    public static void setupBackToolbarNoIcon(BaseActivity activity, Toolbar toolbar, int titleRes) {
        // Same as setupBackToolbar except that no navigation icon is set here; the listener is
        // ToolbarBackNoIconListener, which also finishes the activity.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationContentDescription(R.string.back);
            addTitleView(activity, toolbar, titleRes);
            toolbar.setNavigationOnClickListener(new ToolbarBackNoIconListener(activity));
        }
    }

    /**
     * 设定带有地图按钮、不设置后退图标的toolbar
     *
     * @param activity 页面
     * @param toolbar  控件本身
     * @param titleRes 显示的文字
     */
    public static void setupToolbarWithMap(BaseActivity activity, Toolbar toolbar, int titleRes, int titleRes_, CarListToMap carListToMap) {
        // titleRes_ is the map button's label; carListToMap is handed to MapButtonClickListener
        // and read only when the button is tapped.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationContentDescription(R.string.back);
            addTitleView(activity, toolbar, titleRes);
            // addMapButton always returns null, so no reference to the button is kept.
            addMapButton(activity, toolbar, titleRes_, carListToMap);
            toolbar.setNavigationOnClickListener(new ToolbarBackMapListener(activity));
        }
    }

    /**
     * 设定带有后退图标的toolbar，点击后退关闭页面
     *
     * @param activity 页面
     * @param toolbar  控件本身
     * @param titleRes 显示的文字
     */
    public static void setupBackToolbarWithIcon(BaseActivity activity, Toolbar toolbar, int titleRes) {
        // Same steps as setupBackToolbar with the same icon; only the listener class differs, and
        // both listeners finish the activity.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationIcon(activity.getResources().getDrawable(R.drawable.back));
            toolbar.setNavigationContentDescription(R.string.back);
            addTitleView(activity, toolbar, titleRes);
            toolbar.setNavigationOnClickListener(new ToolbarBackIconListener(activity));
        }
    }

    /**
     * Returns the added title TextView, or null when toolbar is null. Back taps go to callback
     * instead of finishing the activity.
     */
    public static TextView setupMapToolbar(BaseActivity activity, Toolbar toolbar, int titleRes,
                                           ToolbarBackCallback callback) {
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            String title = activity.getResources().getString(titleRes);
            // Only this exact title string switches the icon to backtohome and adds the car-list
            // button; the check compares the resolved resource string, so it depends on the
            // current locale's resources.
            if (title.equals("\u5730\u56fe\u627e\u8f66"))
                toolbar.setNavigationIcon(activity.getResources().getDrawable(R.drawable.backtohome));
            else
                toolbar.setNavigationIcon(activity.getResources().getDrawable(R.drawable.back));
            toolbar.setNavigationContentDescription(R.string.back);
            if (title.equals("\u5730\u56fe\u627e\u8f66")) {
                // carListMap.book chooses between the two literal labels, and a null carListMap
                // throws here whenever the title matches.
                if (carListMap.book)
                    carListButton = addCarListButton(activity, toolbar, "\u8f66\u578b\u5217\u8868");
                else
                    carListButton = addCarListButton(activity, toolbar, "\u8f66\u8f86\u5217\u8868");
            }
            // The title is added after the car-list button; the two sit apart because of their
            // gravities, centre for the title and right for the button.
            TextView statusTextView = addTitleView(activity, toolbar, titleRes);
            toolbar.setNavigationOnClickListener(new ToolbarBackCallbackListener(activity, callback));
            return statusTextView;
        }
        return null;
    }

    /**
     * Works like setupMapToolbar except that no navigation icon is set and back taps go to
     * ToolbarBackCallbackNoIconListener; the matching title still adds the car-list button.
     */
    public static TextView setupListToolbar(BaseActivity activity, Toolbar toolbar, int titleRes,
                                            ToolbarBackCallback callback) {
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            String title = activity.getResources().getString(titleRes);
            toolbar.setNavigationContentDescription(R.string.back);
            if (title.equals("\u5730\u56fe\u627e\u8f66")) {
                if (carListMap.book)
                    carListButton = addCarListButton(activity, toolbar, "\u8f66\u578b\u5217\u8868");
                else
                    carListButton = addCarListButton(activity, toolbar, "\u8f66\u8f86\u5217\u8868");

            }
            TextView statusTextView = addTitleView(activity, toolbar, titleRes);
            toolbar.setNavigationOnClickListener(new ToolbarBackCallbackNoIconListener(activity, callback));
            return statusTextView;
        }
        return null;
    }

    /**
     * 自己添加标题TextView到toolbar上
     *
     * @param toolbar
     * @param titleRes
     * @return
     */
    public static TextView addTitleView(BaseActivity activity, Toolbar toolbar, int titleRes) {
        // Setting the action bar here lets the method be used on its own; the setup methods in
        // this class have already done it.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = new TextView(activity);
        title.setText(titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTextColor(activity.getResources().getColor(R.color.white));
        toolbar.addView(title);
        // WRAP_CONTENT in both directions with Gravity.CENTER puts the 20sp title in the middle of
        // the toolbar.
        Toolbar.LayoutParams ImageLayoutParam = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        title.setLayoutParams(ImageLayoutParam);
        return title;
    }

    /**
     * Builds the right-side map button: a TextView with the map icon on its left, a ripple
     * background and a MapButtonClickListener bound to carListToMap. It returns null, not the
     * view.
     */
    public static TextView addMapButton(BaseActivity activity, Toolbar toolbar, int titleRes, CarListToMap carListToMap) {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = new TextView(activity);
        title.setText(titleRes);
        // setPadding takes raw pixels, so the 20-pixel right gap changes with screen density.
        title.setPadding(0, 0, 20, 0);
        Drawable buttonDrawable = activity.getResources().getDrawable(
                R.drawable.icon_map);
        // 这一步必须要做,否则不会显示.
        buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(),
                buttonDrawable.getMinimumHeight());
        title.setCompoundDrawables(buttonDrawable, null, null, null);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setBackgroundResource(R.drawable.selector_toolbar_right_corner_ripple);
        title.setOnClickListener(new MapButtonClickListener(title, carListToMap, activity));
        title.setTextColor(activity.getResources().getColor(R.color.white));
        toolbar.addView(title);
        // MATCH_PARENT height with RIGHT|CENTER_VERTICAL pins the button to the right edge at full
        // bar height, so the ripple fills the bar; setGravity then centres the text and icon
        // inside it.
        Toolbar.LayoutParams ImageLayoutParam = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        title.setLayoutParams(ImageLayoutParam);
        title.setGravity(Gravity.CENTER);
        return null;
    }

    /**
     * Built the same way as addMapButton but with the car-list icon and a literal label. It
     * returns the view and wires CarListButtonClickListener, which takes no CarListToMap and reads
     * carListMap at click time.
     */
    public static TextView addCarListButton(BaseActivity activity, Toolbar toolbar, String titleRes) {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = new TextView(activity);
        title.setText(titleRes);
        title.setPadding(0, 0, 20, 0);
        Drawable buttonDrawable = activity.getResources().getDrawable(
                R.drawable.icon_car_list);
        // 这一步必须要做,否则不会显示.
        buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(),
                buttonDrawable.getMinimumHeight());
        title.setCompoundDrawables(buttonDrawable, null, null, null);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setBackgroundResource(R.drawable.selector_toolbar_right_corner_ripple);
        title.setOnClickListener(new CarListButtonClickListener(title, activity));
        title.setTextColor(activity.getResources().getColor(R.color.white));
        toolbar.addView(title);
        Toolbar.LayoutParams ImageLayoutParam = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        title.setLayoutParams(ImageLayoutParam);
        title.setGravity(Gravity.CENTER);
        return title;
    }

    /**
     * 设置Home图标的后退
     *
     * @param activity
     * @param toolbar
     * @param titleRes
     */
    public static void setupHomeToolbar(BaseActivity activity, Toolbar toolbar, int titleRes) {
        // Uses the backtohome icon; ToolbarHomeListener still only finishes the current activity.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationIcon(activity.getResources().getDrawable(R.drawable.backtohome));
            toolbar.setNavigationContentDescription(R.string.back);
            addTitleView(activity, toolbar, titleRes);
            toolbar.setNavigationOnClickListener(new ToolbarHomeListener(activity));
        }
    }

    /**
     * 设置只有标题的toolbar控件
     *
     * @param activity
     * @param toolbar
     * @param titleRes
     */
    public static void setupTitleOnlyToolbar(BaseActivity activity, Toolbar toolbar, int titleRes) {
        // No navigation icon or listener is set, so the only thing added is the title.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            addTitleView(activity, toolbar, titleRes);
        }
    }

}
