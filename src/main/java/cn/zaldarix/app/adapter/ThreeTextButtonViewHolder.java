/*
 * Same shape as ThreeTextButtonHolder: three text views and an action button, with no behaviour.
 */
package cn.zaldarix.app.adapter;

import android.widget.Button;
import android.widget.TextView;

public class ThreeTextButtonViewHolder {
    public  TextView firstText;
    public  TextView secondText;
    public   TextView thirdText;
    public   Button actionButton;
}
