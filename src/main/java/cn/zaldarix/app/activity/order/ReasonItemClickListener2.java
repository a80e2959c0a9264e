/*
 * Row-click handler for the cancel-reasons list. It ticks the clicked row's checkbox and unticks
 * every other visible row. The free-text input is shown only for the last row. The clicked
 * position is recorded in the activity's selectedReason, which the confirm handler later reads.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cn.zaldarix.app.adapter.ReasonAdapter;
import cn.zaldarix.zhidao.R;

class ReasonItemClickListener2 implements AdapterView.OnItemClickListener {
    final VehicleControlActivity2 activity;
    final ReasonAdapter adapter;
    final ListView listView;
    final EditText input;

    ReasonItemClickListener2(VehicleControlActivity2 activity, ReasonAdapter adapter, ListView listView, EditText input) {
        this.activity = activity;
        this.adapter = adapter;
        this.listView = listView;
        this.input = input;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((CheckBox) view.findViewById(R.id.cb_yes_not)).setChecked(true);
        // getChildCount counts only rows currently laid out, so this loop reaches visible rows
        // only.
        for (int i = 0; i < this.listView.getChildCount(); i++)
            if (this.listView.getChildAt(i) != view)
                ((CheckBox) this.listView.getChildAt(i).findViewById(R.id.cb_yes_not)).setChecked(false);
        // The last row is the free-text reason, so the input is shown only for it. The keyboard
        // is hidden in both cases.
        if (position == -1 + this.adapter.getCount()) {
            this.input.setVisibility(View.VISIBLE);
            this.activity.hideKeyboard(this.input);
        } else {
            this.input.setVisibility(View.GONE);
            this.activity.hideKeyboard(this.input);
        }
        // Stored as the raw list position. Position size-1 means the typed text is used instead of
        // an option.
        this.activity.selectedReason = position;
    }
}
