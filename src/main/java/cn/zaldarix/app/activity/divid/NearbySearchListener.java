/*
 * Receives a city POI search result and keeps only POIs whose city equals the keyword exactly. It
 * appends those to the activity's poiList and passes the whole poiList to onCitySearchResult. An
 * empty search still calls onCitySearchResult with the current poiList, so earlier entries are
 * passed on.
 */
package cn.zaldarix.app.activity.divid;

import com.baidu.mapapi.search.core.PoiInfo;

import cn.zaldarix.app.tools.PoiCitySearchCallback;
import lib.common.util.Logger;

import java.util.List;
import java.util.ListIterator;

class NearbySearchListener implements PoiCitySearchCallback {
    final DividTimeMapActivity2 activity;
    final String keyword;

    NearbySearchListener(DividTimeMapActivity2 activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSearchResult(String city, List<PoiInfo> pois) {
        // Removal goes through the iterator to avoid ConcurrentModificationException. An entry
        // with a null city is removed.
        ListIterator<PoiInfo> infoIterator = pois.listIterator();
        while (infoIterator.hasNext()) {
            PoiInfo info = infoIterator.next();
            String curCity = info.city;

            // The keyword is compared with the whole city name, not searched for inside it; a POI
            // whose city differs in any way is dropped.
            if (curCity == null || !curCity.equals(keyword)) {
                infoIterator.remove();
            }
        }
        Logger.debug(DividTimeMapActivity2.TAG6, "searchInCity -nearbySearch- pois :" + pois.size());
        if (pois != null && pois.size() > 0) {
            // poiList is appended to here, not replaced.
            activity.poiList.addAll(pois);
        }
        activity.onCitySearchResult(city, activity.poiList);


    }

    @Override
    public void onSearchEmpty(String city) {
        Logger.debug(DividTimeMapActivity2.TAG6, "searchInCity -nearbySearch- no pois ");
        activity.onCitySearchResult(city, activity.poiList);
    }
}
