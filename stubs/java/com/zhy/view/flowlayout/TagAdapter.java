// Stand-in for the flowlayout library's (com.zhy) TagAdapter: the tags' data and views for a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(T[] datas) {
        this.datas = Arrays.asList(datas);
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout showing this adapter; the selection is cleared. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }
}
