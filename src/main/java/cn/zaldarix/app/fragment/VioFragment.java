/*
 * Lists orders of type "6" through the same order-list endpoints as the other order tabs. loadData
 * sends orderType with page and pageSize, and VioFragmentCallback handles the reply. One
 * OrderAdapter with OrderClickListener is created on first use and reused after that.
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
 * 違章
 *
 */
public class VioFragment extends BaseListFragment {

    private final String orderType = "6";
    final Integer footerType6 = 1;
    final Integer itemType = 0;

    @Override
    protected BaseAdapter2 createAdapter() {
        if (adapter == null) {
            adapter = new OrderAdapter(this, context, items, new OrderClickListener(this));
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
        // An OrdersManageActivity.orderType of 1 chooses ORDER_LIST_URL_TYPE_ONE; any other value
        // chooses ORDER_LIST_URL_DEFAULT.
        String url = OrdersManageActivity.orderType == 1 ? ApiUrls.ORDER_LIST_URL_TYPE_ONE : ApiUrls.ORDER_LIST_URL_DEFAULT;
        RequestHelper.request(context, HttpMethod.POST, url, params, new VioFragmentCallback(this));
    }

}
