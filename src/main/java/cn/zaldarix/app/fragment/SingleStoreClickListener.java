/*
 * Opens the reserve car detail page when a car type in a store is tapped. The car type comes from
 * the fragment's carInStore and the type from its map activity.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.reserve.ReserveCarDetailActivity;

class SingleStoreClickListener implements View.OnClickListener {
    final SingleStorFragment fragment;

    SingleStoreClickListener(SingleStorFragment singleStorFragment) {
        this.fragment = singleStorFragment;
    }

    /**
     * Sends carTypeId under the key "carId" and the map's type as "type".
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("carId", fragment.carInStore.carTypeId);
        bundle.putString("type", fragment.mapActivity.type);
        // The map activity opens the page, not the fragment.
        fragment.mapActivity.openActivity(ReserveCarDetailActivity.class, bundle);
    }
}
