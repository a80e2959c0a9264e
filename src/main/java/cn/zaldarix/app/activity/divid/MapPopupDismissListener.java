/*
 * Undoes the map's station-selected state when the station popup is dismissed: it slides the
 * toolbar back in, deselects the marker and clears any route drawn for it.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import cn.zaldarix.zhidao.R;

class MapPopupDismissListener implements PopupWindow.OnDismissListener {
    final PayAfterMapActivity activity;

    MapPopupDismissListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The animation is set before the view is made visible, so it plays as the toolbar
        // reappears.
        activity.toolbarLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.toolbar_show_anim));
        activity.toolbarLayout.setVisibility(View.VISIBLE);
        activity.deselectStationMarker(activity.selectedMarker);
        // carAdapter is null until a walking route has been drawn, so the check avoids removing an
        // overlay that was never made.
        if (activity.carAdapter != null) {
            activity.carAdapter.removeFromMap();
        }
    }
}
