/*
 * Click handler on the first help page. It sets item index 1, the second page, on the
 * helpViewPager field of a HomeActivity.
 */
package cn.zaldarix.app.fragment.guidefragments;

import android.view.View;

import cn.zaldarix.app.activity.HomeActivity;

class HomeTabClickListener implements View.OnClickListener {
  final Help1Fragment fragment;

  HomeTabClickListener(Help1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
	HomeActivity act=new HomeActivity();
	act.helpViewPager.setCurrentItem(1);
  }
}
