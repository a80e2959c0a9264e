/*
 * Lists reason strings in a ListView, each with a text view and a checkbox. The first row is
 * always shown checked, and the other rows take their state from checkedMap, keyed by the reason
 * text. Row views are reused through a ReasonViewHolder kept in the view's tag.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

import java.util.HashMap;

public class ReasonAdapter extends BaseAdapter {

    private String[] reasons;
    private Context context;
    /**
     * Keyed by reason text, so two equal reasons share one state; a missing key counts as
     * unchecked.
     */
    HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();

    public ReasonAdapter(Context context, String[] reasons) {
        this.reasons = reasons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The reasons array must not be null, and its length is the row count.
        return reasons.length;
    }

    @Override
    public Object getItem(int position) {
        return reasons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String reason = reasons[position];
        View view;
        ReasonViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            view = inflater.inflate(R.layout.item_selected, null);
            holder = new ReasonViewHolder(this);
            holder.reasonView = (TextView) view.findViewById(R.id.tv_reason);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ReasonViewHolder) view.getTag();
        }
        holder.reasonView.setText(reason);
        // The checkbox is looked up on every call, not only when the holder is created, so a
        // recycled holder always gets it here.
        holder.checkBox = (CheckBox) view.findViewById(R.id.cb_yes_not);
        //默认选择第一项
        if (position == 0) {
            // This row is always set to checked here; other rows take their state from checkedMap.
            holder.checkBox.setChecked(true);
        } else {
            // Boolean.TRUE.equals treats both a missing key and a false value as unchecked.
            holder.checkBox.setChecked(Boolean.TRUE.equals(checkedMap.get(reason)));
        }
        return view;
    }
}
