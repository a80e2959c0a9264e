/*
 * Receives the confirm and cancel callbacks of the location-failure dialog built by
 * DividLocationListener, which it holds; neither callback does anything.
 */
package cn.zaldarix.app.activity.divid;

class RetryDialogListener implements cn.zaldarix.app.tools.DialogCallback
{

  final DividLocationListener parent;

  RetryDialogListener(final DividLocationListener location) {
    parent = location;
  }

  @Override
  public void onConfirm() {

  }

  @Override
  public void onCancel() {

  }
}
