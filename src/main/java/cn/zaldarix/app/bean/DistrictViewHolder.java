/*
 * Holds the single name text view of one district row.
 */
package cn.zaldarix.app.bean;

import android.widget.TextView;

/**
 * 区列表的一行 (ObjectListAdapter 反射创建)
 */
public class DistrictViewHolder {
    public TextView tv_district_name;
}
