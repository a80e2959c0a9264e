/*
 * Row holder for DivideCarDetailAdapter that looks up the icon and the type label once for each
 * inflated row, so binding only sets the text and the background.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

public class DivideCarDetailViewHolder extends RecyclerView.ViewHolder {
    final DivideCarDetailAdapter adapter;
    /**
     * Set by findViewById in the constructor; a row layout without type_icon or tv_type leaves
     * these null.
     */
    ImageView icon;
    TextView typeText;

    public DivideCarDetailViewHolder(DivideCarDetailAdapter adapter ,View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon=(ImageView) itemView.findViewById(R.id.type_icon);
        typeText=(TextView) itemView.findViewById(R.id.tv_type);
    }
}
