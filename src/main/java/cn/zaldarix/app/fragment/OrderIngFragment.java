/*
 * Lists in-progress orders typed as OrderBean. loadData posts orderType "5" with the inherited
 * page and pageSize, and OrderIngCallback handles the reply. createAdapter builds one
 * OrderIngAdapter with OrderIngClickListener over the shared items and returns that same adapter
 * on later calls.
 */
package cn.zaldarix.app.fragment;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.app.tools.RequestHelper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/***
 * 进行中订单
 *
 */
public class OrderIngFragment extends BaseListFragment<OrderBean> {

    private final String orderType = "5";
    private final int itemType = 0;
    private final int footerType3 = 1;
    private final int stateCode = 3;

    @Override
    protected BaseAdapter2 createAdapter() {
        if (adapter == null) {
            adapter = new OrderIngAdapter(this, context, items, new OrderIngClickListener(this));
        }
        return adapter;
    }

    @Override
    public void loadData() {
        loading = true;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("orderType", orderType);
        // pageNum carries the inherited page counter as it stands, and rows carries pageSize.
        params.addQueryStringParameter("pageNum", String.valueOf(page));
        params.addQueryStringParameter("rows", String.valueOf(pageSize));
        // Endpoint choice follows the static OrdersManageActivity.orderType: 1 selects
        // ORDER_LIST_URL_TYPE_ONE, and anything else selects ORDER_LIST_URL_DEFAULT.
        String url = OrdersManageActivity.orderType == 1 ? ApiUrls.ORDER_LIST_URL_TYPE_ONE : ApiUrls.ORDER_LIST_URL_DEFAULT;
        RequestHelper.request(context, HttpMethod.POST, url, params, new OrderIngCallback(this));
    }

}
