/*
 * Lists refund records from WithDrawActivity's details with two row layouts. Records whose
 * accountType is "5" use the balance layout. All others use the bank-style layout, which adds a
 * success time, a divider colour and a tick icon. getView takes the holder from a recycled view's
 * tag, or inflates the layout for the row's type and tags it with a new holder, then fills the
 * text by refundStatus.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.app.bean.UserRefundDetail.Detail;
import cn.zaldarix.app.tools.AppConfig;
import cn.zaldarix.zhidao.R;

import lib.common.util.StringUtils;

class WithdrawAdapter extends BaseAdapter {
	
	final WithDrawActivity	activity;
	
	WithdrawAdapter(WithDrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// The activity's list is read on every call, so after the activity changes details it must
		// call notifyDataSetChanged, as WithdrawRequestCallback does.
		return activity.details.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getDetail(position);
	}
	
	public Detail getDetail(int position) {
		return (Detail) activity.details.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 0 is the balance layout for accountType "5". Any other value, null included, maps
		// to type 1. Both values must stay below getViewTypeCount.
		return "5".equals(getDetail(position).accountType)?0:1;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawBalanceHolder balanceHolder = null;
		WithdrawInfoHolder infoHolder = null;
		int viewType = getItemViewType(position);
		// The list view recycles views per view type, so a convertView always has this position's
		// type and its tag can be cast to the matching holder.
		if(convertView != null) {
			switch (viewType) {
			case 0:
				balanceHolder = (WithdrawBalanceHolder) convertView.getTag();
				break;
			case 1:
				infoHolder = (WithdrawInfoHolder) convertView.getTag();
				break;
			default:
				break;
			}
		} else {
			switch (viewType) {
			case 0:
				convertView = View.inflate(activity, R.layout.item_withdraw_info_yue, null);
				balanceHolder = new WithdrawBalanceHolder(activity);
				balanceHolder.bankText = (TextView) convertView.findViewById(R.id.yinhang);
				balanceHolder.priceText = (TextView) convertView.findViewById(R.id.price);
				balanceHolder.stateText = (TextView) convertView.findViewById(R.id.state);
				balanceHolder.timeText = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(balanceHolder);
				break;
			case 1:
				convertView = View.inflate(activity, R.layout.item_withdraw_info, null);
				infoHolder = new WithdrawInfoHolder(activity);
				infoHolder.bankText = (TextView) convertView.findViewById(R.id.yinhang);
				infoHolder.priceText = (TextView) convertView.findViewById(R.id.price);
				infoHolder.stateText = (TextView) convertView.findViewById(R.id.state);
				infoHolder.startTimeText = (TextView) convertView.findViewById(R.id.tv_start_time);
				infoHolder.successTimeText = (TextView) convertView.findViewById(R.id.suctime);
				infoHolder.divider = convertView.findViewById(R.id.line);
				infoHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.right);
				convertView.setTag(infoHolder);
				break;
			default:
				break;
			}
		}
		Detail detail = getDetail(position);
		switch (viewType) {
		case 0:
			bindAccountType(balanceHolder.bankText, detail.accountType);
			balanceHolder.priceText.setText("￥" + detail.refundPrice);
			balanceHolder.timeText.setText(detail.createTime);
			// Status "1" and "2" both show as applied, "3" as refund failed and "4" as refund
			// succeeded. An empty or other status leaves the state text as it was.
			if(!StringUtils.isEmpty(detail.refundStatus)) {
				if("1".equals(detail.refundStatus) || "2".equals(detail.refundStatus)) {
					balanceHolder.stateText.setText("已申请");
				} else if("3".equals(detail.refundStatus)) {
					balanceHolder.stateText.setText("退款失败");
				} else if("4".equals(detail.refundStatus)) {
					balanceHolder.stateText.setText("退款成功");
				} 
			} 
			break;
		case 1:
			bindAccountType(infoHolder.bankText, detail.accountType);
			infoHolder.priceText.setText("￥" + detail.refundPrice);
			infoHolder.startTimeText.setText(detail.createTime);
			if(!StringUtils.isEmpty(detail.refundStatus)) {
				// The applied case also shows a fixed fifteen-working-day estimate with a grey
				// divider and tick. Success shows successTime in green, and failure clears the
				// time and uses grey.
				if(detail.refundStatus.equals("1") || detail.refundStatus.equals("2")) {
					infoHolder.stateText.setText("已申请");
					infoHolder.successTimeText.setText("预计需15个工作日");
					infoHolder.divider.setBackgroundColor(activity.getResources().getColor(R.color.color_grays));
					infoHolder.arrowIcon.setBackgroundResource(R.drawable.greygou);
				} else if(!StringUtils.isEmpty(detail.refundStatus) && detail.refundStatus.equals("4")) {
					infoHolder.stateText.setText("退款成功");
					infoHolder.successTimeText.setText(detail.successTime);
					infoHolder.divider.setBackgroundColor(activity.getResources().getColor(R.color.green));
					infoHolder.arrowIcon.setBackgroundResource(R.drawable.greengou);
				} else if (!StringUtils.isEmpty(detail.refundStatus) && detail.refundStatus.equals("3")) {
					infoHolder.stateText.setText("退款失败");
					infoHolder.successTimeText.setText("");
					infoHolder.divider.setBackgroundColor(activity.getResources().getColor(R.color.color_grays));
					infoHolder.arrowIcon.setBackgroundResource(R.drawable.greygou);
				}
			}
			break;
		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Looks up the display name for accountType in AppConfig's payment types. An empty type, or
	 * one with no non-empty entry, falls back to the entry under "0", so an unlisted "9" shows the
	 * name stored for "0".
	 */
	private void bindAccountType(TextView accountText, String accountType) {
		String account = null;
		if(!StringUtils.isEmpty(accountType)) {
			account = (String) AppConfig.getInstance().getPaymentTypes().get(accountType);
		}
		accountText.setText(StringUtils.isEmpty(account) ? (String) AppConfig.getInstance().getPaymentTypes().get("0"):account);
	}
}
