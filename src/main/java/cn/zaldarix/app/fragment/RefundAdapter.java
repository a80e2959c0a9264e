/*
 * Adapts refund records to a recycler list whose last position is a loading footer, not a refund.
 * View type, layout and holder are each picked by comparing against WithDrawFragment's footerType
 * and itemType, so the three methods must agree: refund rows bind through RefundViewHolder and the
 * footer through LoadingFooterHolder.
 */
package cn.zaldarix.app.fragment;

import android.content.Context;
import android.view.View;

import cn.zaldarix.app.bean.UserRefund;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;
import cn.zaldarix.zhidao.R;

import java.util.List;

class RefundAdapter extends BaseAdapter2<UserRefund> {

    final WithDrawFragment fragment;

    RefundAdapter(WithDrawFragment fragment, Context context, List<UserRefund> data, ItemClickCallback<UserRefund> callback) {
        super(context, data, callback);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // last one is loading footer
        return position == getItemCount() - 1 ? fragment.footerType : fragment.itemType;
    }

    @Override
    public int itemLayoutId(int viewType) {
        // for item, loading
        return viewType == fragment.footerType ? R.layout.item_list_footer : R.layout.item_mybill;
    }

    @Override
    protected BaseViewHolder newHolder(View itemView, int viewType) {
        // Any type other than itemType, footerType included, gets a LoadingFooterHolder.
        return viewType == fragment.itemType ? new RefundViewHolder(this, itemView) : new LoadingFooterHolder(this, itemView);
    }
}
