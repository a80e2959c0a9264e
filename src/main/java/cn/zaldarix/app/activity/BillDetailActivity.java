/*
 * Shows the details of a single trade. When the screen is created, it binds the widgets of the
 * withdraw-detail layout, reads the trade id from the launching intent and sets up a
 * back-navigation toolbar. On each resume it posts the id to the trade-detail endpoint through
 * RequestHelper. The result goes to a BillDetailCallback that holds this activity, and the view
 * fields are package-visible rather than private.
 */
package cn.zaldarix.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.RequestHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zhy.android.percent.support.PercentLinearLayout;

public class BillDetailActivity extends BaseActivity {

    private String tradeId;
    private Toolbar toolbar;
    TextView amountView, tradeNameView, accountTypeView, accountView, remarkView,
            time1View, time2View, time3View, time4View,
            title2View, title3View, title4View,
            info3View;
    TextView cl1View;
    TextView cl2View;
    TextView cl3View;
    TextView cl4View;
    ImageView point2View;
    ImageView point3View;
    ImageView point4View;
    ImageView line2View;
    ImageView line3View;
    PercentLinearLayout layout3View;
    PercentLinearLayout layout4View;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_withdraw_detail;
    }

    @Override
    public void initView() {
        // The view lookups must run first, because setupBackToolbar receives the toolbar field
        // that initViews assigns; if the order were swapped, it would receive null.
        initViews();
        initTradeId();
        ToolbarHelper.setupBackToolbar(this,toolbar, R.string.title_avtivity_billDetail);
    }

    private void initViews() {
        amountView = (TextView) findView(R.id.tv_amount);
        tradeNameView = (TextView) findView(R.id.tv_tradeName);
        accountTypeView = (TextView) findView(R.id.tv_accountType);
        accountView = (TextView) findView(R.id.tv_account);
        remarkView = (TextView) findView(R.id.tv_remark);

        time1View = (TextView) findView(R.id.time1);
        time2View = (TextView) findView(R.id.time2);
        time3View = (TextView) findView(R.id.time3);
        time4View = (TextView) findView(R.id.time4);

        cl1View = (TextView) findView(R.id.cl1);
        cl2View = (TextView) findView(R.id.cl2);
        cl3View = (TextView) findView(R.id.cl3);
        cl4View = (TextView) findView(R.id.cl4);

        info3View = (TextView) findView(R.id.info3);

        point2View = (ImageView) findView(R.id.point2);
        point3View = (ImageView) findView(R.id.point3);
        point4View = (ImageView) findView(R.id.point4);

        layout3View = (PercentLinearLayout) findView(R.id.layout3);
        layout4View = (PercentLinearLayout) findView(R.id.layout4);

        line2View = (ImageView) findView(R.id.line2);
        line3View = (ImageView) findView(R.id.line3);

        title2View = (TextView) findView(R.id.title2);
        title3View = (TextView) findView(R.id.title3);
        title4View = (TextView) findView(R.id.title4);

        toolbar = (Toolbar) findView(R.id.toolbar);
    }

    private void initTradeId() {
        // The launching intent must carry extras. Without any, getExtras() returns null and this
        // line throws. If the extras exist but lack the "tradeId" key, tradeId becomes null and
        // the request is sent with no usable id.
        tradeId = getIntent().getExtras().getString("tradeId");
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only once, so the detail is requested again each time the
        // screen comes back to the foreground.
        loadTradeDetail();

    }

    private void loadTradeDetail() {
        RequestParams params = new RequestParams();
        // The id travels in the query string even though the request method is POST.
        params.addQueryStringParameter("tradeId", tradeId);
        RequestHelper.request(this, HttpRequest.HttpMethod.POST, ApiUrls.TRADE_DETAIL, params, new BillDetailCallback(this));
    }
}
