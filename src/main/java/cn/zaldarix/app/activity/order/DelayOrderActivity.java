/*
 * Renewal request screen. initView finds views and sets up the dialogs and click handling.
 * afterCreate then reads the intent extras and requests ORDER_DETAIL with
 * DelayOrderDetailCallback. requestInfo asks for CURRENT_TIME with DelayTimeCallback.
 * updateDelayTime takes a current date: it moves delayTime forward to now if the old return time
 * has passed, fixes a 24-hour renewal for type 2 orders and fetches its price, and shows the
 * renewal rule notice. For other types the user picks the new return time with a TimeSelector
 * limited to rentHour hours. submitDelay posts the result to SUBMIT_RENEWAL.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.WaitressActivity;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.DateUtil;
import lib.common.util.LoadingDialog;
import lib.common.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 续租申请
 */
public class DelayOrderActivity extends BaseActivity {

	/**
	 * Every time here is parsed and formatted at minute precision, so seconds are dropped.
	 */
	private static final String PATTERN = "yyyy-MM-dd HH:mm";

	String orderId;
	/**
	 * The renewal start time as a PATTERN string. It must be set before updateDelayTime or
	 * showTimeSelector runs, since both parse it.
	 */
	String delayTime;
	/**
	 * Snapshot of delayTime taken at the end of updateDelayTime. submitDelay sends it in
	 * preference to delayTime.
	 */
	String originalDelayTime;
	private Date delayDate;
	Date selectedDate;

	@Override
	protected int getLayoutId() {// 续租
		return R.layout.activity_order_delay;
	}

	private Toolbar toolbar;
	TextView orderNumView;
	private View returnTimeLayout;
	TextView returnTimeView;
	TextView newReturnTimeView;
	TextView serviceFeeView;
	TextView rentPriceView;
	TextView realPayView;
	private TextView titleView;
	private RelativeLayout confirmButton;

	/**
	 * Sent unchanged by submitDelay. For type 2 orders updateDelayTime sets it from the computed
	 * return time.
	 */
	String newReturnTime;
	LoadingDialog loadingDialog;// 请稍后对话框

	TextView renewalTimePriceView;// 租金时间费
	TextView renewalMilePriceView;// 租金里程费
	TextView renewalInsuranceView;

	TextView timeoutTimePriceView;
	TextView timeoutMilePriceView;
	RelativeLayout renewalLayout;
	RelativeLayout timeoutLayout;

	private TimeSelector timeSelector;
	/**
	 * The delayTime the cached selector was built for. It is compared in showTimeSelector to
	 * decide whether to rebuild.
	 */
	private String selectorDelayTime;
	/**
	 * Shows the renewal rule notice. priceDialogHolder shows the fee breakdowns.
	 */
	TipDialog priceDialog;
	private TipDialog priceDialogHolder;
	private View renewalPriceContent;
	private View timeoutPriceContent;
	/**
	 * Only the exact string "true" suppresses the rule notice. The default is "false".
	 */
	private String renewalExist;
	/**
	 * Parsed with Integer.parseInt in showTimeSelector, so it must be a whole number of hours. The
	 * default is "24".
	 */
	private String rentHour;
	/**
	 * "2" marks an order whose renewal is fixed at 24 hours. The default is "3".
	 */
	private String orderType;
	private TextView serviceFlagView;

	@Override
	public void initView() {// 初始化
		findViews();
		initDialogs();
	}

	/**
	 * Runs after initView, so loadingDialog and the views already exist when the detail request
	 * starts.
	 */
	@Override
	protected void afterCreate() {// 界面显示后请求数据
		parseIntent();
		requestOrderDetail();
	}

	/**
	 * Depends on findViews having run, because it attaches listeners to the views found there.
	 */
	private void initDialogs() {
		priceDialogHolder =new TipDialog(this,false);
		loadingDialog =new LoadingDialog(this,"请稍后...");
		loadingDialog.setCancelable(false);
		ToolbarHelper.setupBackToolbar(this, toolbar, R.string.title_avtivity_delay);
		confirmButton.setOnClickListener(this);
		returnTimeLayout.setOnClickListener(this);
		serviceFlagView.setOnClickListener(this);
		priceDialog = new TipDialog(this, false, null);
		rentPriceView.setOnClickListener(this);
		serviceFeeView.setOnClickListener(this);
	}

