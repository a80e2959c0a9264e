/*
 * Nearby-search callback that fills the address list. It adds the new POIs to searchResults, sorts
 * them by address with poiComparator and copies them into addrList. When nothing is there, it
 * empties addrList and shows the no-address text. Both callbacks dismiss the progress dialog
 * first.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;

import cn.zaldarix.app.tools.PoiNearbyCallback;
import lib.common.util.Logger;

import java.util.Collections;
import java.util.List;

class PoiSearchListener implements PoiNearbyCallback {
    final DividTimeMapActivity2 activity;

    PoiSearchListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(List<PoiInfo> poiInfoList) {
        activity.progressDialog.dismiss();
        // searchResults is not cleared here, so earlier results stay and are sorted together with the
        // new ones.
        activity.searchResults.addAll(poiInfoList);
        // This branch is skipped only when poiInfoList was empty and searchResults held nothing
        // from before.
        if (activity.searchResults.size() > 0) {
            Logger.debug(DividTimeMapActivity2.TAG6, "成功获取到了POI搜索的数据");
            activity.addrList.clear();

            // Sorting comes before the copy, so addrList and the adapter show the results in
            // address order.
            Collections.sort(activity.searchResults, activity.poiComparator);

            activity.addrList.addAll(activity.searchResults);
            activity.addrAdapter.notifyDataSetChanged();
        } else {
            Logger.debug(DividTimeMapActivity2.TAG6, "没有获取到POI搜索的数据 ");
            activity.addrList.clear();
            activity.addrAdapter.notifyDataSetChanged();
            activity.noAddrText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchEmpty() {
        Logger.debug(DividTimeMapActivity2.TAG6, "没有获取到POI搜索的数据 ");
        // The dialog is closed before the list is touched, the same as in onSearchResult.
        activity.progressDialog.dismiss();
        activity.addrList.clear();
        activity.addrAdapter.notifyDataSetChanged();
        activity.noAddrText.setVisibility(View.VISIBLE);
    }
}
