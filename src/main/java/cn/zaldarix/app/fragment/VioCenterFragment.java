/*
 * Lists violation records page by page from a URL chosen by the "type" argument, with
 * PeccancyCallback handling each reply. setArguments must run before loadData for that choice to
 * apply. If no arguments are set, url keeps its initial PECCANCY_CENTER_URL.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.app.tools.RequestHelper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/***
 * 違章中心
 *
 */
public class VioCenterFragment extends BaseListFragment {

    /**
     * ViolationAdapter compares view types against footerType5 and itemType to tell the footer row
     * from data rows.
     */
    final Integer footerType5 = 1;
    final Integer itemType = 0;
    private String url = ApiUrls.PECCANCY_CENTER_URL;
    int pageType;

    @Override
    protected BaseAdapter2 createAdapter() {
        if (adapter == null) {
            adapter = new ViolationAdapter(this, context, items, new VioCenterItemListener(this));
        }
        return adapter;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Type defaults to 1 when absent. 0 and 2 both select OTHER_PECCANCY_URL and 1 selects the
        // center URL, while any other value keeps the current url.
        pageType = args.getInt("type", 1);
        switch (pageType) {
            case 0:
                url = ApiUrls.OTHER_PECCANCY_URL;
                break;
            case 1:
                url = ApiUrls.PECCANCY_CENTER_URL;
                break;
            case 2:
                url = ApiUrls.OTHER_PECCANCY_URL;
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        loading = true;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNum", String.valueOf(page));
        // Only paging is sent here, with no orderType.
        params.addQueryStringParameter("rows", String.valueOf(pageSize));
        RequestHelper.request(context, HttpMethod.POST, url, params, new PeccancyCallback(this));
    }
}
