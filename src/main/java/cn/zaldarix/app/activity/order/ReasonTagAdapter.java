/*
 * TagFlowLayout adapter over a string array that renders each reason as a TextView inflated from
 * R.layout.tv.
 */
package cn.zaldarix.app.activity.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

class ReasonTagAdapter extends TagAdapter<String> {

    final VehicleControlActivity2 activity;
    final LayoutInflater inflater;
    final TagFlowLayout layout;

    ReasonTagAdapter(VehicleControlActivity2 activity,
                     String[] datas, LayoutInflater inflater, TagFlowLayout layout) {
        super(datas);
        this.activity = activity;
        this.inflater = inflater;
        this.layout = layout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String string) {

        // Inflating against the layout with attachToRoot false applies its layout params without
        // attaching, since the flow layout adds the returned view; the cast requires the layout's
        // root to be a TextView.
        TextView tv = (TextView) inflater.inflate(R.layout.tv, layout, false);
        tv.setText(string);
        return tv;
    }
}
