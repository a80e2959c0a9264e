/*
 * When the expandable layout finishes animating, runs the adapter's default handling and then
 * switches DividTimeMapActivity2 into its search-mode display through showSearchMode.
 */
package cn.zaldarix.app.activity.divid;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;

class ExpandAnimationListener extends ExpandableLayoutListenerAdapter {
  final DividTimeMapActivity2 activity;

  ExpandAnimationListener(final DividTimeMapActivity2 dividtimemapactivity) {
    activity = dividtimemapactivity;
  }

  @Override
  public void onAnimationEnd()
  {
      super.onAnimationEnd();
      activity.showSearchMode();
  }
}
