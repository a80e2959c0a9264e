/*
 * Handles a tap on a search result. It resets the search list and returns to map mode when
 * pageState is 1. It then puts the chosen POI's name in the search box and, after 500 ms, sends
 * the POI to the activity's handler as message 120.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final DividTimeMapActivity2 activity;

    SearchItemClickListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.backText.setText("首页");
        activity.prepareSearchList();

        if (activity.pageState == 1) {
            activity.showMapMode();
        }
        // position indexes addrList, the list the address adapter shows.
        PoiInfo poiInfo = (PoiInfo) activity.addrList.get(position);
        activity.searchReady = false;
        activity.searchEdit.setText(poiInfo.name);


        Message msg = Message.obtain();
        msg.obj = poiInfo;
        msg.what = 120;
        activity.handler.sendMessageDelayed(msg, 500);
    }
}
