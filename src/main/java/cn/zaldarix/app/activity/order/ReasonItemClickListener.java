/*
 * Makes the cancel-reason list behave as a single choice. The tapped row's checkbox is checked,
 * every other visible row is unchecked, and the position is saved as activity.selectedIndex for
 * ReasonConfirmClickListener. Tapping the last row shows the free-text field, and any other row
 * hides it.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cn.zaldarix.app.adapter.ReasonAdapter;
import cn.zaldarix.zhidao.R;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {

    ReasonItemClickListener(OrderDetailActivity activity, ReasonAdapter adapter, ListView listView, EditText otherEdit) {
        this.activity = activity;
        this.adapter = adapter;
        this.listView = listView;
        this.otherEdit = otherEdit;
    }

    final OrderDetailActivity activity;
    final ReasonAdapter adapter;
    final ListView listView;
    final EditText otherEdit;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox cb = (CheckBox) view.findViewById(R.id.cb_yes_not);
        cb.setChecked(true);

        // Only rows currently on screen are children of the ListView, so off-screen rows keep
        // whatever checkbox state the adapter gives them.
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (listView.getChildAt(i) != view) {
                CheckBox current = (CheckBox) listView.getChildAt(i).findViewById(R.id.cb_yes_not);
                current.setChecked(false);
            }
        }

        if (position == adapter.getCount() - 1) {
            otherEdit.setVisibility(View.VISIBLE);
            activity.hideKeyboard(otherEdit);
        } else {
            otherEdit.setVisibility(View.GONE);
            activity.hideKeyboard(otherEdit);
        }
        activity.selectedIndex = position;
    }
}
