/*
 * Shows the user's coupons in a pull-to-refresh list, redeems a typed share code, and shows a tip
 * dialog about coupon rules. onCreate binds the views with ButterKnife, sets up the list, then
 * loads coupons. loadCoupons shows the list, hides the warning panel, posts CouponRefreshRunnable
 * to the refresh view and requests COUPON_LIST through CouponListCallback. onRefresh clears the
 * current items before loading again, and redeeming sends the trimmed code to COUPON_EXCHANGE.
 */
package cn.zaldarix.app.activity.person;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.adapter.CouponAdapter;
import cn.zaldarix.app.bean.CouponListBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity implements OnRefreshListener {
    //提示图标
    @Bind(R.id.iv_notice)
    ImageView iv_notice;
    //列表所用的控件

    @Bind(R.id.my_recycler)
    RecyclerView my_recycler;
    //兑换提交
    @Bind(R.id.ll_exchange_commit)
    LinearLayout ll_exchange_commit;


    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_warning_icon)
    ImageView iv_warning_icon;

    @Bind(R.id.ll_warning)
    LinearLayout ll_warning;
    @Bind(R.id.tv_warning_title)
    TextView tv_warning_title;
    @Bind(R.id.btn_warning_sure)
    Button btn_warning_sure;
    @Bind(R.id.et_coupon)
    EditText et_coupon;

    CouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which uses every bound field; without it those
        // fields are null.
        ButterKnife.bind(this);
        initViews();
        //加载优惠券列表
        loadCoupons();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    /**
     * Left empty because all setup happens in onCreate after binding.
     */
    @Override
    public void initView() {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_exchange_commit:
                //提交兑换
                exchangeCoupon();
                break;
            case R.id.iv_notice:
                TipDialog dialog = new TipDialog(this,false);
                // Has a title, a message and one confirm button with no second button;
                // CouponDismissListener receives both this activity and the dialog.
                dialog.init("温馨提示", "每次用车只能使用一张优惠券，不找零，不与其他优惠活动同享", "确定", null, new CouponDismissListener(this, dialog),null);
                dialog.show();
                break;
        }
    }


    private void exchangeCoupon() {
        // A new dialog is made on each call and handed to CouponApplyCallback; this method never
        // dismisses it.
        LoadingDialog dialog = new LoadingDialog(this);
        //加载进度条
        dialog.show();
        //1.  请求服务端的Api地址
        String  url = ApiUrls.COUPON_EXCHANGE;

        //2.  拼参数
        Map<String, String> params = new HashMap<>();
        String sharecode = et_coupon.getText().toString();
        // Only surrounding spaces are removed; an empty code is still sent as sharedCode.
        sharecode = StringUtils.trim(sharecode);
        params.put("sharedCode", sharecode);//分享码（兑换码）

        //             3.  网络请求
        NetHelper.request(this, url, params,new CouponApplyCallback(this, dialog));


    }


    private LinearLayoutManager layoutManager;

   //初始化界面
    private void initViews() {
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.coupon);
        //设置提示图标点击事件
        iv_notice.setOnClickListener(this);
        //设置兑换所用的控件
        ll_exchange_commit.setOnClickListener(this);
        //初始化列表所用的控件
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        layoutManager = new CouponLayoutManager(this, this);
        // Vertical layout, so coupons are listed top to bottom.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        my_recycler.setLayoutManager(layoutManager);
        adapter = new CouponAdapter(this);

        my_recycler.setAdapter(adapter);


    }

    final void loadCoupons() {
        // Resets the screen to list-visible and warning-hidden before every request, including
        // pull-to-refresh.
        refresh.setVisibility(View.VISIBLE);
        ll_warning.setVisibility(View.GONE);
        //1.请求服务端的URL
        String url = ApiUrls.COUPON_LIST;
        // The list request sends an empty parameter map.
        HashMap<String, String> map = new HashMap<>();

        CouponListCallback callback = new CouponListCallback(this);
        // View.post runs the runnable on the UI thread after the current message, alongside the
        // network request started on the next line.
        refresh.post(new CouponRefreshRunnable(this));
        NetHelper.request(this, url, map, callback);

    }


    @Override
    protected void onDestroy() {
        // Bound fields are cleared before the base class finishes destroying the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        // A null or empty list skips the clear. Otherwise the list that getData returns is emptied
        // and the adapter is notified, then the data is fetched again.
        List<CouponListBean> list = adapter.getData();
        if (list != null && !list.isEmpty()) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // 重新请求数据
        loadCoupons();
    }
}
