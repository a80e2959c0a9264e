/*
 * Lists transactions page by page. loadData posts orderType "6" with the inherited page and
 * pageSize to TRANSACTION_LIST_URL, and TransactionCallback handles the reply. The TradeAdapter
 * and its click listener are created once and reused.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.app.tools.RequestHelper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/***
 * 交易流程
 *
 */
public class TransactionFragment extends BaseListFragment {

    private final String orderType = "6";
    final Integer footerViewType = 1;
    final Integer itemType = 0;

    @Override
    protected BaseAdapter2 createAdapter() {
        if (adapter == null) {
            adapter = new TradeAdapter(this, context, items, new TradeClickListener(this));
        }
        return adapter;
    }

    @Override
    public void loadData() {
        loading = true;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("orderType", orderType);
        params.addQueryStringParameter("pageNum", String.valueOf(page));
        params.addQueryStringParameter("rows", String.valueOf(pageSize));
        // Unlike the order lists, this URL is fixed and does not depend on
        // OrdersManageActivity.orderType.
        RequestHelper.request(context, HttpMethod.POST, ApiUrls.TRANSACTION_LIST_URL, params, new TransactionCallback(this));
    }

}
