/*
 * Confirm handler for the second help page: it removes the static HomeActivity.helpView from the
 * static HomeActivity.rootLayout, just as the close handler does.
 */
package cn.zaldarix.app.fragment.guidefragments;

import android.view.View;
import android.widget.RelativeLayout;

import cn.zaldarix.app.activity.HomeActivity;

class Help2SureClickListener implements View.OnClickListener {
  final Help2Fragment fragment;

  Help2SureClickListener(Help2Fragment fragment) {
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
