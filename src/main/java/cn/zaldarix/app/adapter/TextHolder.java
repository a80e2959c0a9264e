/*
 * Plain holder for three text views, with public fields set and read directly by its users.
 */
package cn.zaldarix.app.adapter;

import android.widget.TextView;

public class TextHolder {
    public TextView firstView;
    public TextView secondView;
    public TextView thirdView;
}
