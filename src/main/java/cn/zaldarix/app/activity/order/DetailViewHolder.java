/*
 * Holds references to the views of the order detail screen so OrderDetailActivity can fill them in
 * one place. The constructor sets only the activity, so every view field stays null until code
 * outside this class assigns it. The fields are grouped by screen area: vehicle and store, order
 * number, prices and times, the cancel and contact actions with their dividers, the return area,
 * the expandable price section, and the remark, payment and extra rows.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

public class DetailViewHolder {
    public TextView carTypeText;
    public TextView carNoText;
    public RelativeLayout storeLayout;
    public TextView storeNameText;
    public ImageView arrowIcon;
    public TextView orderNoText;
    public TextView orderPriceText;
    public TextView sumPriceText;
    public TextView sumPriceCommentText;
    public TextView orderTimeText;
    public TextView rentTimeText;
    public TextView returnTimeText;
    public TextView durationText;
    public RelativeLayout cancelLayout;
    public View divider1;
    public RelativeLayout contactLayout;
    public TextView cancelText;
    public TextView contactText;
    public View divider2;

    public RelativeLayout returnLayout;
    public View returnDivider;
    public ExpandableRelativeLayout expandableLayout;
    public LinearLayout priceLayout;
    public TextView priceText;
    public LinearLayout bottomLayout;
    public RelativeLayout remarkLayout;
    public View divider3;

    public RelativeLayout payLayout;
    public TextView payText;
    public TextView remarkText;
    public View divider4;

    public LinearLayout extraLayout;

    public DetailViewHolder(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;
}
