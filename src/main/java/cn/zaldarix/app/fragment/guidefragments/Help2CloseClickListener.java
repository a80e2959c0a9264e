/*
 * Dismisses the help overlay by removing the static HomeActivity.helpView from the static
 * HomeActivity.rootLayout. HomeActivity must have set rootLayout before the click.
 */
package cn.zaldarix.app.fragment.guidefragments;

import android.view.View;
import android.widget.RelativeLayout;

import cn.zaldarix.app.activity.HomeActivity;

class Help2CloseClickListener implements View.OnClickListener {
  final Help2Fragment fragment;

  Help2CloseClickListener(Help2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
	  new HomeActivity();
	RelativeLayout layout=HomeActivity.rootLayout;
	new HomeActivity();
	layout.removeView(HomeActivity.helpView);
  }
}
