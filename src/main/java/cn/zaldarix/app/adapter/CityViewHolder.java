/*
 * Caches a city row's header and name views so getView skips repeated lookups.
 */
package cn.zaldarix.app.adapter;

import android.widget.TextView;

final class CityViewHolder {
    TextView catalogText;
    TextView cityText;
}
