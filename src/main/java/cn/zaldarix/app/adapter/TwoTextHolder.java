/*
 * Plain bundle caching two text views of a list row.
 */
package cn.zaldarix.app.adapter;

import android.widget.TextView;

public class TwoTextHolder {
    public TextView firstText;
    public TextView secondText;
}
