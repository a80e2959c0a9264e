/*
 * Shows a bill screen with a back toolbar titled from R.string.myBill on the simple_tabs_bill
 * layout; it has no click handling of its own.
 */
package cn.zaldarix.app.activity.person;

import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

public class MyBillAvtivity extends BaseActivity {

	private Toolbar toolbar;


	@Override
	protected int getLayoutId() {
		return R.layout.simple_tabs_bill;
	}

	@Override
	public void initView() {
		findViews();
		setupToolbar();
	}

	@Override
	public void widgetClick(View view) {
	}


	/**
	 * The toolbar field must be filled by findViews before this runs, which initView guarantees.
	 */
	private void setupToolbar() {
		ToolbarHelper.setupBackToolbar(this, toolbar, R.string.myBill);
	}

	private void findViews() {
		toolbar = (Toolbar) findView(R.id.toolbar);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
