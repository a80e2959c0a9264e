/*
 * Callback that MealViewHolder uses to report a row tap with the tapped view and its position.
 */
package cn.zaldarix.app.adapter;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View v,int position);
}
