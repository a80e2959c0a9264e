/*
 * Keeps a shared StringBuilder in step with the tags selected in a flow layout, rewriting it on
 * each selection change.
 */
package cn.zaldarix.app.activity.divid;

import java.util.List;
import java.util.Set;

class TagSelectionListener implements com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener {

    final StringBuilder selectedText;

    final List items;

    final DividTimePayActivity activity;

    TagSelectionListener(DividTimePayActivity activity, StringBuilder selectedText, List items) {
        this.activity = activity;
        this.selectedText = selectedText;
        this.items = items;
    }

    @Override
    public void onSelected(Set<Integer> integers) {
        // The builder is emptied, then each selected index adds its item text and a full-width
        // comma in the set's iteration order, so indices 0 and 2 of A, B, C give "A，C，".
        selectedText.delete(0, selectedText.length());
        for (Integer integer : integers) {
            selectedText.append((String) items.get(integer) + "，");
        }
    }
}
