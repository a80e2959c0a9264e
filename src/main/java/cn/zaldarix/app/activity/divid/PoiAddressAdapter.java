/*
 * List adapter that shows each PoiInfo as a row with its name and address text. initView looks up
 * both text views for a row view and keeps them in the holder. bindData fills them through
 * setTextOrEmpty, so a missing name or address goes through the same helper as a present one.
 */
package cn.zaldarix.app.activity.divid;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.adapter.ObjectListAdapter;
import cn.zaldarix.app.bean.AddrViewHolder;
import cn.zaldarix.app.tools.ImageLoader;
import cn.zaldarix.zhidao.R;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiAddressAdapter extends ObjectListAdapter<PoiInfo, AddrViewHolder> {
    final DividTimeMapActivity2 activity;

    /**
     * objects is a raw List passed to the base adapter; bindData expects its items to be PoiInfo.
     */
    public PoiAddressAdapter(DividTimeMapActivity2 activity, List objects, Context ctx, Class c, int resID) {
        super(objects, ctx, c, resID);
        this.activity = activity;
    }

    @Override
    protected void bindData(AddrViewHolder holder, PoiInfo object) {
        DividTimeMapActivity2.setTextOrEmpty(holder.tv_addr_name, object.name);
        DividTimeMapActivity2.setTextOrEmpty(holder.tv_addr_detail, object.address);
    }

    /**
     * Stores the row's two text views in the holder, and bindData writes into them.
     */
    @Override
    protected void initView(View v, AddrViewHolder holder) {
        holder.tv_addr_name = (TextView) ImageLoader.findView(v, R.id.tv_addr_name);
        holder.tv_addr_detail = (TextView) ImageLoader.findView(v, R.id.tv_addr_detail);
    }
}
