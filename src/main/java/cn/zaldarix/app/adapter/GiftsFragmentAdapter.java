/*
 * Builds one campaign page per GiftsBean. getItem picks the fragment class from campaignType,
 * passes it the home activity, and for type "3" also passes the campaign id. setActivity and
 * setGifts need to be called before the pager asks for pages, because each fragment gets whatever
 * activity is set at that moment and getCount reads the current list.
 */
package cn.zaldarix.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.bean.GiftsBean;
import cn.zaldarix.app.fragment.gifts.Gifts1Fragment;
import cn.zaldarix.app.fragment.gifts.Gifts2Fragment;

/**
 * 首页活动弹窗: 每个活动一页, campaignType "3" 分享送券, 其它 充值送券.
 * State adapter, so a dialog shown again gets fresh pages for its own campaigns.
 */
public class GiftsFragmentAdapter extends FragmentStatePagerAdapter {

    private HomeActivity activity;
    /**
     * Starts as an empty list, so getCount is 0 before setGifts; setGifts replaces the reference
     * rather than copying entries.
     */
    private List<GiftsBean> gifts = new ArrayList<>();

    public GiftsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setActivity(HomeActivity activity) {
        this.activity = activity;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    @Override
    public Fragment getItem(int position) {
        GiftsBean gift = gifts.get(position);
        // Constant-first equals, so a null campaignType falls through to the default page instead
        // of throwing.
        if ("3".equals(gift.campaignType)) {
            Gifts2Fragment fragment = new Gifts2Fragment();
            fragment.setContext(activity);
            fragment.setCampaignId(gift.campaignId);
            return fragment;
        }
        // Every other type, null included, gets this page, and no campaign id is passed to it.
        Gifts1Fragment fragment = new Gifts1Fragment();
        fragment.setContext(activity);
        return fragment;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }
}
