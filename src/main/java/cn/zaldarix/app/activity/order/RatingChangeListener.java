/*
 * Reacts to rating changes in the evaluation dialog: it enables submitting, recolors the submit
 * button, and refills the reason tags with one of two tag sets chosen by score.
 */
package cn.zaldarix.app.activity.order;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RatingBar;

import cn.zaldarix.zhidao.R;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final VehicleControlActivity2 activity;
    final Button button;
    final List tagList;
    final TagFlowLayout tagLayout;

    RatingChangeListener(VehicleControlActivity2 activity,
                         Button button, List tagList, TagFlowLayout tagLayout) {
        this.activity = activity;
        this.button = button;
        this.tagList = tagList;
        this.tagLayout = tagLayout;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // 一旦点击了RatingBar星星,立即设置 pendingAction=true
        activity.pendingAction = true;
        button.setBackgroundResource(R.drawable.touch_bg_green);

        // The shared tag list is cleared first so fillTagLayout always fills it from empty.
        tagList.clear();
        if (rating == 0) {
            // A zero rating is raised to one star, and tags are then filled as for a low score.
            ratingBar.setRating(1);
            tagList.clear();
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Ratings 0 to 3 use tag set 1 and ratings 4 and 5 use set 0; a fractional rating such as
        // 2.5 matches neither, leaving the tag list empty.
        if (rating == 0 || rating == 1 || rating == 2 || rating == 3) {
            activity.fillTagLayout(tagList, tagLayout, inflater, 1);
        } else if (rating == 4 || rating == 5) {
            activity.fillTagLayout(tagList, tagLayout, inflater, 0);
        }
    }
}
