/*
 * Callback given to the TipDialog built in resetForm. Both a() and b() are empty, so neither one
 * reaches back into the fragment.
 */
package cn.zaldarix.app.fragment.enterprise;

import cn.zaldarix.app.tools.DialogCallback;

class ApplyFailDialogCallback implements DialogCallback {
  final ApplyFailFragment fragment;

  ApplyFailDialogCallback(ApplyFailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
  }

  @Override
  public void b() {
  }

}
