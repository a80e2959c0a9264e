/*
 * Shows the detail of one refund as a header over a list of detail rows. initView shows the
 * loading dialog and reads orderId and refundId from the intent extras. It then sends a POST to
 * REFUND_DETAIL with both as query parameters and hands the reply to WithdrawRequestCallback.
 * addHeader inflates the header views that callbacks fill and attaches the adapter.
 */
package cn.zaldarix.app.activity.person;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.bean.UserRefundDetail;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.RequestHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import lib.common.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class WithDrawActivity extends BaseActivity {
	LoadingDialog loadingDialog;
	private Toolbar toolbar;
	private String refundId;

	String orderId;

	BaseAdapter adapter;
	LinearLayout headerLayout;
	private RelativeLayout orderLayout;

	private ListView listView;
	/**
	 * Created with the activity, so it can be handed around before any response arrives.
	 */
	List<UserRefundDetail.Detail> details = new ArrayList<UserRefundDetail.Detail>();
	TextView orderNoView;
	TextView accountTypeView;
	TextView amountView;
	int pageIndex = 0;

	public WithDrawActivity() {
		// The adapter is built in the constructor, before any views exist; it only gets attached
		// to the ListView in addHeader.
		adapter = new WithdrawAdapter(WithDrawActivity.this);
	}

	@Override
	public void initView() {
		loadingDialog = new LoadingDialog(this);
		// Shown before the request starts; this class never dismisses it itself, and the callback
		// receives the activity.
		loadingDialog.show();
		readExtras();
		findViews();
		ToolbarHelper.setupBackToolbar(this, toolbar, R.string.withdraw);
		requestDetail();
	}

	private void requestDetail() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderId", orderId);
		params.addQueryStringParameter("refundId",refundId);
		WithdrawRequestCallback callback = new WithdrawRequestCallback(this);
		RequestHelper.request(this, HttpMethod.POST, ApiUrls.REFUND_DETAIL, params, callback);

	}

	private void readExtras() {
		Bundle b = getIntent().getExtras();
		// A missing key falls back to an empty string, so the request always carries both
		// parameters.
		orderId = b.getString("orderId", "");
		refundId = b.getString("refundId", "");
	}

	final void addHeader() {
		View view = View.inflate(WithDrawActivity.this,
				R.layout.header_withdraw, null);
		headerLayout = (LinearLayout) view.findViewById(R.id.layout);
		orderLayout = (RelativeLayout) view.findViewById(R.id.dingdan);
		amountView = (TextView) view.findViewById(R.id.tv_amount);
		accountTypeView = (TextView) view.findViewById(R.id.tv_accountType);
		orderNoView = (TextView) view.findViewById(R.id.ddbh);
		// The header is added before setAdapter because older Android ListViews do not accept
		// header views once an adapter is set.
		listView.addHeaderView(view);

		listView.setAdapter(adapter);
		// The header fields are package-private so that code outside this class can fill them
		// after the response; the order row's click goes to WithdrawDetailClickListener.
		orderLayout.setOnClickListener(new WithdrawDetailClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_withdraw_detail;
	}

	@Override
	public void widgetClick(View v) {
	}

	private void findViews() {
		toolbar = (Toolbar) findView(R.id.toolbar);
		listView = (ListView) findView(R.id.listview);
	}
}
