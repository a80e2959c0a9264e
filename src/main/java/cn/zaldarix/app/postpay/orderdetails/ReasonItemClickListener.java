/*
 * Gives the cancel-reason list single-choice behaviour. A tap checks the tapped row's checkbox and
 * clears the other rows. It shows the free-text field only for the last row and stores the tapped
 * position in the fragment's selectedReasonIndex.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cn.zaldarix.app.adapter.ReasonAdapter;
import cn.zaldarix.zhidao.R;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final PostPayOrderDetailsFragment fragment;
    final ReasonAdapter adapter;
    final ListView listView;
    final EditText reasonEditText;

    ReasonItemClickListener(PostPayOrderDetailsFragment fragment, ReasonAdapter adapter, ListView listView, EditText reasonEditText) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.listView = listView;
        this.reasonEditText = reasonEditText;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((CheckBox) view.findViewById(R.id.cb_yes_not)).setChecked(true);
        // Only the rows currently shown are children of the list; every one but the tapped row is unchecked.
        for (int i = 0; i < listView.getChildCount(); i++) {
            // Rows are compared by object identity with the tapped row view, so recycled row views
            // of the same layout are still told apart.
            if (listView.getChildAt(i) != view) {
                ((CheckBox) listView.getChildAt(i).findViewById(R.id.cb_yes_not)).setChecked(false);
            }

        }
        // the last item is the free-text reason
        if (position == adapter.getCount() - 1) {
            reasonEditText.setVisibility(View.VISIBLE);

            // The keyboard is hidden in both branches, so the user must tap the field before
            // typing.
            fragment.hideKeyboard(reasonEditText);

        } else {

            reasonEditText.setVisibility(View.GONE);
            fragment.hideKeyboard(reasonEditText);

        }
        // The stored position indexes the adapter; for example, with three server reasons plus the
        // appended one, tapping the free-text row stores 3.
        fragment.selectedReasonIndex = position;


    }


}
