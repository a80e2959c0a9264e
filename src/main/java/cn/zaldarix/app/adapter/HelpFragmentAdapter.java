/*
 * Two-page help pager: position 0 creates Help1Fragment, every other position Help2Fragment.
 */
package cn.zaldarix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zaldarix.app.fragment.guidefragments.Help1Fragment;
import cn.zaldarix.app.fragment.guidefragments.Help2Fragment;

/**
 * 首页使用帮助: 两页
 */
public class HelpFragmentAdapter extends FragmentPagerAdapter {

    public HelpFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any non-zero position gives the second page, so getCount alone limits the pager to two.
        return position == 0 ? new Help1Fragment() : new Help2Fragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
