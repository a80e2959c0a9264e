/*
 * Pager adapter that serves a caller-supplied fragment list in order, with one page per entry.
 */
package cn.zaldarix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 违章中心的分类页 (公车 / 短租 / 长租)
 */
public class ViolationFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ViolationFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Kept by reference; the list order decides the tab order, and its size decides the page
        // count.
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
