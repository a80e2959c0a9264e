package cn.zaldarix.app.activity.divid;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the single-car info window, looked up once by bindCarViews and kept in its tag.
 */
class CarViewHolder {
    final DividTimeMapActivity2 activity;
    ImageView carPicImage;
    TextView batteryText;
    TextView companyNameText;
    TextView carNameText;
    TextView carTypeText;
    TextView priceText;
    TextView stationNameText;
    TextView distanceText;
    TextView hourDayText;
    TextView licenceText;

    CarViewHolder(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }
}
