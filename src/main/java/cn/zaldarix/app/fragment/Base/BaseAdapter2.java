/*
 * Generic RecyclerView adapter over a caller-supplied list, with subclasses choosing the layout
 * and holder for each view type through itemLayoutId and newHolder. Each row is inflated from the
 * chosen layout. On bind, the holder is cast to BaseViewHolder, given a click handler, and asked
 * to fill itself through bindItem with the whole list.
 */
package cn.zaldarix.app.fragment.Base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.zhidao.R;

import java.util.List;

public abstract class BaseAdapter2<T> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> items;
    ItemClickCallback listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((BaseViewHolder) holder, i);
    }

    public BaseAdapter2(Context context, List<T> list, ItemClickCallback itemClickCallback) {
        this.context = context;
        items = list;
        listener = itemClickCallback;
    }

    public BaseViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The int here is the view type handed to onCreateViewHolder, not a position, so
        // itemLayoutId and newHolder both switch on type.
        return newHolder(LayoutInflater.from(context).inflate(itemLayoutId(i), viewGroup, false), i);
    }

    // One extra row for the footer when there are items
    @Override
    public int getItemCount() {
        // For example, 5 items give 6 rows, with the footer at position 5; an empty list gives 0
        // rows, so no footer appears either.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int i) {
        // Only rows whose layout has a view with id main become clickable, and the listener keeps
        // the position bound here.
        View mainView = baseViewHolder.itemView.findViewById(R.id.main);
        if (mainView != null) {
            mainView.setOnClickListener(new ItemClickListener(this, baseViewHolder, i));
        }
        baseViewHolder.bindItem(i, items);
    }

    public abstract int itemLayoutId(int i);

    protected abstract BaseViewHolder newHolder(View view, int i);
}
