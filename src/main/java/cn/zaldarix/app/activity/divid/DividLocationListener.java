/*
 * Handles location results for DividTimeMapActivity2 in one of two modes. The interactive mode
 * shows a dialog on failure and recenters or searches the map on success. The quiet mode shows a
 * toast on failure and hands a fix to locateFromFilter. Every fix received while activity.state is
 * zero or below is also stored in the activity's static otherLatitude and otherLongitude.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.tools.MapHelper;
import cn.zaldarix.app.tools.TipDialog;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class DividLocationListener implements cn.zaldarix.app.tools.LocationCallback {

  final DividTimeMapActivity2 activity;
  final boolean interactive;

  DividLocationListener(final DividTimeMapActivity2 activity_, final boolean flag) {
    activity = activity_;
    interactive = flag;
  }

  @Override
  public void onLocationFailed()
  {
      if (interactive)
      {
          // The dialog is built once and kept in activity.mapHelper, so later failures reuse it;
          // its buttons report to RetryDialogListener.
          if (activity.mapHelper == null) {
              activity.mapHelper = new TipDialog(activity, true, new RetryDialogListener(this));
              activity.mapHelper.setContent("定位失败", "请您手动调整位置或点击定位按钮重新定位。", null, "确定");
          }
          activity.mapHelper.show();
      } else
      {
          ToastUtils.show(activity, "\u62B1\u6B49\uFF0C\u5B9A\u4F4D\u5931\u8D25");
      }
  }

  @Override
  public void onLocationReceived(BDLocation bdLoc)
  {
      // A fix that arrives while state is above zero is ignored entirely.
      if (activity.state <= 0) {
        double latitude = bdLoc.getLatitude();
        double longitude = bdLoc.getLongitude();
        String city = bdLoc.getCity();
        DividTimeMapActivity2.otherLatitude = latitude;
        DividTimeMapActivity2.otherLongitude = longitude;
        if(interactive) {
          if (MyApplication.currentCity != null) {
            final double centreLatitude;
            final double centreLongitude;
            // When the fix's city matches the app's current city, the fix goes to the activity.
            // Otherwise the map centers on the filter's stored coordinates, or on the city's
            // coordinates when either stored value is empty, and searches for cars there.
            if (!StringUtils.isEmpty(city) && city.equals(MyApplication.currentCity.cityName))
            {
              // Only positive latitude and longitude are accepted, so a 0,0 fix, or any point with
              // a negative coordinate, is dropped.
              if (latitude > 0.0 && longitude > 0.0) {
                activity.onLocationReceived(bdLoc);
              }
            } else {
              if (!DividTimeMapActivity2.filter.getaLatitude().equals("") && !DividTimeMapActivity2.filter.getaLongitude().equals(""))
              {
                // Double.parseDouble throws NumberFormatException if a stored value is not a
                // number.
                centreLatitude = Double.parseDouble(DividTimeMapActivity2.filter.getaLatitude());
                centreLongitude = Double.parseDouble(DividTimeMapActivity2.filter.getaLongitude());
              } else
              {
                centreLatitude = MyApplication.currentCity.latitude;
                centreLongitude = MyApplication.currentCity.longitude;
              }
              if (centreLatitude > 0.0 && centreLongitude > 0.0) {
                MapHelper.centerMap(DividTimeMapActivity2.baiduMap, centreLatitude, centreLongitude);
                activity.searchCarsNearby(new LatLng(centreLatitude, centreLongitude));
              }
            }
          } else if (latitude > 0.0 && longitude > 0.0) {
            activity.onLocationReceived(bdLoc);
          }
          // Message 111 is sent 1500 ms later in every interactive case, whether or not a position
          // was used; MapMessageHandler then marks a pending center and sets zoom 14.
          activity.handler.sendEmptyMessageDelayed(111, 1500L);
        } else if (latitude > 0.0 && longitude > 0.0) {
          activity.locateFromFilter(bdLoc);
        }
      }
  }
}
