// Stand-in for the flowlayout library's (com.zhy) TagFlowLayout: a FlowLayout of tags from a TagAdapter that a tap selects or deselects.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<Integer>();
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    void rebuild() {
        removeAllViews();
        // The selection always starts empty here; the library's TagFlowLayout re-checks the
        // positions its adapter's pre-checked list names.
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagAt(adapter, i);
            final TagView container = new TagView(getContext());
            // Without the tag's own layout params, the frame gets no margins here; the library
            // gives it a 5dp margin on each side.
            container.setLayoutParams(tag.getLayoutParams() != null ? tag.getLayoutParams()
                    : generateDefaultLayoutParams());
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tag.setDuplicateParentStateEnabled(true);
            container.addView(tag);
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(container, position);
                }
            });
            addView(container);
        }
    }

    private <T> View tagAt(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }

    private void toggle(TagView view, int position) {
        if (view.isChecked()) {
            view.setChecked(false);
            selected.remove(position);
        } else {
            view.setChecked(true);
            selected.add(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<Integer>(selected));
        }
    }
}
