/*
 * Keeps a car pager's page counter and its left and right arrow buttons in step with the selected
 * page; MapMessageHandler attaches it when it opens a cluster's car list, and only onPageSelected
 * does anything.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

  class CarPageChangeListener implements ViewPager.OnPageChangeListener
  {
    final TextView indexText;//当前页
    final ArrayList carList;
    final ImageButton leftArrow;
            final ImageButton rightArrow;

    final MapMessageHandler handler;


    CarPageChangeListener(final MapMessageHandler mapmessagehandler, TextView indexIn,
                                final ArrayList arraylist, final ImageButton leftIn, final ImageButton rightIn) {
    handler = mapmessagehandler;
    indexText = indexIn;
    carList = arraylist;
    leftArrow = leftIn;
    rightArrow = rightIn;
  }

    @Override
    public void onPageScrolled(int i, final float f, final int j)
  {
  }

  @Override
  public void onPageSelected(final int index)
  {
    // Shows the 1-based position over the list size; for example, index 2 of 5 cars gives 3/5.
    indexText.setText((index + 1) + "" + "/" + carList.size());
    // The first page disables the left arrow, the last page disables the right one, and any other
    // page enables both.
    if(index == 0) {
      leftArrow.setEnabled(false);
      rightArrow.setEnabled(true);
    } else
    if(index == carList.size() - 1) {
      leftArrow.setEnabled(true);
      rightArrow.setEnabled(false);
    } else {
      leftArrow.setEnabled(true);
      rightArrow.setEnabled(true);
    }
  }

  @Override
  public void onPageScrollStateChanged(final int state)
  {
  }
}
