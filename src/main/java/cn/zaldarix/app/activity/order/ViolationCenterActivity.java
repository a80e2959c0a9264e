/*
 * Screen that lists violation records in a ViewPager of VioCenterFragment pages, with a RadioGroup
 * of tabs. initView finds the views, builds the fragments and then wires the pager, so the
 * fragment list exists before the adapter is created. With orderType 3 there are three pages with
 * type arguments 0, 1 and 2, and radio_gc is shown; otherwise there are two pages, types 1 and 2,
 * and radio_gc is hidden. Each resume refreshes the page at currentPage, and tab and page changes
 * go to ViolationTabCheckListener and ViolationPageChangeListener.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zaldarix.app.adapter.ViolationFragmentAdapter;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.app.fragment.VioCenterFragment;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class ViolationCenterActivity extends BaseActivity {
    private TextView backButton;
    ViewPager viewPager;
    RadioGroup tabGroup;
    private RadioButton radioGc;
    private RadioButton radioDz;
    private RadioButton radioCz;
    /**
     * Starts at 0; only the value 3 adds the extra first page and its tab.
     */
    Integer orderType = 0;
    PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Page index that onResume refreshes; it starts at 0.
     */
    int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_center;
    }

    @Override
    public void initView() {
        findViews();
        createFragments();
        setupPager();
    }

    private void setupPager() {
        backButton.setOnClickListener(this);
        // A limit of 2 keeps up to two pages on each side alive, so with three pages no page is
        // destroyed when the user switches.
        viewPager.setOffscreenPageLimit(2);
        // The adapter is built only once; a second setupPager call would reuse it with the earlier
        // fragment list.
        if (pagerAdapter == null)
            pagerAdapter = new ViolationFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        if(orderType==3){
            radioGc.setVisibility(View.VISIBLE);
            radioDz.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_order_duanzu_rect));
        }else{
            radioGc.setVisibility(View.GONE);
            radioDz.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_order_duanzu));
        }
        tabGroup.setOnCheckedChangeListener(new ViolationTabCheckListener(this));
        viewPager.addOnPageChangeListener(new ViolationPageChangeListener(this));
        // The check runs after the listeners are attached, so the tab listener sees the initial
        // selection.
        tabGroup.check(R.id.radio_dz);
    }

    private void findViews() {
        backButton = (TextView) findView(R.id.back);
        viewPager = (ViewPager) findView(R.id.pager);
        tabGroup = (RadioGroup) findView(R.id.group);
        radioGc = (RadioButton) findView(R.id.radio_gc);
        radioDz = (RadioButton) findView(R.id.radio_dz);
        radioCz = (RadioButton) findView(R.id.radio_cz);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFragment(currentPage);
    }

    void refreshFragment(int index) {
        // A null list is skipped. Otherwise the entry at index is cast to BaseListFragment, so
        // index must lie within the manager's list.
        List<Fragment> fges = getSupportFragmentManager().getFragments();
        if (fges != null) {
            BaseListFragment fragment = (BaseListFragment) fges.get(index);
            fragment.refresh();
        }
    }

    static int defaultTab = 1;

    private void createFragments() {
        fragments = null;
        fragments = new ArrayList<>();
        fragments.clear();
        final VioCenterFragment gcFragment, dzFragment, czFragment;
        if(orderType == 3) {
            gcFragment = new VioCenterFragment();
            Bundle gcBundle = new Bundle();
            gcBundle.putInt("type", 0);
            gcFragment.setArguments(gcBundle);
            // Index 0 places the type-0 page ahead of the type 1 and 2 pages.
            fragments.add(0, gcFragment);
        }
        dzFragment = new VioCenterFragment();
        Bundle dzBundle = new Bundle();
        dzBundle.putInt("type", 1);
        dzFragment.setArguments(dzBundle);
        fragments.add(dzFragment);
        czFragment = new VioCenterFragment();
        Bundle czBundle = new Bundle();
        czBundle.putInt("type", 2);
        czFragment.setArguments(czBundle);
        fragments.add(czFragment);
    }


    @Override
    public void widgetClick(View v) {
        // Only the back view is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


}
