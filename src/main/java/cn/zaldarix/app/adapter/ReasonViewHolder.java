/*
 * Holds the reason text view and checkbox of one ReasonAdapter row, kept as the row view's tag so
 * it can be reused.
 */
package cn.zaldarix.app.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ReasonViewHolder {
    //每一个原因对应每一个checkBox
    final ReasonAdapter owner;
    TextView reasonView;
    CheckBox checkBox;

    ReasonViewHolder(ReasonAdapter owner) {
        this.owner = owner;
    }

}
