package cn.zaldarix.app.postpay.orderdetails;

import android.view.View;

import cn.zaldarix.app.manager.mvpbase.MvpBaseActivity;
import cn.zaldarix.app.manager.mvpbase.MvpBaseFragment;
import cn.zaldarix.zhidao.R;

/**
 * 后付费订单详情: hosts PostPayOrderDetailsFragment (which has its own title bar) for the order
 * in the "orderId" extra; "isClear" makes its back button reopen the order list.
 */
public class PostPayOrderDetailsActivity extends MvpBaseActivity {

    private PostPayOrderDetailsFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_pay_order_details;
    }

    @Override
    public void initViews() {
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fragment;
    }

    @Override
    protected MvpBaseFragment createFragment() {
        fragment = PostPayOrderDetailsFragment.newInstance(getIntent().getStringExtra("orderId"),
                getIntent().getBooleanExtra("isClear", false));
        return fragment;
    }

    @Override
    protected void initPresenter() {
        new OrderDetailPresenterImpl(this, fragment);
    }

    @Override
    public void widgetClick(View v) {
    }
}
