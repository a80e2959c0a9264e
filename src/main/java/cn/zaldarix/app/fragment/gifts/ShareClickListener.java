/*
 * Click handler for the second gifts page: with a stored login it starts ShareActivity carrying
 * the fragment's campaign id, and otherwise it starts LoginActivity.
 */
package cn.zaldarix.app.fragment.gifts;

import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.ShareActivity;
import cn.zaldarix.app.activity.login.LoginActivity;

class ShareClickListener implements View.OnClickListener {
  final Gifts2Fragment fragment;

  ShareClickListener(Gifts2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
  		String user = SharedPrefs.getString(fragment.context, "login_user", "");
  		if (!StringUtils.isEmpty(user)) {
				Intent intent = new Intent(fragment.context,ShareActivity.class);
				Bundle bundle = new Bundle();
				// ShareActivity must read the extra under this exact key, "campaginId". A campaign
				// id that was never set is passed as null.
				bundle.putString("campaginId", fragment.campaignId);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
			} else {
				Intent intent = new Intent(fragment.context, LoginActivity.class);
				fragment.startActivity(intent);
			}
	}
  
  
}
