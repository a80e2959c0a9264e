/*
 * Base RecyclerView holder whose subclasses fill their views in bindItem, using a position and the
 * adapter's full list.
 */
package cn.zaldarix.app.fragment.Base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bindItem(int i, List<T> list);
}