	private void findViews() {
		toolbar = (Toolbar) findView(R.id.toolbar);
		orderNumView = (TextView) findView(R.id.text_ordernum);
		returnTimeLayout = findView(R.id.in_return_car_time);
		titleView = (TextView) findView(R.id.tv_title);
		returnTimeView = (TextView) findView(R.id.tv_car_time);
		newReturnTimeView = (TextView) findView(R.id.tv_car_time1);
		serviceFeeView = (TextView) findView(R.id.tv_csf);
		realPayView = (TextView) findView(R.id.realPay);
		confirmButton = (RelativeLayout) findView(R.id.tv_confirm);
		rentPriceView = (TextView) findView(R.id.carzujin);
		timeoutLayout = (RelativeLayout) findView(R.id.fram2);
		renewalLayout = (RelativeLayout) findView(R.id.fram4);
		serviceFlagView =(TextView) findView(R.id.flag_csf); 

		// 租金费用
		renewalPriceContent = View
				.inflate(this, R.layout.dialog_tips_contents_car_price1, null);
		renewalTimePriceView = (TextView) renewalPriceContent.findViewById(R.id.tv_time_price);
		renewalMilePriceView = (TextView) renewalPriceContent.findViewById(R.id.tv_mile_price);
		renewalInsuranceView = (TextView) renewalPriceContent.findViewById(R.id.tv_jbbx);

		// 超时费用
		timeoutPriceContent = View.inflate(this, R.layout.dialog_tips_contents_car_price, null);
		timeoutTimePriceView = (TextView) timeoutPriceContent.findViewById(R.id.tv_time_price);
		timeoutMilePriceView = (TextView) timeoutPriceContent.findViewById(R.id.tv_mile_price);
		
		waitDialog =new LoadingDialog(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.in_return_car_time:// 选择续租时间
			showTimeSelector();
			break;
		case R.id.carzujin:
			priceDialogHolder.setContent("车辆租金", renewalPriceContent, null);
			priceDialogHolder.show();
			break;
		case R.id.tv_csf:
			priceDialogHolder.setContent("超时费", timeoutPriceContent, null);
			priceDialogHolder.show();
			break;
		case R.id.tv_confirm:
			submitDelay();
			break;
		case R.id.kefu:// 客服
			openActivity(WaitressActivity.class);
			break;
		}
	}

	final void requestInfo() {
		NetHelper.request(this, ApiUrls.CURRENT_TIME, null, new DelayTimeCallback(this));
	}
	
	/**
	 * Example: if delayTime is 10:00 and currentDate is 10:30 on the same day, the title becomes
	 * the current-time label and delayTime becomes 10:30. If currentDate is not later, delayTime
	 * stays as it was.
	 */
	void updateDelayTime(Date currentDate) {// 重新计算续租时间,费用,等
		delayDate = DateUtil.parse(delayTime, PATTERN);
		// 当前时间比原订单时间大,就修改订单时间
		if (currentDate.getTime() > delayDate.getTime()) {// 前小 后大
			titleView.setText("当前时间");
			returnTimeView.setText(DateUtil.format(currentDate, PATTERN));
			delayTime = DateUtil.format(currentDate, PATTERN);
		}

		// For type 2 the new return time is delayTime plus 24 hours, for example 10:30 to 10:30
		// the next day. The price for that span is then requested.
		if ("2".equalsIgnoreCase(orderType)) {// 类型为2时续租24小时
			Calendar c = Calendar.getInstance();
			c.setTime(DateUtil.parse(delayTime, PATTERN));
			c.add(Calendar.HOUR_OF_DAY, 24);

			Date serviceEndDate = c.getTime();
			String orderTime = DateUtil.format(serviceEndDate, PATTERN);
			newReturnTimeView.setText(orderTime);

			// Read back from the view, so it equals orderTime.
			newReturnTime = newReturnTimeView.getText().toString();// 赋值给newReturnTime,提交时要
			
			HashMap<String, String> map = new HashMap<>();
			map.put("orderId", orderId);
			map.put("newReturnTime", newReturnTimeView.getText().toString());
			map.put("delayTime", delayTime);

			// Shown before the price request so the user waits for DelayOrderCallback.
			loadingDialog.show();
			NetHelper.request(this, ApiUrls.RENEWAL_PRICE, map,
					new DelayOrderCallback(this));
		}

		//提示续租规则,每个单只可续租两次,请在10分钟内支付完毕:
		if (!"true".equals(renewalExist)) {
			priceDialog.setContent("温馨提示", "每个订单仅可续租两次，请您在10分钟内支付完毕，给您带来的不便敬请谅解！", "我知道了",
					null, new DelayOrderDismissListener(this), null);
			priceDialog.show();
		}
		// The snapshot is taken after any move to the current time, so submission uses the
		// adjusted start.
		originalDelayTime=delayTime;
	}

