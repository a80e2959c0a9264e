/*
 * Each run posts an empty message with what 0 to the activity's handler, to be delivered after
 * 1000 ms.
 */
package cn.zaldarix.app.activity.divid;

class SendDelayedMessageRunnable implements Runnable {

  final DivideCarDetailActivity2 activity;

  SendDelayedMessageRunnable(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.handler.sendEmptyMessageDelayed(0, 1000);
  }
}
