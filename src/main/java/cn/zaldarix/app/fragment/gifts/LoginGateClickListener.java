/*
 * Click handler for the first gifts page that allows the recharge check only when a login is
 * stored, and otherwise opens LoginActivity.
 */
package cn.zaldarix.app.fragment.gifts;

import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

import android.content.Intent;
import android.view.View;

import cn.zaldarix.app.activity.login.LoginActivity;

class LoginGateClickListener implements View.OnClickListener {
  final Gifts1Fragment fragment;

  LoginGateClickListener(Gifts1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
public void onClick(View v) {
		// A missing preference defaults to "", so an absent user and an empty user both count as
		// logged out.
		String user = SharedPrefs.getString(fragment.context, "login_user", "");
		if (!StringUtils.isEmpty(user)) {
			fragment.loadGifts();
		} else {
			Intent intent = new Intent(fragment.context, LoginActivity.class);
			fragment.startActivity(intent);
		}
}
}
