/*
 * Pages through trade detail records in an XListView. The first onResume loads one page. After
 * that, pull-to-refresh and load-more post tasks to a Handler, and those tasks work with the
 * shared pageNum, details and adapter fields. loadPage sends pageNum with a page size of five and
 * shows the loading dialog. onLoadComplete ends both list indicators and stamps the refresh time.
 */
package cn.zaldarix.app.activity.person;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.adapter.ThreeTextButtonHolder;
import cn.zaldarix.app.bean.TradeDetail;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.XListView;
import cn.zaldarix.app.views.XListViewListener;
import cn.zaldarix.zhidao.R;

import lib.common.util.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeDetailActivity extends BaseActivity implements
		XListViewListener {
	private Toolbar toolbar;
	XListView listView;
	TradeDetailAdapter adapter;
	List<TradeDetail> details;
	/**
	 * Guards onResume so the first page is fetched only once; later resumes rely on the user
	 * pulling the list.
	 */
	private boolean loaded = false;
	/**
	 * Package-private so the refresh and load-more tasks and the response callback can read and
	 * change it; loadPage sends whatever value it holds when called.
	 */
	int pageNum = 0;
	LoadingDialog loadingDialog;
	final static Object TAG = TradeDetailActivity.class.getSimpleName();
	private Handler handler = new TradeDetailHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_trade_list;
	}

	@Override
	public void initView() {
		loadingDialog = new LoadingDialog(this);
		findViews();
		initList();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	final void loadPage() {
		Map params = new HashMap<String, String>();
		params.put("pageNum", pageNum + "");
		// Fixed page size of five rows, sent as a string together with the current pageNum.
		params.put("rows", "5");
		loadingDialog.show();
		NetHelper.request(this, ApiUrls.TRADE_DETAIL, params, new TradeDetailResponseCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!loaded) {
			loadPage();
			// Set right after the request is sent, not when it succeeds, so a failed first load is
			// not retried on the next resume.
			loaded = true;
		}
	}

	private void initList() {
		ToolbarHelper.setupBackToolbar(this, toolbar, R.string.trade_detail);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		details = new ArrayList<TradeDetail>();
		adapter = new TradeDetailAdapter(this, details, this,
				ThreeTextButtonHolder.class, R.layout.item_trade_detail);
		listView.setAdapter(adapter);
	}

	private void findViews() {
		listView = (XListView) findView(R.id.listview);
		toolbar = (Toolbar) findView(R.id.toolbar);
	}

	@Override
	public void widgetClick(View v) {
	}

	@Override
	public void onRefresh() {
		// Posting with zero delay runs the refresh task on a later pass of the handler's looper,
		// after the XListView callback returns.
		handler.postDelayed(new TradeDetailRefreshTask(this), 0);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new TradeDetailLoadMoreTask(this), 0);
	}

	/**
	 * 下拉刷新加载列表完成后的回调函数
	 */
	final void onLoadComplete() {
		// Both indicators are stopped because one method serves refresh and load-more alike.
		listView.stopRefresh();
		listView.stopLoadMore();
		Date date = new Date();
		// Formats the current time as year/month/day hours:minutes:seconds for the list's refresh
		// label.
		SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String format = f.format(date);
		listView.setRefreshTime(format);
	}

}
