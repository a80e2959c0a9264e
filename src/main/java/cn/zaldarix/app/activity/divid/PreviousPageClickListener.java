/*
 * Moves the cluster's car ViewPager back one page on click; at page 0 the request for -1 is
 * clamped by ViewPager, so the pager stays on the first page.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v4.view.ViewPager;
import android.view.View;

  class PreviousPageClickListener implements View.OnClickListener
{

    final ViewPager pager;
            final MapMessageHandler handler;


    PreviousPageClickListener(final MapMessageHandler mapmessagehandler, final ViewPager vp) {
handler = mapmessagehandler;
pager = vp;
    }

    @Override
    public void onClick(final View view)
    {
                int currentItem = pager.getCurrentItem();
pager.setCurrentItem(currentItem - 1);

    }
  }
