/*
 * Lists withdrawal records. loadData posts the inherited page with a fixed row count, pageSize2,
 * to WITHDRAW_LIST_URL, and WithDrawCallback handles the reply. The RefundAdapter is created once
 * and reused.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.app.tools.RequestHelper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class WithDrawFragment extends BaseListFragment {

    final Integer footerType8 = 1;
    final Integer itemType = 0;
    // 默认显示100条
    protected final Integer pageSize2 = 100;

    @Override
    protected BaseAdapter2 createAdapter() {
        if (adapter == null) {
            adapter = new RefundAdapter(this, context, items, new RefundClickListener(this));
        }
        return adapter;
    }

    @Override
    public void loadData() {
        loading = true;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNum", String.valueOf(page));
        // pageSize2 takes the place of the inherited pageSize for the rows parameter, so each
        // request asks for 100 rows.
        params.addQueryStringParameter("rows", String.valueOf(pageSize2));
        RequestHelper.request(context, HttpMethod.POST, ApiUrls.WITHDRAW_LIST_URL, params,  new WithDrawCallback(this));
    }
}
