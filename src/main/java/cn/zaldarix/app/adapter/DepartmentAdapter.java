/*
 * Shows a fixed list of department names in a RecyclerView, with one ticked row and no footer.
 * Every position uses DepartmentHolder. bindHolder ticks the CheckBox and colours the name only at
 * selectedPosition, and it makes this adapter the row's click handler. onClick reads the holder
 * from the row's tag and reports its layout position to the OnItemClickListener.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.zhidao.R;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private List<String> departmentNames;
    private Context context;
    private OnItemClickListener listener;
    private int selectedPosition;

    public DepartmentAdapter(Context context, List<String> departmentNames, OnItemClickListener listener, int selectedPosition) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so any change to that list needs a
        // notify from the caller.
        this.departmentNames = departmentNames;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }



    /**
     * viewType is ignored because every row uses the same layout.
     */
    public DepartmentAdapter$DepartmentHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_department, parent, false);
        return new DepartmentAdapter$DepartmentHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders.
        bindHolder((DepartmentAdapter$DepartmentHolder) holder, position);

    }


    public void bindHolder(DepartmentAdapter$DepartmentHolder holder, int position) {

        if (selectedPosition==position){
            holder.checkbox.setChecked(true);
            holder.department_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.checkbox.setChecked(false);
            holder.department_name.setTextColor(context.getResources().getColor(R.color.color_black));
        }
        holder.department_name.setText(departmentNames.get(position));
        holder.department_itemRl.setOnClickListener(this);
        holder.department_itemRl.setTag(holder);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows; otherwise there is one row per name.
        return departmentNames != null && departmentNames.size()>0 ? departmentNames.size() : 0;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.department_itemRl:
                if (listener != null) {
                    // The holder was set as this view's tag in bindHolder.
                    DepartmentAdapter$DepartmentHolder holder = (DepartmentAdapter$DepartmentHolder) v.getTag();
                    listener.onItemClick(v, holder.getLayoutPosition());

                }
                break;
        }
    }
}
