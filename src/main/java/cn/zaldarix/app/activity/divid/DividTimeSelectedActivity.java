/*
 * Filter screen where the user picks a car class, a transmission and a price range, and which
 * returns them to its caller as Intent extras. initView loads the tile icons, finds and labels
 * five car-class tiles, the transmission checkboxes and the price seek bar, and then attaches
 * listeners. Each tile tap goes through updateSelection, which leaves at most one tile checked and
 * restyles all five. The confirm button turns the controls into codes, logs an analytics event and
 * finishes with result code 1. The menu item resets every control, and the back key returns the
 * current field values with the same result code.
 */
package cn.zaldarix.app.activity.divid;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.SeekBarPressure;
import cn.zaldarix.zhidao.R;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DividTimeSelectedActivity extends BaseActivity {
    /**
     * Each car class has a tile view, its label, its checkbox and two icons; the label shows the
     * selected or unselected icon above its text, and updateSelection swaps the icon together with
     * the checkbox state.
     */
    private View economyView;
    private TextView economyText;
    private CheckBox economyCheck;
    private Drawable economyUnselectedDrawable;
    private Drawable economySelectedDrawable;

    private View comfortView;
    private TextView comfortText;
    private CheckBox comfortCheck;
    private Drawable comfortUnselectedDrawable;
    private Drawable comfortSelectedDrawable;

    private View businessView;
    private TextView businessText;
    private CheckBox businessCheck;
    private Drawable businessUnselectedDrawable;
    private Drawable businessSelectedDrawable;


    private View luxuryView;
    private TextView luxuryText;
    private CheckBox luxuryCheck;
    private Drawable luxuryUnselectedDrawable;
    private Drawable luxurySelectedDrawable;

    private View suvView;
    private TextView suvText;
    private CheckBox suvCheck;
    private Drawable suvUnselectedDrawable;
    private Drawable selectedSuvDrawable;

    /**
     * Transmission choices; confirm reads autoCheck first, so if both boxes are checked the auto
     * code wins.
     */
    CheckBox autoCheck,handCheck;
    private Button confirmButton;
    private SeekBarPressure seekBar;

    /**
     * Values returned as extras. They stay empty strings until the confirm button fills them, and
     * confirm finishes the screen right away, so the back key normally returns them empty.
     */
    private String mixPrice = "";
    private String maxPrice = "";
    private String carType = "";
    private String transmission = "";

    /**
     * Labels for the seek bar's six positions, indexes 0 to 5. Confirm strips the currency sign,
     * so index 3 yields "200", and it treats the last label as no upper bound.
     */
    private String[] priceOptions = new String[]{"￥0", "￥50",
            "￥100", "￥200", "￥300", "不限"};
    /**
     * Seek bar positions, read on confirm as indexes into priceOptions; index 0 gives an empty
     * value on either side.
     */
    int minPriceIndex, maxPriceIndex;

    /**
     * Order matters: initViews attaches the icons that loadDrawables creates, and bindListeners
     * uses autoCheck and handCheck, which initViews assigns. Running bindListeners any earlier
     * would throw a NullPointerException.
     */
    @Override
    public void initView() {
        loadDrawables();
        initViews();
        bindListeners();
    }

    /**
     * Each transmission checkbox gets its own listener object, built with this activity.
     */
    private void bindListeners() {
        autoCheck.setOnCheckedChangeListener(new SelectedCheckBoxListener(this));
        handCheck.setOnCheckedChangeListener(new SelectedCheckBoxListener2(this));
    }

    /**
     * setCompoundDrawables draws a drawable at its current bounds, which start empty, so each icon
     * is given bounds of its minimum width and height here; without them the tile icons would not
     * appear. Both states of every class are loaded once and reused by updateSelection.
     */
    private void loadDrawables() {
        economyUnselectedDrawable = getResources().getDrawable(
                R.drawable.economy_unselected);
        economyUnselectedDrawable.setBounds(0, 0,
                economyUnselectedDrawable.getMinimumWidth(),
                economyUnselectedDrawable.getMinimumHeight());
        economySelectedDrawable = getResources().getDrawable(
                R.drawable.economy_selected);
        economySelectedDrawable.setBounds(0, 0,
                economySelectedDrawable.getMinimumWidth(),
                economySelectedDrawable.getMinimumHeight());

        comfortUnselectedDrawable = getResources().getDrawable(
                R.drawable.comfort_unselected);
        comfortUnselectedDrawable.setBounds(0, 0,
                comfortUnselectedDrawable.getMinimumWidth(),
                comfortUnselectedDrawable.getMinimumHeight());
        comfortSelectedDrawable = getResources().getDrawable(
                R.drawable.comfort_selected);
        comfortSelectedDrawable.setBounds(0, 0,
                comfortSelectedDrawable.getMinimumWidth(),
                comfortSelectedDrawable.getMinimumHeight());

        businessUnselectedDrawable = getResources().getDrawable(
                R.drawable.business_unselected);
        businessUnselectedDrawable.setBounds(
                0,
                0,
                businessUnselectedDrawable.getMinimumWidth(),
                businessUnselectedDrawable.getMinimumHeight());
        businessSelectedDrawable = getResources().getDrawable(
                R.drawable.business_selected);
        businessSelectedDrawable.setBounds(0, 0,
                businessSelectedDrawable.getMinimumWidth(),
                businessSelectedDrawable.getMinimumHeight());

        luxuryUnselectedDrawable = getResources().getDrawable(
                R.drawable.luxury_unselected);
        luxuryUnselectedDrawable.setBounds(0, 0,
                luxuryUnselectedDrawable.getMinimumWidth(),
                luxuryUnselectedDrawable.getMinimumHeight());
        luxurySelectedDrawable = getResources().getDrawable(
                R.drawable.luxury_selected);
        luxurySelectedDrawable.setBounds(0, 0,
                luxurySelectedDrawable.getMinimumWidth(),
                luxurySelectedDrawable.getMinimumHeight());

        suvUnselectedDrawable = getResources().getDrawable(
                R.drawable.suv_unselected);
        suvUnselectedDrawable.setBounds(0, 0,
                suvUnselectedDrawable.getMinimumWidth(),
                suvUnselectedDrawable.getMinimumHeight());
        selectedSuvDrawable = getResources().getDrawable(R.drawable.suv_selected);
        selectedSuvDrawable.setBounds(0, 0,
                selectedSuvDrawable.getMinimumWidth(),
                selectedSuvDrawable.getMinimumHeight());
    }

    private void initViews() {
        // The toolbar is optional; if the layout has none, the back-toolbar setup is skipped.
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        if (toolbar != null) {
            ToolbarHelper.setupBackToolbar(this, toolbar, R.string.divide_select);
        }

        // Every tile includes the same sub-layout, so its label and checkbox are found inside the
        // tile by the shared ids tv_car and cb_yes_no. Each tile starts with the unselected icon
        // and has this activity as its click listener.
        economyView = findView(R.id.in_economi);
        economyView.setOnClickListener(this);
        economyText = (TextView) economyView.findViewById(R.id.tv_car);
        economyText.setText("经济型");
        economyText.setCompoundDrawables(null, economyUnselectedDrawable, null,
                null);
        economyCheck = (CheckBox) economyView.findViewById(R.id.cb_yes_no);

        comfortView = findView(R.id.in_comfort);
        comfortView.setOnClickListener(this);
        comfortText = (TextView) comfortView.findViewById(R.id.tv_car);
        comfortText.setText("舒适型");
        comfortText.setCompoundDrawables(null, comfortUnselectedDrawable, null,
                null);
        comfortCheck = (CheckBox) comfortView.findViewById(R.id.cb_yes_no);

        businessView = findView(R.id.in_business);
        businessView.setOnClickListener(this);
        businessText = (TextView) businessView.findViewById(R.id.tv_car);
        businessText.setText("商务型");
        businessText.setCompoundDrawables(null, businessUnselectedDrawable,
                null, null);
        businessCheck = (CheckBox) businessView.findViewById(R.id.cb_yes_no);

        luxuryView = findView(R.id.in_rach);
        luxuryView.setOnClickListener(this);
        luxuryText = (TextView) luxuryView.findViewById(R.id.tv_car);
        luxuryText.setText("豪华型");
        luxuryText.setCompoundDrawables(null, luxuryUnselectedDrawable, null,
                null);
        luxuryCheck = (CheckBox) luxuryView.findViewById(R.id.cb_yes_no);

        suvView = findView(R.id.in_suv);
        suvView.setOnClickListener(this);
        suvText = (TextView) suvView.findViewById(R.id.tv_car);
        suvText.setText("SUV");
        suvText.setCompoundDrawables(null, suvUnselectedDrawable, null, null);
        suvCheck = (CheckBox) suvView.findViewById(R.id.cb_yes_no);

        // Confirm button, handled in widgetClick under R.id.button.
        confirmButton = (Button) findView(R.id.button);
        confirmButton.setOnClickListener(this);

        autoCheck=(CheckBox)findView(R.id.cb_auto);
        handCheck=(CheckBox)findView(R.id.cb_hand);

        seekBar = (SeekBarPressure) findView(R.id.seek);
        // Gives the seek bar the six price labels to show for its positions.
        seekBar.setMoney(priceOptions);
        seekBar.setOnSeekBarChangeListener(new PriceRangeChangeListener(this));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_divid_time_selected;
    }

    /**
     * Tile taps toggle. A checked tile clears every tile, and an unchecked tile becomes the only
     * checked one. For example, with economy checked, tapping comfort unchecks economy and checks
     * comfort. Comfort's text becomes colorPrimary and shows its selected icon, while the other
     * four tiles get the unselected colour and icon.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.in_economi:
                // isChecked reads the state from before this tap, so a second tap on the same tile
                // deselects it.
                if (economyCheck.isChecked()) {
                    updateSelection(false, false, false, false, false,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, economyUnselectedDrawable,
                            comfortUnselectedDrawable,
                            businessUnselectedDrawable,
                            luxuryUnselectedDrawable, suvUnselectedDrawable);
                } else {
                    updateSelection(true, false, false, false, false,
                            R.color.colorPrimary, R.color.unselected,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, economySelectedDrawable,
                            comfortUnselectedDrawable,
                            businessUnselectedDrawable,
                            luxuryUnselectedDrawable, suvUnselectedDrawable);
                }
                break;
            case R.id.in_comfort:
                if (comfortCheck.isChecked()) {
                    updateSelection(false, false, false, false, false,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, economyUnselectedDrawable,
                            comfortUnselectedDrawable,
                            businessUnselectedDrawable,
                            luxuryUnselectedDrawable, suvUnselectedDrawable);
                } else {
                    updateSelection(false, true, false, false, false,
                            R.color.unselected, R.color.colorPrimary,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, economyUnselectedDrawable,
                            comfortSelectedDrawable,
                            businessUnselectedDrawable,
                            luxuryUnselectedDrawable, suvUnselectedDrawable);
                }
                break;
            case R.id.in_business:
                if (businessCheck.isChecked()) {
                    updateSelection(false, false, false, false, false,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, economyUnselectedDrawable,
                            comfortUnselectedDrawable,
                            businessUnselectedDrawable,
                            luxuryUnselectedDrawable, suvUnselectedDrawable);
                } else {
                    updateSelection(false, false, true, false, false,
                            R.color.unselected, R.color.unselected,
                            R.color.colorPrimary, R.color.unselected,
                            R.color.unselected, economyUnselectedDrawable,
                            comfortUnselectedDrawable,
                            businessSelectedDrawable,
                            luxuryUnselectedDrawable, suvUnselectedDrawable);
                }
                break;
            case R.id.in_rach:
                if (luxuryCheck.isChecked()) {
                    updateSelection(false, false, false, false, false,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, economyUnselectedDrawable,
                            comfortUnselectedDrawable,
                            businessUnselectedDrawable,
                            luxuryUnselectedDrawable, suvUnselectedDrawable);
                } else {
                    updateSelection(false, false, false, true, false,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, R.color.colorPrimary,
                            R.color.unselected, economyUnselectedDrawable,
                            comfortUnselectedDrawable,
                            businessUnselectedDrawable, luxurySelectedDrawable,
                            suvUnselectedDrawable);
                }
                break;
            case R.id.in_suv:
                if (suvCheck.isChecked()) {
                    updateSelection(false, false, false, false, false,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, economyUnselectedDrawable,
                            comfortUnselectedDrawable,
                            businessUnselectedDrawable,
                            luxuryUnselectedDrawable, suvUnselectedDrawable);
                } else {
                    updateSelection(false, false, false, false, true,
                            R.color.unselected, R.color.unselected,
                            R.color.unselected, R.color.unselected,
                            R.color.colorPrimary, economyUnselectedDrawable,
                            comfortUnselectedDrawable,
                            businessUnselectedDrawable,
                            luxuryUnselectedDrawable, selectedSuvDrawable);
                }
                break;

            case R.id.button:
                // Tiles map to codes: economy 1, comfort 3, business 2, luxury 4, SUV 5. With no
                // tile checked, carType keeps its previous value, which is the empty string on a
                // fresh screen.
                if (economyCheck.isChecked()) {
                    carType = "1";
                } else if (comfortCheck.isChecked()) {
                    carType = "3";
                } else if (businessCheck.isChecked()) {
                    carType = "2";
                } else if (luxuryCheck.isChecked()) {
                    carType = "4";
                } else if (suvCheck.isChecked()) {
                    carType = "5";
                }
                // Auto gives "1" and manual gives "0"; with neither checked, transmission keeps
                // its earlier value.
                if(autoCheck.isChecked()){
                    transmission="1";
                }else if(handCheck.isChecked()){
                    transmission="0";
                }
                // Index 0 leaves the minimum empty; any other index uses its label without the
                // currency sign, so index 1 gives "50".
                if (minPriceIndex != 0) {
                    mixPrice = priceOptions[minPriceIndex].replace("￥", "");
                } else {
                    mixPrice = "";
                }
                // Index 0 and the last label both give an empty maximum; index 4, for example,
                // gives "300".
                if (maxPriceIndex != 0) {
                    if (priceOptions[maxPriceIndex].replace("￥", "").equals("不限")) {
                        maxPrice = "";
                    } else {
                        maxPrice = priceOptions[maxPriceIndex].replace("￥", "");
                    }
                } else {
                    maxPrice = "";
                }

                // The analytics event records the transmission and the range as min-max, for
                // example "100-" when the minimum is index 2 and the maximum is the last label.
                HashMap hashMap = new HashMap();
                hashMap.put("手动/自动", transmission);
                hashMap.put("价格区间",mixPrice+"-"+maxPrice);
                MobclickAgent.onEvent(this, "selecter", hashMap);
                Intent data = new Intent();
                data.putExtra("carType", carType);
                data.putExtra("transmission", transmission);
                data.putExtra("mix_price", mixPrice);
                data.putExtra("max_price", maxPrice);
                // Result code 1 is also what the back key sends, so the caller cannot tell confirm
                // from back by the code alone.
                this.setResult(1, data);
                finish();
                break;
        }
    }

    /**
     * Applies one full selection state to all five tiles at once: checkbox state, text colour and
     * top icon, with arguments in the order economy, comfort, business, luxury, SUV. Despite the
     * parameter names, the int arguments are colour resource ids that are resolved through
     * getResources. setChecked unboxes the Boolean arguments, so passing null would throw.
     */
    private void updateSelection(Boolean economyCheck2,
                                 Boolean comfortCheck2, Boolean businessCheck2,
                                 Boolean luxuryCheck2, Boolean suvCheck2,
                                 int unelectedEconomyColor,
                                 int unelectedComfortColor,
                                 int unelectedBusinessColor,
                                 int unelectedLuxuryColor, int unelectedSuvColor,
                                 Drawable economyDrawable,
                                 Drawable comfortDrawable,
                                 Drawable businessDrawable,
                                 Drawable luxuryDrawable, Drawable suvDrawable) {
        economyCheck.setChecked(economyCheck2);
        comfortCheck.setChecked(comfortCheck2);
        businessCheck.setChecked(businessCheck2);
        luxuryCheck.setChecked(luxuryCheck2);
        suvCheck.setChecked(suvCheck2);

        economyText.setTextColor(getResources().getColor(
                unelectedEconomyColor));
        comfortText.setTextColor(getResources().getColor(unelectedComfortColor));
        businessText.setTextColor(getResources().getColor(
                unelectedBusinessColor));
        luxuryText.setTextColor(getResources().getColor(unelectedLuxuryColor));
        suvText.setTextColor(getResources().getColor(unelectedSuvColor));

        // The icons already have bounds from loadDrawables, so setCompoundDrawables can show them
        // as they are.
        economyText.setCompoundDrawables(null, economyDrawable, null, null);
        comfortText.setCompoundDrawables(null, comfortDrawable, null, null);
        businessText.setCompoundDrawables(null, businessDrawable, null, null);
        luxuryText.setCompoundDrawables(null, luxuryDrawable, null, null);
        suvText.setCompoundDrawables(null, suvDrawable, null, null);
    }


    /**
     * Inflates the menu that holds action_settings, the reset item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_divid_time_selected, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Reset: clears all tiles and both transmission boxes, and sets the seek bar's low and
            // high values to 0 and 5, the first and last indexes of priceOptions. invalidate then
            // redraws the bar at those positions.
            updateSelection(false, false, false, false, false,
                    R.color.unselected, R.color.unselected,
                    R.color.unselected, R.color.unselected,
                    R.color.unselected, economyUnselectedDrawable,
                    comfortUnselectedDrawable, businessUnselectedDrawable,
                    luxuryUnselectedDrawable, suvUnselectedDrawable);
            autoCheck.setChecked(false);
            handCheck.setChecked(false);
            seekBar.setProgressLowInt(0);
            seekBar.setProgressHighInt(5);
            seekBar.invalidate();
            // Returning true marks the item as handled, so the superclass is not asked.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, and repeats from a held key are ignored. The
        // result intent carries the same four extras as confirm, with their current values.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent addIntent = new Intent();
            addIntent.putExtra("carType", carType);
            addIntent.putExtra("transmission", transmission);
            addIntent.putExtra("mix_price", mixPrice);
            addIntent.putExtra("max_price", maxPrice);
            this.setResult(1, addIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
