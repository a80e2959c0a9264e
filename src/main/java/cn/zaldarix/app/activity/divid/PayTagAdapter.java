/*
 * Adapts an array of tag strings for a flow layout, inflating one TextView per tag from the tv
 * layout and setting its text.
 */
package cn.zaldarix.app.activity.divid;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class PayTagAdapter extends com.zhy.view.flowlayout.TagAdapter<String> {

    final LayoutInflater inflater;

    final TagFlowLayout tagLayout;

    final DividTimePayActivity activity;

    PayTagAdapter(DividTimePayActivity activity, String[] datas, LayoutInflater inflater,
                  TagFlowLayout tagLayout) {
        super(datas);
        this.activity = activity;
        this.inflater = inflater;
        this.tagLayout = tagLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Passing tagLayout as parent with attach false applies its layout params without adding
        // the view, leaving the adding to the layout.
        TextView tv = (TextView) inflater.inflate(R.layout.tv, tagLayout, false);
        tv.setText(s);
        return tv;
    }
}