	/**
	 * source "1" and useRemainingPay "false" are always sent. delayTime falls back to the live
	 * value only while no snapshot exists.
	 */
	private void submitDelay() {// 提交续租申请
		HashMap<String, String> map = new HashMap<>();//提交续租订单
		map.put("orderId", orderId);
		map.put("source", "1");
		map.put("useRemainingPay", "false");
		map.put("newReturnTime", newReturnTime);
		// 确认的时候的时间是最新选的时间
		map.put("delayTime", StringUtils.isEmpty(originalDelayTime)? delayTime:originalDelayTime);
		// 打开请稍后对话框
		loadingDialog.show();
		NetHelper.request(this, ApiUrls.SUBMIT_RENEWAL, map,
				new DelayOrderSubmitCallback(this));
	}

	LoadingDialog waitDialog;// 请稍后对话框

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void requestOrderDetail() {
		// Type 2 has a fixed new return time, so the return-time row stops taking clicks and its
		// drawables are removed.
		if ("2".equalsIgnoreCase(orderType)) {// 隐藏箭头
			returnTimeLayout.setClickable(false);
			newReturnTimeView.setCompoundDrawables(null, null, null, null);
		}

		loadingDialog.show();
		Map<String, String> params = new HashMap<>();
		params.put("orderId", orderId);
		NetHelper.request(this, ApiUrls.ORDER_DETAIL, params, new DelayOrderDetailCallback(this));
	}

	/**
	 * 得到上个界面传来的参数
	 */
	public void parseIntent() {
		// The defaults apply only when a key is absent. The extras must contain "orderId".
		Bundle bundle = getIntent().getExtras();
		orderId = bundle.getString("orderId");//订单ID
		renewalExist = bundle.getString("renewalExist", "false");
		orderType = bundle.getString("type", "3");//订单类型
		rentHour = bundle.getString("rentHour", "24");//租车时间(默认租车时间24小时)
	}

	/**
	 * Example: with delayTime 10:00 and rentHour "24", the range runs from 10:01 to 10:00 the next
	 * day. end copies the time before the minute is added, so the upper limit counts from
	 * delayTime itself.
	 */
	private void showTimeSelector() {
		// 开始时间是原来的续租时间往后推1分钟
		Calendar c = Calendar.getInstance();
		delayDate = DateUtil.parse(delayTime, PATTERN);
		c.setTime(delayDate);

		// 结束时间是用租车时长往后推
		Calendar end = Calendar.getInstance();
		end.setTime(c.getTime());

		c.add(Calendar.MINUTE, 1);
		end.add(Calendar.HOUR_OF_DAY, Integer.parseInt(rentHour));

		// The selector is rebuilt whenever delayTime has changed since it was built, so its range
		// follows the current delayTime.
		if (timeSelector == null || !delayTime.equals(selectorDelayTime)) {
			selectorDelayTime = delayTime;
			timeSelector = new TimeSelector(this, new DelayTimeSelectedHandler(this),
					DateUtil.format(c.getTime(), PATTERN), DateUtil.format(end.getTime(), PATTERN));
		}
		// Looping is turned off before each show, whether or not the selector was just built.
		timeSelector.setIsLoop(false);
		timeSelector.show();
	}

}
