/*
 * Orders PoiInfo objects by their address text using a Collator for Locale.CHINA. Addresses are
 * therefore ordered by that collator's rules rather than by raw char codes.
 */
package cn.zaldarix.app.activity.divid;

import com.baidu.mapapi.search.core.PoiInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class PoiAddressComparator implements Comparator {
    Collator collator;
    final DividTimeMapActivity2 activity;

    PoiAddressComparator(DividTimeMapActivity2 activity) {
        this.activity = activity;
        this.collator = Collator.getInstance(Locale.CHINA);
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // The casts throw ClassCastException if the sorted list holds anything other than PoiInfo.
        PoiInfo poiInfo1 = (PoiInfo) obj1;
        PoiInfo poiInfo2 = (PoiInfo) obj2;
        int result = compareAddress(poiInfo1, poiInfo2);
        return result;
    }

    public int compareAddress(PoiInfo poiInfo1, PoiInfo poiInfo2) {
        return collator.compare(poiInfo1.address, poiInfo2.address);
    }
}
