/*
 * Keeps the evaluation comment text in step with the reason tags currently selected.
 */
package cn.zaldarix.app.activity.order;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

class TagSelectedListener implements TagFlowLayout.OnSelectListener {

    final VehicleControlActivity2 activity;
    final StringBuilder commentBuilder;
    final List tagList;

    TagSelectedListener(VehicleControlActivity2 activity, StringBuilder commentBuilder, List tagList) {
        this.activity = activity;
        this.commentBuilder = commentBuilder;
        this.tagList = tagList;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // The builder is emptied and rebuilt from the whole selection each time, e.g. positions 0
        // and 2 of tags A, B, C give "A，C，" with a trailing comma, in the set's iteration order.
        commentBuilder.delete(0, commentBuilder.length());
        for (Integer pos : selectPosSet) {
            commentBuilder.append((String) tagList.get(pos) + "，");
        }
    }
}
