/*
 * Holds the name and detail text views of one address row.
 */
package cn.zaldarix.app.bean;

import android.widget.TextView;

/**
 * 地址搜索列表的一行 (ObjectListAdapter 反射创建)
 */
public class AddrViewHolder {
    public TextView tv_addr_name;
    public TextView tv_addr_detail;
}
