/*
 * Dialog callback that callPhone installs. a() does nothing. b() passes the host activity and the
 * fragment's phoneNumber to ImageLoader.a, but only when StringUtils.a returns false for that
 * number.
 */
package cn.zaldarix.app.fragment.enterprise;

import lib.common.util.StringUtils;

import cn.zaldarix.app.tools.DialogCallback;
import cn.zaldarix.app.tools.ImageLoader;

class ApplyFailDialPhoneCallback implements DialogCallback {
  final ApplyFailFragment fragment;

  ApplyFailDialPhoneCallback(ApplyFailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {

  }

  @Override
  public void b() {
      // The number is read from the fragment when b() runs, not when the callback is built, so it
      // reflects the latest value callPhone stored.
      if (!StringUtils.a(fragment.phoneNumber))
          ImageLoader.a(fragment.getActivity(), fragment.phoneNumber);

  }

}
