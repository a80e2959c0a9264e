/*
 * Pager adapter over a caller-built list of SingleStorFragment pages. It returns the list's
 * fragment at each position and uses the list size as the page count.
 */
package cn.zaldarix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import cn.zaldarix.app.fragment.SingleStorFragment;

/**
 * 地图上点中的门店的车型卡片, 一车型一页. State adapter, so each marker click shows its own store.
 */
public class StorSwitchAdapter extends FragmentStatePagerAdapter {

    private final List<SingleStorFragment> fragments;

    public StorSwitchAdapter(FragmentManager fm, List<SingleStorFragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so the caller's later changes show in getItem
        // and getCount once notifyDataSetChanged is called.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
