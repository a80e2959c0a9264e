/*
 * Fixed three-page guide pager that creates a new fragment for each requested position.
 */
package cn.zaldarix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zaldarix.app.fragment.guidefragments.Page1Fragment;
import cn.zaldarix.app.fragment.guidefragments.Page2Fragment;
import cn.zaldarix.app.fragment.guidefragments.Page3Fragment;

/**
 * 引导页: 三页
 */
public class GuideFragmentAdapter extends FragmentPagerAdapter {

    public GuideFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position from 2 up maps to Page3Fragment; since getCount is 3, only position 2
        // actually reaches default.
        switch (position) {
            case 0:
                return new Page1Fragment();
            case 1:
                return new Page2Fragment();
            default:
                return new Page3Fragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the pages in getItem; a higher count would repeat Page3Fragment.
        return 3;
    }
}
