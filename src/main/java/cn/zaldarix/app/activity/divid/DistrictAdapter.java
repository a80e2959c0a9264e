/*
 * List adapter that shows each District as one row holding its name. initView finds the row's text
 * view and keeps it in the holder. bindData then fills that view through setTextOrEmpty for each
 * bound item.
 */
package cn.zaldarix.app.activity.divid;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.adapter.ObjectListAdapter;
import cn.zaldarix.app.bean.District;
import cn.zaldarix.app.bean.DistrictViewHolder;
import cn.zaldarix.app.tools.ImageLoader;
import cn.zaldarix.zhidao.R;

import java.util.List;

public class DistrictAdapter extends ObjectListAdapter<District, DistrictViewHolder> {
    final DividTimeMapActivity2 activity;

    /**
     * objects is a raw List handed to the base adapter; the adapter's generic types expect its
     * items to be District.
     */
    public DistrictAdapter(DividTimeMapActivity2 activity, List objects, Context ctx, Class c, int resID) {
        super(objects, ctx, c, resID);
        this.activity = activity;
    }

    @Override
    protected void bindData(DistrictViewHolder holder, District object) {
        DividTimeMapActivity2.setTextOrEmpty(holder.tv_district_name, object.districtName);
    }

    /**
     * Stores the row's text view in the holder, and bindData writes into it.
     */
    @Override
    protected void initView(View v, DistrictViewHolder holder) {
        holder.tv_district_name = (TextView) ImageLoader.findView(v, R.id.tv_district_name);
    }
}
