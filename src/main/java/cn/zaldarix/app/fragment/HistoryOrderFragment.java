/*
 * Lists history orders page by page. loadData posts orderType "7" with the inherited page and
 * pageSize to one of two order-list URLs, and HistoryOrderListener fills items and advances page
 * from the reply. The adapter is built once and reused.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.app.tools.RequestHelper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/***
 * 历史订单
 *
 */
public class HistoryOrderFragment extends BaseListFragment {

    private final String orderType = "7";
    final Integer footerType2 = 1;
    final Integer itemType = 0;

    @Override
    protected BaseAdapter2 createAdapter() {
        // Built lazily, so repeated calls share one adapter over the same items list.
        if (adapter == null) {
            adapter = new HistoryOrderAdapter(this, context, items, new HistoryOrderClickListener(this));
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
        // The static OrdersManageActivity.orderType picks the endpoint: 1 uses
        // ORDER_LIST_URL_TYPE_ONE, and any other value uses ORDER_LIST_URL_DEFAULT.
        String url = OrdersManageActivity.orderType == 1 ? ApiUrls.ORDER_LIST_URL_TYPE_ONE : ApiUrls.ORDER_LIST_URL_DEFAULT;
        RequestHelper.request(context, HttpMethod.POST, url, params, new HistoryOrderListener(this));
    }
}
