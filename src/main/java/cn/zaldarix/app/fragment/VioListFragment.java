/*
 * Lists the violations for one order. The arguments bundle supplies orderId and rentType, and
 * loadData picks the rent or return violation URL from rentType before posting orderId.
 * VioListCallback handles the reply, and hasOrderId records whether an order id was found.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.app.tools.RequestHelper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import lib.common.util.StringUtils;

/***
 * 違章列表
 *
 */
public class VioListFragment extends BaseListFragment {

    final Integer footerType7 = 1;
    final Integer itemType = 0;
    String rentType;
    private Bundle arguments;
    private String rentUrl = ApiUrls.RENT_PECCANCY_URL;
    private String returnUrl = ApiUrls.RETURN_PECCANCY_URL;
    private String url;
    boolean hasOrderId = false;

    @Override
    protected BaseAdapter2 createAdapter() {
        if (adapter == null) {
            adapter = new PeccancyAdapter(this, context, items, new PeccancyClickListener(this));
        }
        return adapter;
    }

    @Override
    public void setArguments(Bundle args) {
        // The bundle is only stored here and not passed to super; it is read again on each
        // loadData.
        arguments = args;
    }

    @Override
    public void loadData() {
        loading = true;
        RequestParams params = new RequestParams();
        // Without a non-empty orderId, no parameter is added and url keeps its previous value.
        if (arguments != null && !StringUtils.isEmpty(arguments.getString("orderId"))) {
            params.addQueryStringParameter("orderId", arguments.getString("orderId"));
            rentType = arguments.getString("rentType");
            // rentType "1" selects the rent URL; any other value, null included, selects the
            // return URL.
            if ("1".equals(rentType))
                url = rentUrl;
            else
                url = returnUrl;
            hasOrderId = true;
        }
        RequestHelper.request(context, HttpMethod.POST, url, params, new VioListCallback(this));
    }

}
