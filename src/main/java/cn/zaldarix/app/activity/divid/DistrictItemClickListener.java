/*
 * Handles a tap in the district list. It resets the title bar, hides the district panel, then
 * applies the chosen district. In page state 1 the district becomes the noon package area and its
 * name goes into the zone text. In any other state the district's coordinates are posted to the
 * activity handler as message 51, with the district name in the bundle.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.zaldarix.app.bean.District;

import com.baidu.mapapi.model.LatLng;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final DividTimeMapActivity2 activity;

    DistrictItemClickListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //a.设置标题栏
        activity.titleBarText.setText(DividTimeMapActivity2.titles[0]);
        activity.navTitle.setVisibility(View.VISIBLE);
        //b.收起行政区选择
        activity.hideDistrictPanel();
        //c.选择行政区
        if (activity.pageState == 1) {
            //选择午间套餐的区域
            activity.showSearchPanel();
            // The index is position - 1, so list row 0 maps to no district. For example, position
            // 3 picks districts.get(2), while position 0 or any position past the list is ignored.
            if (activity.districts != null && activity.districts.size() > 0
                    && position - 1 >= 0 && position - 1 < activity.districts.size()) {
                //设置选择的地区
                activity.noonDistrict = activity.districts.get(position - 1);
                Logger.i(DividTimeMapActivity2.TAG6, "选择的午间套餐的区域:" + activity.noonDistrict.districtName);
                // zoneText is a static field, so it is shared through the class rather than this
                // activity instance.
                DividTimeMapActivity2.zoneText.setText(activity.noonDistrict.districtName);
            }
        } else {
            //首页车辆查询条件的区域
            if (activity.districts != null
                    && activity.districts.size() > 0
                    && position - 1 >= 0
                    && position - 1 < activity.districts.size()) {
                District district = activity.districts.get(position - 1);
                // Coordinates are held as strings. If either fails to parse, no message is sent,
                // but the back text is still changed.
                Double latitude = StringUtils.parseDouble(district.latitude);
                Double longitude = StringUtils.parseDouble(district.longitude);
                activity.backText.setText("首页");
                if (latitude != null && longitude != null) {
                    Message msg = Message.obtain();
                    msg.obj = new LatLng(latitude, longitude);
                    msg.what = 51;
                    Bundle bundle = new Bundle();
                    bundle.putString("districtName", district.districtName);
                    msg.setData(bundle);
                    // The handler gets the message 500 ms later, with the LatLng in obj and the
                    // name under the key districtName.
                    activity.handler.sendMessageDelayed(msg, 500);
                }
            }
        }
    }
}
