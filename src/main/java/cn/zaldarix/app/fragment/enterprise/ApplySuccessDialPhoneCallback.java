/*
 * Dialog callback that ApplySuccessFragment.callPhone installs. a() does nothing. b() passes the
 * host activity and the fragment's phoneNumber to ImageLoader.a, but only when StringUtils.a
 * returns false for that number.
 */
package cn.zaldarix.app.fragment.enterprise;

import lib.common.util.StringUtils;

import cn.zaldarix.app.tools.DialogCallback;
import cn.zaldarix.app.tools.ImageLoader;

class ApplySuccessDialPhoneCallback implements DialogCallback {
  final ApplySuccessFragment fragment;

  ApplySuccessDialPhoneCallback(ApplySuccessFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {

  }

  @Override
  public void b() {
      // phoneNumber is read when b() runs, so the callback sees whatever callPhone stored last.
      if (!StringUtils.a(fragment.phoneNumber))
          ImageLoader.a(fragment.getActivity(), fragment.phoneNumber);

  }

}
