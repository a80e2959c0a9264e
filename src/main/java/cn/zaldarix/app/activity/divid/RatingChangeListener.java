/*
 * Reacts to star rating changes on the evaluation form: it enables submission through evaluating,
 * restyles the submit button green, and refills the tag list with one of two tag sets chosen by
 * the rating.
 */
package cn.zaldarix.app.activity.divid;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RatingBar;

import cn.zaldarix.zhidao.R;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final DividTimePayActivity activity;

    final Button button;

    final List tags;

    final TagFlowLayout tagLayout;

    RatingChangeListener(DividTimePayActivity activity, Button button, List tags, TagFlowLayout tagLayout) {
        this.activity = activity;
        this.button = button;
        this.tags = tags;
        this.tagLayout = tagLayout;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar1, float v, boolean b) {
        activity.evaluating = true;
        button.setBackgroundResource(R.drawable.touch_bg_green);
        tags.clear();
        // 星星数为0时置为1
        if (v == 0) {
            ratingBar1.setRating(1);
            tags.clear();
        }
        LayoutInflater mInflater = LayoutInflater.from(activity);
        // v still holds the original value here, so a zero rating uses set 1 like ratings 1 to 3;
        // ratings 4 and 5 use set 0, and a fractional rating such as 3.5 leaves the list empty.
        if (v == 0 || v == 1 || v == 2 || v == 3) {
            activity.fillEvaluateTags(tags, tagLayout, mInflater, 1);
        } else if (v == 4 || v == 5) {
            activity.fillEvaluateTags(tags, tagLayout, mInflater, 0);
        }
    }
}
